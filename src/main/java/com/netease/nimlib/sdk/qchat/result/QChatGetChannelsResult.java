/*
 * Holds the channels a lookup by id returned, stored once in a final field and handed back
 * unchanged by its getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.util.List;

/**
 * Result of looking up channels by id.
 */
public class QChatGetChannelsResult {

    private final List<QChatChannel> channels;

    public QChatGetChannelsResult(List<QChatChannel> channels) {
        this.channels = channels;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }
}
