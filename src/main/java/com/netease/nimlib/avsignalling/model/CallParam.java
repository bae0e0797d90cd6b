package com.netease.nimlib.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;

/**
 * A call as CallParamBuilder builds it: what callEx sends (the channel to create, the uid to join
 * it with, whom to invite; the invite's custom info is also the join's extension), plus the join's
 * own custom info and keep-online time.
 */
public class CallParam extends CallExParam {

    /**
     * This stays on the member. The invite's custom info is separate and becomes the join's
     * extension.
     */
    private String joinCustomInfo;

    /**
     * Seconds, as KEEP_ONLINE_TIME of ChannelParser. Null when not set.
     */
    private Long keepOnlineTime;

    public CallParam(ChannelType channelType, String account, String requestId) {
        super(channelType, account, requestId);
    }

    public String getJoinCustomInfo() {
        return joinCustomInfo;
    }

    public void setJoinCustomInfo(String joinCustomInfo) {
        this.joinCustomInfo = joinCustomInfo;
    }

    public Long getKeepOnlineTime() {
        return keepOnlineTime;
    }

    public void setKeepOnlineTime(Long keepOnlineTime) {
        this.keepOnlineTime = keepOnlineTime;
    }
}
