package com.netease.nimlib.sdk.qchat.model;

/**
 * A client logged in with the same account.
 */
public interface QChatClient {

    int getClientType();

    String getOs();

    long getLoginTime();

    String getClientIp();

    /**
     * The port is a String, unlike the int client types.
     */
    String getClientPort();

    String getDeviceId();

    String getCustomTag();

    int getCustomClientType();
}
