package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.List;

/**
 * Asks for the user's push configs of the given channels.
 */
public class QChatGetUserChannelPushConfigsParam {

    private final List<QChatChannelIdInfo> channelIdInfos;

    /**
     * Stored as passed, not copied; null and empty lists are accepted.
     */
    public QChatGetUserChannelPushConfigsParam(List<QChatChannelIdInfo> channelIdInfos) {
        this.channelIdInfos = channelIdInfos;
    }

    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }
}
