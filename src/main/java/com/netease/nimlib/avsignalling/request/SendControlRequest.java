package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Sends a control command to a member of a channel, or to all other members when no account is given (command 10).
 */
public class SendControlRequest extends SignallingRequest {

    public SendControlRequest(String channelId, String toAccid, String command) {
        property.put(ChannelParser.CHANNEL_ID, channelId);
        // A null account is sent as null, which the class comment reads as all other members.
        property.put(ChannelParser.ACCOUNT, toAccid);
        property.put(ChannelParser.EVENT_CUSTOM_INFO, command);
    }

    @Override
    public byte getCommandId() {
        return 10;
    }
}
