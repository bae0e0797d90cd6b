package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;

/**
 * A member of a signalling channel: its account, the uid it joined with, when it joined, until
 * when it stays online (0 when no keep-online time was given) and the custom info of its join.
 */
public class MemberInfo implements Serializable {

    private final String accountId;

    private final long uid;

    private final long joinTime;

    /**
     * 0 means no keep-online time was given, not an expiry at time zero. Check for 0 before
     * comparing with a clock.
     */
    private final long expireTime;

    private final String customInfo;

    public MemberInfo(String accountId, long uid, long joinTime, long expireTime, String customInfo) {
        this.accountId = accountId;
        this.uid = uid;
        this.joinTime = joinTime;
        this.expireTime = expireTime;
        this.customInfo = customInfo;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getUid() {
        return uid;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getCustomInfo() {
        return customInfo;
    }
}
