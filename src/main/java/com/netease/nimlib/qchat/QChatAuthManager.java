/*
 * Drives the QChat login lifecycle: it connects the link, sends the login request once the link is
 * up, times that request out, and handles the response, link breaks and network changes. It also
 * opens and closes the per-account database. Shared state lives in the QChatLoginState singleton,
 * and every status change is announced through QChatCore.onStatusChanged. init must run before
 * login, because connect needs the connector and timeouts need the handler. reconnectEnabled stays
 * true from login until the first successful response. Until then a failure resets QChatCore;
 * after that the reconnect task decides whether to retry.
 */
package com.netease.nimlib.qchat;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.common.handler.HandlerManager;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.net.trace.LinkTraceManager;
import com.netease.nimlib.push.PushTimeout;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.qchat.link.LoginPacketBuilder;
import com.netease.nimlib.qchat.link.QChatLinkAddressManager;
import com.netease.nimlib.qchat.link.QChatLinkManager;
import com.netease.nimlib.qchat.request.LoginRequest;
import com.netease.nimlib.qchat.request.LogoutRequest;
import com.netease.nimlib.qchat.response.QChatLoginResponse;
import com.netease.nimlib.qchat.task.ReconnectTask;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

/**
 * QChat 鉴权相关管理器
 */
class QChatAuthManager {

    private Context context;

    private QChatLinkManager connector;

    /**
     * Holds the most recent login timeout runnable; cancelling removes it from the handler but
     * keeps the reference.
     */
    private AuthTimeoutRunnable authTimeoutTask;
    private Handler handler;// 执行登录超时的 Handler

    /**
     * The handler is shared by the login timeout and the reconnect task that login creates, so it
     * must be set before login is called.
     */
    void init(Context context, QChatLinkManager connector) {
        this.context = context;
        this.connector = connector;
        handler = HandlerManager.getHandler(context);
    }

    /**
     * After release, connect only logs and returns, and login timeouts are no longer posted,
     * because the connector and handler are null.
     */
    public void release() {
        closeDatabase();
        connector = null;
        handler = null;
    }

    public void login(QChatLoginParam param, Transaction cb) {
        NimLog.qchatInfo("login qchat");

        // The order matters: the callback and a clean UNLOGIN state with result code 200 come
        // first, then a fresh reconnect task on this handler. The param is stored before connect
        // because autoLogin reads it once the link is up.
        QChatLoginState.getInstance().setLoginCallback(cb);
        QChatLoginState.getInstance().markUnlogin();
        QChatLoginState.getInstance().createReconnectTask(handler);
        QChatLoginState.getInstance().setReconnectEnabled(true);
        QChatLoginState.getInstance().setLoginParam(param);

        connect(param.getAppKey());
    }

    void connect(String appKey) {
        if (connector == null) {
            NimLog.d("QChatAuthManager", "should call startup before connect");
            return;
        }
        // CONNECTING is set before the link starts because onLoginFailed ignores failures in any
        // other status.
        changeStatus(StatusCode.CONNECTING);
        connector.connectLink(appKey);
    }

    // 链路建立后，登录
    void autoLogin() {
        // With no param, or an invalid one, no request is sent and the status stays as it was.
        QChatLoginParam param = QChatLoginState.getInstance().getLoginParam();
        if (param != null && param.isValid()) {
            sendLoginRequest(param);
        }
    }

    private void sendLoginRequest(QChatLoginParam param) {
        changeStatus(StatusCode.LOGINING);
        LoginRequest request = new LoginRequest(LoginPacketBuilder.buildLoginPacket(param));

        request.getHeader().setLinkId(QChatLinkId.get());
        QChatCore.getInstance().dispatchRequest(request);

        // The timeout starts only after the request is dispatched; startAuthTimeout replaces any
        // earlier timeout.
        startAuthTimeout(request);
    }

