package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

/**
 * Result of creating a channel: the channel as created.
 */
public class QChatCreateChannelResult {

    private final QChatChannel channel;

    /**
     * No null check: getChannel returns exactly what the caller passed.
     */
    public QChatCreateChannelResult(QChatChannel channel) {
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }
}
