package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

/**
 * Result of updating a channel: the channel after the update.
 */
public class QChatUpdateChannelResult {

    private final QChatChannel channel;

    /**
     * Stores the channel as given, with no copy or null check.
     */
    public QChatUpdateChannelResult(QChatChannel channel) {
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }
}
