/*
 * Carries the id of the channel to delete.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of deleting a channel.
 */
public class QChatDeleteChannelParam {

    /**
     * Autoboxed from a primitive argument, so never null.
     */
    private final Long channelId;

    public QChatDeleteChannelParam(long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelId() {
        return channelId;
    }
}
