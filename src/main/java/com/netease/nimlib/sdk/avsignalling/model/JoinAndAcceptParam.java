/*
 * The three ids are final and set only by the constructor; custom info, uid and the offline flag
 * are optional and stay null, 0 and false until their setters run.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;

/**
 * What joinAndAccept sends in one command: the invite to accept (channel, inviter, invite id) and
 * the uid to join the channel with.
 */
public class JoinAndAcceptParam implements Serializable {

    private final String channelId;

    private final String account;

    private final String requestId;

    private String customInfo;

    private long uid;

    private boolean offlineEnabled;

    /**
     * Nothing is validated here; null ids are kept as given.
     */
    public JoinAndAcceptParam(String channelId, String account, String requestId) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The inviter.
     */
    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Left at 0 when setUid is never called; the value is stored as is, with no range check.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }
}
