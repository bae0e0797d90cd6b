/*
 * Writes a callEx parameter into the property packet of command 16, channel fields and invite
 * fields together.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;

/**
 * Creates a channel, joins it and invites an account, in one command (16).
 */
public class CallExRequest extends SignallingRequest {

    public CallExRequest(CallExParam param) {
        // A null channel type is written as null instead of calling getValue on it, which would
        // throw NullPointerException.
        property.put(ChannelParser.TYPE, param.getChannelType() == null ? null : param.getChannelType().getValue());
        property.put(ChannelParser.CUSTOM_INFO, param.getChannelCustomInfo());
        property.put(ChannelParser.EXTENSION, param.getChannelExtension());
        property.put(ChannelParser.UID, param.getUid());
        property.put(ChannelParser.ACCOUNT, param.getAccount());
        property.put(ChannelParser.REQUEST_ID, param.getRequestId());
        // The invite's custom info goes under EVENT_CUSTOM_INFO, the same tag a join's extension
        // uses.
        property.put(ChannelParser.EVENT_CUSTOM_INFO, param.getCustomInfo());
        putFlag(ChannelParser.OFFLINE_ENABLED, param.isOfflineEnabled());
        // Push tags are written only when a push config is given.
        putPushConfig(param.getPushConfig());
    }

    @Override
    public byte getCommandId() {
        return 16;
    }
}
