package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

/**
 * Result of changing a channel's category settings: the channel after the update.
 */
public class QChatUpdateCategoryInfoOfChannelResult {

    private final QChatChannel channel;

    /**
     * Stores the channel as given, with no copy and no null check.
     */
    public QChatUpdateCategoryInfoOfChannelResult(QChatChannel channel) {
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }
}
