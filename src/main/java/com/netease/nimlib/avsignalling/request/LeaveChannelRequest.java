package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Leaves a channel (command 5); the extension goes to the other members' notification.
 */
public class LeaveChannelRequest extends SignallingRequest {

    public LeaveChannelRequest(String channelId, boolean offlineEnabled, String extension) {
        property.put(ChannelParser.CHANNEL_ID, channelId);
        putFlag(ChannelParser.OFFLINE_ENABLED, offlineEnabled);
        // As in close, the extension goes under EVENT_CUSTOM_INFO, not EXTENSION.
        property.put(ChannelParser.EVENT_CUSTOM_INFO, extension);
    }

    @Override
    public byte getCommandId() {
        return 5;
    }
}
