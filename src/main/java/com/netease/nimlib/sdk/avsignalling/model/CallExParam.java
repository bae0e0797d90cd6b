/*
 * Holds the arguments of SignallingService.callEx. Three required values are fixed by the
 * constructor, and six optional ones are set by setters and keep Java defaults (null, 0, false)
 * until set. Unlike CallParamBuilder, callers fill this object directly. It is Serializable, so a
 * pushConfig that is set must itself serialize for the whole object to serialize.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

/**
 * What callEx sends in one command: the channel to create, the uid to join it with, and the
 * account to invite with the id of the invite.
 */
public class CallExParam implements Serializable {

    private final ChannelType channelType;

    private final String account;

    private final String requestId;

    private String channelCustomInfo;

    private String channelExtension;

    private String customInfo;

    /**
     * A primitive long, so an unset uid reads as 0 and cannot be told apart from a uid of 0.
     */
    private long uid;

    /**
     * Stays false unless setOfflineEnabled is called.
     */
    private boolean offlineEnabled;

    private SignallingPushConfig pushConfig;

    public CallExParam(ChannelType channelType, String account, String requestId) {
        this.channelType = channelType;
        this.account = account;
        this.requestId = requestId;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getChannelCustomInfo() {
        return channelCustomInfo;
    }

    public void setChannelCustomInfo(String channelCustomInfo) {
        this.channelCustomInfo = channelCustomInfo;
    }

    public String getChannelExtension() {
        return channelExtension;
    }

    public void setChannelExtension(String channelExtension) {
        this.channelExtension = channelExtension;
    }

    /**
     * The custom info of the invite.
     */
    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(SignallingPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
