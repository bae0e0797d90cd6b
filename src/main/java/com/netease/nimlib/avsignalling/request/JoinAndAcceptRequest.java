/*
 * Packs the invite's channel, inviter, invite id and custom info, plus the uid to join with, into
 * command 17.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;

/**
 * Accepts an invite and joins its channel, in one command (17); the account is the inviter.
 */
public class JoinAndAcceptRequest extends SignallingRequest {

    public JoinAndAcceptRequest(JoinAndAcceptParam param) {
        property.put(ChannelParser.CHANNEL_ID, param.getChannelId());
        property.put(ChannelParser.ACCOUNT, param.getAccount());
        property.put(ChannelParser.REQUEST_ID, param.getRequestId());
        property.put(ChannelParser.EVENT_CUSTOM_INFO, param.getCustomInfo());
        property.put(ChannelParser.UID, param.getUid());
        // The offline flag goes as 1 or 0; unlike putInvite, no push config is written for this
        // command.
        putFlag(ChannelParser.OFFLINE_ENABLED, param.isOfflineEnabled());
    }

    @Override
    public byte getCommandId() {
        return 17;
    }
}
