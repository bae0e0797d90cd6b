package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Asks for a channel and its members (command 4).
 */
public class QueryChannelRequest extends SignallingRequest {

    public QueryChannelRequest(String channelId) {
        // ChannelResultHandler hands back only the channel info for this command, not its members.
        property.put(ChannelParser.CHANNEL_ID, channelId);
    }

    @Override
    public byte getCommandId() {
        return 4;
    }
}
