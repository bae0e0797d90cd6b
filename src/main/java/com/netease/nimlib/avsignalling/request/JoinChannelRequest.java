package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Joins a channel (command 2) with a uid; the extension goes to the other members' notification, the custom info stays on the member.
 */
public class JoinChannelRequest extends SignallingRequest {

    public JoinChannelRequest(String channelId, String extension, long uid, boolean offlineEnabled, String customInfo, Long keepOnlineTime, String pushContent) {
        property.put(ChannelParser.CHANNEL_ID, channelId);
        property.put(ChannelParser.EVENT_CUSTOM_INFO, extension);
        // The uid is always sent, 0 included. Custom info, keep-online time and push content may
        // be null.
        property.put(ChannelParser.UID, uid);
        putFlag(ChannelParser.OFFLINE_ENABLED, offlineEnabled);
        property.put(ChannelParser.JOIN_CUSTOM_INFO, customInfo);
        property.put(ChannelParser.KEEP_ONLINE_TIME, keepOnlineTime);
        // Push content goes without NEED_PUSH or a title.
        property.put(ChannelParser.PUSH_CONTENT, pushContent);
    }

    @Override
    public byte getCommandId() {
        return 2;
    }
}