    void onLoginResponse(QChatLoginResponse res) {
        NimLog.qchatInfo("on login qchat response, resCode=" + res.getResCode());

        StatusCode status = QChatLoginState.getInstance().getStatus();
        // A response arriving in any status other than LOGINING, such as a second response for the
        // same login, is dropped without cancelling anything.
        if (status == null || status != StatusCode.LOGINING) {
            return;
        }

        // 取消登录超时任务
        cancelAuthTimeout();

        // On success, reconnectEnabled is cleared so that later failures take the retry path. The
        // database is opened for the account in the stored param, and unread counts start again
        // from zero.
        if (res.isSuccess()) { // 鉴权成功，打开数据库
            // 开启网络监听
            QChatCore.getInstance().startConnectivityWatcher();

            QChatLoginState.getInstance().setReconnectEnabled(false);
            QChatLoginState.getInstance().pauseReconnectTask();

            // 打开数据库
            openAccountDatabase();
            QChatCache.getInstance().resetUnread();
        }

        // The login result is reported before the status changes, so listeners see the result code
        // first.
        StatusCode code = StatusCode.statusOfResCode(res.getResCode());
        notifyLoginResult(res.getResCode(), code, res);
        changeStatus(code);

        // 登录失败
        if (QChatLoginState.getInstance().isReconnectEnabled()) {
            QChatCore.getInstance().reset();
        } else {
            checkAndReconnect(res.getResCode());
        }

    }

    /**
     * Code 408 is logged as an address-lookup timeout; other codes as a lookup failure. Both are
     * handled only while the status is CONNECTING.
     */
    void onLoginFailed(int code) {
        if (code == 408) {
            NimLog.qchatInfo("on login qchat failed, as get ip address timeout " + code);
        } else {
            NimLog.qchatInfo("on login qchat failed, as get ip address failed, resCode=" + code);
        }

        if (QChatLoginState.getInstance().getStatus() != StatusCode.CONNECTING) {
            return;
        }

        notifyLoginResult(code, StatusCode.UNLOGIN, null);
        changeStatus(StatusCode.UNLOGIN);

        // 登录失败
        if (QChatLoginState.getInstance().isReconnectEnabled()) {
            QChatCore.getInstance().reset();
        } else {
            checkAndReconnect(code);
        }

    }

    /**
     * Retries happen only for codes that LoginPacketBuilder.isRetryableError accepts. schedule
     * returning false is only logged, and a non-retryable code cancels the task.
     */
    private void checkAndReconnect(int code) {
        if (QChatLoginState.getInstance().isReconnectEnabled()) {
            return;
        }

        boolean needReconnect = LoginPacketBuilder.isRetryableError(code);
        NimLog.qchatInfo("check and reconnect, resCode=" + code + ", needReconnect=" + needReconnect);

        ReconnectTask task = QChatLoginState.getInstance().getReconnectTask();
        if (task != null) {
            if (needReconnect) {
                boolean canReconnect = task.schedule();
                if (!canReconnect) {
                    NimLog.qchatInfo("qchat reconnect failed");
                }
            } else {
                task.cancel();
                NimLog.qchatInfo("cancel qchat auto reconnect, as resCode=" + code);
            }
        } else {
            NimLog.qchatInfo("unable to check and reconnect! as task is not exist!");
        }

    }

    private void notifyLoginResult(int resCode, StatusCode code, QChatLoginResponse res) {
        saveErrorCode(resCode);
        QChatCore.getInstance().onEnterResult(resCode, code, res);
    }

    /**
     * Returns false and notifies no one when the new status equals the current one; a null current
     * status always counts as a change.
     */
    private boolean changeStatus(StatusCode newStatus) {
        StatusCode oldStatus = QChatLoginState.getInstance().getStatus();
        if (oldStatus != null && oldStatus == newStatus) {
            return false;
        }
        NimLog.qchatInfo("qchat  status changed to " + newStatus);
        QChatLoginState.getInstance().setStatus(newStatus);
        QChatCore.getInstance().onStatusChanged(oldStatus, newStatus);
        return true;
    }

    /**
     * 链路断开通知
     */
    void onConnectionBroken() {
        // An INVALID status means no login is active, so link breaks are ignored.
        if (!QChatLoginState.getInstance().isActive()) {
            return;
        }

        StatusCode status = QChatLoginState.getInstance().getStatus();
        final boolean isConnected = NetworkUtils.isConnected(context);
        if (isConnected) {
            String linkAddress = QChatLinkAddressManager.getInstance().getCurrentAddress();
            if (TextUtils.isEmpty(linkAddress)) {
                NimLog.traceInfo(String.format("onConnectionBroken traceTask linkAddress == null"));
            } else {
                LinkTraceManager.getInstance().traceDisconnect(linkAddress, "Default_QChat_Id");
            }
        }
        // A broken link counts as UNLOGIN while the device still has network, and as NET_BROKEN
        // otherwise.
        StatusCode code = isConnected ? StatusCode.UNLOGIN : StatusCode.NET_BROKEN;


        // During the first connect or login, a status that shouldReLogin is reported as a failed
        // login with code 415, and QChatCore is reset. In any other case code 415 is recorded, and
        // the reconnect task is scheduled if 415 is retryable.
        if ((status == StatusCode.CONNECTING || status == StatusCode.LOGINING) && code.shouldReLogin() && QChatLoginState.getInstance().isReconnectEnabled()) {
            handleDisconnected(code);
        } else {
            saveErrorCode(415);
            changeStatus(code);

            if (LoginPacketBuilder.isRetryableError(415)) {
                ReconnectTask task = QChatLoginState.getInstance().getReconnectTask();
                if (task != null) {
                    task.schedule();
                }
            }
        }
    }

