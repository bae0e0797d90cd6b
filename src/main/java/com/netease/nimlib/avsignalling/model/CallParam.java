package com.netease.nimlib.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * A call as CallParamBuilder builds it: the channel to create, how to join it, and whom to invite.
 */
public class CallParam {

    private final ChannelType channelType;

    private final String account;

    private final String requestId;

    private String channelCustomInfo;

    private String channelExtension;

    private String customInfo;

    private String joinCustomInfo;

    private long uid;

    private Long keepOnlineTime;

    private boolean offlineEnabled;

    private SignallingPushConfig pushConfig;

    public CallParam(ChannelType channelType, String account, String requestId) {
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
     * The custom info of the invite, also the extension of the join.
     */
    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public String getJoinCustomInfo() {
        return joinCustomInfo;
    }

    public void setJoinCustomInfo(String joinCustomInfo) {
        this.joinCustomInfo = joinCustomInfo;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Long getKeepOnlineTime() {
        return keepOnlineTime;
    }

    public void setKeepOnlineTime(Long keepOnlineTime) {
        this.keepOnlineTime = keepOnlineTime;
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
