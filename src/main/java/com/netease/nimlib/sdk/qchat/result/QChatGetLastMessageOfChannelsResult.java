package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.Map;

/**
 * The last message of each of the given channels, by channel id.
 */
public class QChatGetLastMessageOfChannelsResult {

    private final Map<Long, QChatMessage> channelMsgMap;

    /**
     * Keys are Long. A lookup with an int literal, as get(5), boxes to Integer and finds nothing
     * even when channel 5 is present.
     */
    public QChatGetLastMessageOfChannelsResult(Map<Long, QChatMessage> channelMsgMap) {
        this.channelMsgMap = channelMsgMap;
    }

    public Map<Long, QChatMessage> getChannelMsgMap() {
        return channelMsgMap;
    }
}