    private void handleDisconnected(StatusCode code) {
        NimLog.qchatInfo("on login qchat failed, as link DISCONNECTED");
        notifyLoginResult(415, code, null);

        changeStatus(code);

        QChatCore.getInstance().reset();
    }

    // 网络状态发生变化
    void onNetworkStateChanged(boolean connected) {
        // The check uses NimCore's overall status rather than the QChat status kept in
        // QChatLoginState.
        if (connected && NimCore.getStatus() == StatusCode.LOGINED) {
            if (!LoginPacketBuilder.isRetryableError(415)) {
                return;
            }
            ReconnectTask task = QChatLoginState.getInstance().getReconnectTask();
            if (task != null) {
                task.schedule();
            }
        }

    }

    // 保持最近一次的错误码
    void saveErrorCode(int code) {
        QChatLoginState.getInstance().setResCode(code);
        NimLog.qchatInfo("on save login qchat error code, code=" + code);
    }

    /**
     * Does nothing when no login param is stored.
     */
    synchronized void openAccountDatabase() {
        QChatLoginParam param = QChatLoginState.getInstance().getLoginParam();
        if (param == null) {
            return;
        }
        openDatabase(param.getAccount());
    }

    synchronized void openDatabase(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // The database opens only when none is open, so an open database stays as it is, whatever
        // account is passed. The extra lock on the manager guards open against other users of that
        // instance.
        if (!QChatDatabaseManager.getInstance().isOpened()) {
            synchronized (QChatDatabaseManager.getInstance()) {
                NimLog.dbInfo("before open database");
                boolean result = QChatDatabaseManager.getInstance().open(NimCore.getContext(), account);
                NimLog.dbInfo("open database result = " + result);
            }
        }
    }

    synchronized void closeDatabase() {
        QChatDatabaseManager.getInstance().close();
    }

    /**
     * Only dispatches the request; no login state is changed here.
     */
    public void logout() {
        BizMessage request = new LogoutRequest();
        request.getHeader().setLinkId(QChatLinkId.get());
        QChatCore.getInstance().dispatchRequest(request);
    }

    private void startAuthTimeout(LoginRequest request) {
        cancelAuthTimeout();
        authTimeoutTask = new AuthTimeoutRunnable(request);
        NimLog.qchatInfo("send login qchat request, set timeout=" + authTimeoutTask.getTimeout());
        authTimeoutTask.markStart();
        if (handler != null) {
            handler.postDelayed(authTimeoutTask, authTimeoutTask.getTimeout());
        }
    }

    /**
     * Returns the last timeout task even after it has run or been cancelled, and null if none was
     * ever started.
     */
    AuthTimeoutRunnable cancelAuthTimeout() {
        if (authTimeoutTask != null && handler != null) {
            handler.removeCallbacks(authTimeoutTask);
        }
        return authTimeoutTask;
    }

    static class AuthTimeoutRunnable extends PushTimeout.TimeoutRunnable {

        private LoginRequest loginRequest;

        AuthTimeoutRunnable(LoginRequest request) {
            this.loginRequest = request;
        }

        @Override
        public void run() {
            String linkAddress = QChatLinkAddressManager.getInstance().getCurrentAddress();
            if (TextUtils.isEmpty(linkAddress)) {
                NimLog.traceInfo(String.format("AuthTimeoutRunnable traceTask linkAddress == null"));
            } else {
                LinkTraceManager.getInstance().traceTimeout(linkAddress, "Default_QChat_Id");
            }

            // The timeout acts only while still LOGINING. It feeds QChatCore a synthetic code-408
            // reply with the login request's header and cancels the pending address request. The
            // trace is recorded in every case.
            if (QChatLoginState.getInstance().getStatus() == StatusCode.LOGINING) {
                NimLog.qchatInfo("qchat login request timeout");
                MessageEvent.Payload payload = MessageEvent.Payload.create(loginRequest.getHeader(), (short) 408);
                QChatCore.getInstance().onReceive(payload);
                QChatLinkAddressManager.getInstance().cancelRequest();
            }
        }
    }
}
