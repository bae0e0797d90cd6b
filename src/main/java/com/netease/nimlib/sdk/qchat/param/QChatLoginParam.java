package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;

import java.util.List;

/**
 * Logs in to QChat. App key, account and auth type are needed; the rest is optional. A login
 * callback, when set, supplies the QChat link addresses instead of the server.
 */
public class QChatLoginParam {

    private final String appKey;
    private final String account;
    /**
     * Not checked by isValid, so a null or empty token still passes.
     */
    private final String token;
    private final QChatAuthType authType;
    private String loginExt;
    private String customTag;
    /**
     * Null means unset; no range check is made.
     */
    private Integer customClientType;
    private String customPushContentType;
    /**
     * Optional; stays null unless set.
     */
    private LoginCallback loginCallback;

    public QChatLoginParam(String appKey, String account, String token, QChatAuthType authType) {
        this.appKey = appKey;
        this.account = account;
        this.token = token;
        this.authType = authType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public QChatAuthType getAuthType() {
        return authType;
    }

    public String getLoginExt() {
        return loginExt;
    }

    public void setLoginExt(String loginExt) {
        this.loginExt = loginExt;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public Integer getCustomClientType() {
        return customClientType;
    }

    public void setCustomClientType(Integer customClientType) {
        this.customClientType = customClientType;
    }

    public String getCustomPushContentType() {
        return customPushContentType;
    }

    public void setCustomPushContentType(String customPushContentType) {
        this.customPushContentType = customPushContentType;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * App key and account must be non-empty and the auth type set.
     */
    public boolean isValid() {
        // A null or zero-length app key or account fails via TextUtils.isEmpty. Token and the
        // optional fields are not checked.
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(account) && authType != null;
    }

    @Override
    public String toString() {
        // Prints only app key, account and auth type; the token and the optional fields are left
        // out.
        return "QChatLoginParam{appKey=" + appKey + ", account=" + account + ", authType=" + authType + "}";
    }

    /**
     * Supplied by the app: the QChat link addresses for an account.
     */
    public interface LoginCallback {

        /**
         * Called with an account; returns the link addresses to use for it.
         */
        List<String> getQChatLinkAddresses(String account);
    }
}
