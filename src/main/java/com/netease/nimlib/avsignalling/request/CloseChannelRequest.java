/*
 * Puts the channel id, offline flag and extension into the property packet of command 3.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Closes a channel (command 3); the extension goes to the members' notification.
 */
public class CloseChannelRequest extends SignallingRequest {

    public CloseChannelRequest(String channelId, boolean offlineEnabled, String extension) {
        property.put(ChannelParser.CHANNEL_ID, channelId);
        putFlag(ChannelParser.OFFLINE_ENABLED, offlineEnabled);
        // The extension goes under EVENT_CUSTOM_INFO, the tag ChannelParser reads an event's
        // custom info from.
        property.put(ChannelParser.EVENT_CUSTOM_INFO, extension);
    }

    @Override
    public byte getCommandId() {
        return 3;
    }
}
