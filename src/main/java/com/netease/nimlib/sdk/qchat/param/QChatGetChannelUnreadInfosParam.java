package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.List;

/**
 * Parameters of a query of the unread info of channels.
 */
public class QChatGetChannelUnreadInfosParam {

    private final List<QChatChannelIdInfo> channelIdInfos;

    /**
     * The list is held by reference, not copied. Null or empty is not rejected here.
     */
    public QChatGetChannelUnreadInfosParam(List<QChatChannelIdInfo> channelIdInfos) {
        this.channelIdInfos = channelIdInfos;
    }

    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }
}
