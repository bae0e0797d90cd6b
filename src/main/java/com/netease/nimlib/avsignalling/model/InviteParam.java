package com.netease.nimlib.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * An invite as InviteParamBuilder builds it: the channel, the other account (the invited one for
 * invite and cancel, the inviter for accept and reject), the invite id, its custom info (sent as
 * the extension of the invite), whether it is kept for an account that is offline, and its push.
 */
public class InviteParam {

    private final String channelId;

    private final String account;

    private final String requestId;

    /**
     * putInvite writes this under EVENT_CUSTOM_INFO, not under EXTENSION, which is the channel's
     * own extension.
     */
    private final String extension;

    /**
     * Sent as 1 or 0 under OFFLINE_ENABLED.
     */
    private final boolean offlineEnabled;

    /**
     * May be null; then no push fields are written at all.
     */
    private final SignallingPushConfig pushConfig;

    public InviteParam(String channelId, String account, String requestId, String extension,
                       boolean offlineEnabled, SignallingPushConfig pushConfig) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
        this.extension = extension;
        this.offlineEnabled = offlineEnabled;
        this.pushConfig = pushConfig;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }
}
