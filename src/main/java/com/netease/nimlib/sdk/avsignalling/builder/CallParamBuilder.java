/*
 * Collects the arguments of SignallingService.call on a CallParam created at construction. Each
 * setter method writes one optional field and returns this builder, so calls can be chained before
 * build.
 */
package com.netease.nimlib.sdk.avsignalling.builder;

import com.netease.nimlib.avsignalling.model.CallParam;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * Builds the param of call: the type of the channel to create, the account to invite and the id
 * of the invite; the rest is optional.
 */
public class CallParamBuilder {

    /**
     * build returns this very object, not a copy, so setters called after build still change the
     * param already returned.
     */
    private final CallParam param;

    /**
     * The three required values are fixed here; the optional ones keep CallParam's defaults until
     * a setter is called.
     */
    public CallParamBuilder(ChannelType channelType, String account, String requestId) {
        param = new CallParam(channelType, account, requestId);
    }

    public CallParamBuilder channelCustomInfo(String channelCustomInfo) {
        param.setChannelCustomInfo(channelCustomInfo);
        return this;
    }

    public CallParamBuilder channelExtension(String channelExtension) {
        param.setChannelExtension(channelExtension);
        return this;
    }

    public CallParamBuilder customInfo(String customInfo) {
        param.setCustomInfo(customInfo);
        return this;
    }

    public CallParamBuilder joinCustomInfo(String joinCustomInfo) {
        param.setJoinCustomInfo(joinCustomInfo);
        return this;
    }

    public CallParamBuilder uid(long uid) {
        param.setUid(uid);
        return this;
    }

    /**
     * This takes a boxed Long, so null may be passed.
     */
    public CallParamBuilder keepOnlineTime(Long keepOnlineTime) {
        param.setKeepOnlineTime(keepOnlineTime);
        return this;
    }

    public CallParamBuilder offlineEnabled(boolean offlineEnabled) {
        param.setOfflineEnabled(offlineEnabled);
        return this;
    }

    public CallParamBuilder pushConfig(SignallingPushConfig pushConfig) {
        param.setPushConfig(pushConfig);
        return this;
    }

    public CallParam build() {
        return param;
    }
}
