package com.netease.nimlib.sdk.avsignalling.builder;

import com.netease.nimlib.avsignalling.model.InviteParam;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * Builds the invite of invite, cancelInvite, rejectInvite and acceptInvite: the channel, the other
 * account (the invited one to invite and cancel, the inviter to reject and accept) and the id of
 * the invite.
 */
public class InviteParamBuilder {

    private final String channelId;

    private final String account;

    private final String requestId;

    private String customInfo;

    private boolean offlineEnabled;

    private SignallingPushConfig pushConfig;

    /**
     * The channel, account and invite id are fixed here; custom info, offline flag and push config
     * are optional and set by the chained calls below.
     */
    public InviteParamBuilder(String channelId, String account, String requestId) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
    }

    public InviteParamBuilder customInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    /**
     * Whether the server keeps the notification for the other account while it is offline.
     */
    public InviteParamBuilder offlineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
        return this;
    }

    public InviteParamBuilder pushConfig(SignallingPushConfig pushConfig) {
        this.pushConfig = pushConfig;
        return this;
    }

    /**
     * Unset options go in as null, or false for offlineEnabled. Each call makes a new InviteParam
     * from the current values.
     */
    public InviteParam build() {
        return new InviteParam(channelId, account, requestId, customInfo, offlineEnabled, pushConfig);
    }
}
