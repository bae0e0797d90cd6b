package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthProvider;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * The options the app gives at init.
 */
public class SDKOptions {

    /**
     * Root folder of the files the library saves (attachments); the app's files folder when null.
     */
    public String sdkStorageRootPath;

    /**
     * Gives the token of a login whose auth type is dynamic.
     */
    public AuthProvider authProvider;

    /**
     * Whether received attachments are downloaded at once.
     */
    public boolean preloadAttach = true;

    /**
     * Size in pixels asked of thumbnails.
     */
    public int thumbnailSize = 350;

    /**
     * Whether QChat subscribes to the servers and channels it joined right after login.
     */
    public boolean qchatAutoSubscribe;

    /**
     * Whether QChat keeps received messages in a local cache.
     */
    public boolean enabledQChatMessageCache;

    /**
     * Shortest time in milliseconds between two typing events sent to one channel.
     */
    public long qChatTypingEventMinInterval = 3000;

    /**
     * Whether read receipts of sessions are kept.
     */
    public boolean sessionReadAck;

    /**
     * The version a wrapping SDK reports at login instead of this library's own; null for none.
     */
    public String customSdkVersion;

    /**
     * The IM link server, "host:port".
     */
    public String linkAddress;

    /**
     * The account and token the IM link logs in with; without an account it does not log in.
     */
    public String account;

    /**
     * Paired with account; with no account, NIMClient.init starts no login.
     */
    public String token;

    /**
     * The file server attachments are uploaded to, "http://host:port": a file is sent as an HTTP
     * POST of its bytes to "{fileServerUrl}/{file name}", and the server answers the URL the file
     * is downloaded from.
     */
    public String fileServerUrl;

    /**
     * The phone vendor's push service the app uses; null for none.
     */
    public MixPushConfig mixPushConfig;

    /**
     * Time in milliseconds a request waits for its response.
     */
    public int requestTimeout = 30000;

    /**
     * In milliseconds; the default 30000 is 30 seconds.
     */
    public int getRequestTimeout() {
        return requestTimeout;
    }
}
