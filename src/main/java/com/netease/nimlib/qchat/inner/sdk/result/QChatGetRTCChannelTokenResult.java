package com.netease.nimlib.qchat.inner.sdk.result;

/**
 * Result of asking for the token of an RTC channel.
 */
public class QChatGetRTCChannelTokenResult {

    private final String token;
    /**
     * Null when the reply carried no uid.
     */
    private final Long uid;

    public QChatGetRTCChannelTokenResult(String token, Long uid) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Boxed so that a missing uid can be null. Unboxing it without a null check would throw.
     */
    public Long getUid() {
        return uid;
    }
}
