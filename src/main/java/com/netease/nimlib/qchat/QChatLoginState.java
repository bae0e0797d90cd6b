/*
 * Holds the app-level QChat login state as one lazily created, process-wide instance: flow status,
 * last result code, reconnect flags, login and logout callbacks, login param, reconnect task and
 * session id. Only reset is synchronized; every other accessor reads or writes fields without
 * locking. Callers must run createReconnectTask before getReconnectTask returns anything.
 */
package com.netease.nimlib.qchat;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.qchat.task.ReconnectTask;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

import java.util.UUID;

/**
 * 应用层登录状态管理
 */
public class QChatLoginState {

    public static QChatLoginState getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final QChatLoginState INSTANCE = new QChatLoginState();
    }

    /**
     * INVALID means no login is in progress; isActive tests only this value.
     */
    private StatusCode status = StatusCode.INVALID; // 登录流程状态

    private int resCode; // 最后一次登录错误码

    private boolean reconnectEnabled;

    private boolean reconnecting; // 是否正在重连

    private Transaction loginCallback; // 登录结果回调

    private Transaction logoutCallback;

    private QChatLoginParam loginParam; // 登录参数

    private ReconnectTask reconnectTask; // 重连任务

    private Runnable timeoutTask; // 请求认证超时任务

    /**
     * The session id is created on first request and reused until reset clears it, so each login
     * after a reset gets a new UUID.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    private String sessionId; //每次登录的唯一标识符

    /**
     * Returns all login fields to their startup values, except logoutCallback, which is kept.
     * The reconnect task is reset before it is dropped.
     */
    synchronized void reset() {
        status = StatusCode.INVALID;
        resCode = 0;
        loginCallback = null;
        loginParam = null;
        timeoutTask = null;
        reconnectEnabled = false;
        reconnecting = false;
        sessionId = null;
        if (reconnectTask != null) {
            reconnectTask.reset();
            reconnectTask = null;
        }
    }

    public boolean isActive() {
        return status != StatusCode.INVALID;
    }

    /**
     * Starts a login attempt with status UNLOGIN and result code 200; the callback, param and
     * reconnect task are left untouched.
     */
    void markUnlogin() {
        status = StatusCode.UNLOGIN;
        resCode = 200;
        reconnecting = false;
    }

    void setStatus(StatusCode status) {
        this.status = status;
    }

    public StatusCode getStatus() {
        return status;
    }

    void setResCode(int value) {
        resCode = value;
    }

    void markReconnecting() {
        reconnecting = true;
    }

    boolean isReconnecting() {
        // Boxing the primitive changes nothing; this returns the same value as the field.
        return Boolean.TRUE.equals(reconnecting);
    }

    // 登录回调
    void setLoginCallback(Transaction loginCallback) {
        this.loginCallback = loginCallback;
    }

    Transaction getLoginCallback() {
        return loginCallback;
    }

    void clearLoginCallback() {
        loginCallback = null;
    }

    void setLoginParam(QChatLoginParam loginParam) {
        this.loginParam = loginParam;
    }

    public QChatLoginParam getLoginParam() {
        return loginParam;
    }

    public String getAppKey() {
        return loginParam == null ? null : loginParam.getAppKey();
    }

    public String getAccount() {
        // With no param the account is an empty string, while getAppKey returns null.
        return loginParam == null ? "" : loginParam.getAccount();
    }

    // 重连任务
    void setReconnectEnabled(boolean reconnectEnabled) {
        this.reconnectEnabled = reconnectEnabled;
    }

    public boolean isReconnectEnabled() {
        return reconnectEnabled;
    }

    /**
     * Any previous task is reset before it is replaced.
     */
    void createReconnectTask(Handler handler) {
        pauseReconnectTask();
        reconnectTask = new ReconnectTask(handler);
    }

    ReconnectTask getReconnectTask() {
        return reconnectTask;
    }

    /**
     * Pausing resets the task but keeps it for later scheduling, whereas stopReconnectTask cancels
     * it and drops the reference.
     */
    void pauseReconnectTask() {
        if (reconnectTask != null) {
            reconnectTask.reset();
        }
    }

    void stopReconnectTask() {
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
    }

    void setTimeoutTask(Runnable timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    Runnable getTimeoutTask() {
        return timeoutTask;
    }

    void setLogoutCallback(Transaction logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    Transaction getLogoutCallback() {
        return logoutCallback;
    }
}
