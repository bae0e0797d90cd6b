/*
 * Holds one final reference to the caller's list of channel category id infos. The constructor
 * neither copies nor checks it, so a null or empty list passes through unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryIdInfo;

import java.util.List;

/**
 * Asks for the user's push configs of the given channel categories.
 */
public class QChatGetUserChannelCategoryPushConfigsParam {

    private final List<QChatChannelCategoryIdInfo> channelCategoryIdInfos;

    public QChatGetUserChannelCategoryPushConfigsParam(List<QChatChannelCategoryIdInfo> channelCategoryIdInfos) {
        this.channelCategoryIdInfos = channelCategoryIdInfos;
    }

    public List<QChatChannelCategoryIdInfo> getChannelCategoryIdInfos() {
        return channelCategoryIdInfos;
    }
}
