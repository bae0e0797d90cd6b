/*
 * Runs the QChat module: it logs in and out, restores subscriptions after a login, and carries
 * requests and packets between callers and the link. startup wires a handler, a worker thread, the
 * auth, task and request managers, and the foreground and online-status observers, and shutdown
 * undoes them. enter hands a login to authManager, onPushEvent passes its answer back to
 * authManager, and onEnterResult then retries, answers the waiting caller, or re-issues cached
 * subscriptions. Outgoing requests pass through sendRequest, which stamps a serial id, registers
 * timed tasks with taskGroup and dispatches through linkManager. Incoming packets go to the
 * "Default_QChat_Id" response session. Login state and subscription caches live in the
 * QChatLoginState and QChatCache singletons, and reset clears both, closes the link and may close
 * the database.
 */
package com.netease.nimlib.qchat;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.common.handler.HandlerManager;
import com.netease.nimlib.concurrent.thread.WorkerThread;
import com.netease.nimlib.ipc.parcel.PacketChunk;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.connectivity.ConnectivityWatcher;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.qchat.task.QChatTaskGroup;
import com.netease.nimlib.qchat.task.QChatTask;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.qchat.link.QChatLinkManager;
import com.netease.nimlib.qchat.transport.ResponseSession;
import com.netease.nimlib.qchat.request.QChatAutoSubscribeRequest;
import com.netease.nimlib.qchat.request.QChatEnterServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatUpdateAppBackgroundRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerRequest;
import com.netease.nimlib.qchat.response.QChatEnterServerAsVisitorResponse;
import com.netease.nimlib.qchat.response.QChatBeKickedNotify;
import com.netease.nimlib.qchat.response.QChatLoginResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.qchat.QChatChannelService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.param.QChatEnterServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerAsVisitorResult;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Q_chat 模块总控制入口
 */
public class QChatCore {

    /**
     * Taken from HandlerManager in startup and set to null in shutdown. Delayed login retries and
     * the logout timeout are posted here, so those paths need startup to have run first.
     */
    private Handler handler;

    /**
     * Created lazily on the first registration and then kept, so unregistering passes the same
     * instance that was registered.
     */
    private Observer<StatusCode> onlineStatusObserver;

    /**
     * Built once and reused, so unregister in observeForeground removes the listener that register
     * added.
     */
    private AppForegroundWatcherCompat.ForegroundListener foregroundWatcher;

    /**
     * Non-null only between startConnectivityWatcher and stopConnectivityWatcher.
     * isNetworkAvailable asks it while it exists and falls back to NetworkUtils otherwise.
     */
    private ConnectivityWatcher connectivityWatcher;

    private QChatAuthManager authManager = new QChatAuthManager();

    private QChatTaskGroup taskGroup = new QChatTaskGroup();

    private QChatRequestManager requestManager = new QChatRequestManager();

    /**
     * Launched in startup and shut down in shutdown. Link state changes and address failures are
     * queued on this thread instead of being handled on the link's callback.
     */
    private WorkerThread miscExecutor = new WorkerThread("QChatCore-MISC", WorkerThread.DEFAULT_PRIORITY, false);

    /**
     * Field initializers run in declaration order, so miscExecutor and requestManager already
     * exist when this listener is built. The listener reads them only when the link calls back.
     */
    private QChatLinkManager linkManager = new QChatLinkManager(new QChatLinkManager.LinkListener() {
        @Override
        public void onStateChanged(int type) {
            // A link state change reaches onConnectionChanged with fromLink=true. Anything it
            // throws is caught and logged, so the worker task ends normally.
            miscExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        QChatCore.this.onConnectionChanged(type, true);
                    } catch (Throwable tr) {
                        NimLog.info("handle connection change error, e=" + tr.getMessage());
                    }
                }
            });
        }

        @Override
        public void onPacketReceived(final MessageEvent.Payload payload) {
            // Packets that arrive while no login is active are dropped before any session lookup.
            if (QChatCore.getInstance().isLoginCacheEmpty()) {
                return;
            }

            // Every packet goes to the single default session. If no session is registered under
            // that key, the packet is discarded.
            final ResponseSession session = requestManager.getSession("Default_QChat_Id");
            if (session != null) {
                session.handle(payload);
            }

        }

        @Override
        public void onAddressRequestFailed(int type) {
            // The failing type is handed to authManager.onLoginFailed on the worker thread, the
            // same thread that handles link state changes.
            miscExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    authManager.onLoginFailed(type);
                }
            });
        }
    });


    /**
     * handler is set first because later steps can lead to posting or removing callbacks on it.
     * The observers are registered last, after the managers they feed have been started.
     */
    public void startup(Context context) {
        handler = HandlerManager.getHandler(context);
        miscExecutor.launch();
        authManager.init(context, linkManager);
        taskGroup.init();
        requestManager.start();
        observeForeground(true);
        observeOnlineStatus(true);
        NimLog.info("qchat startup");
    }

    /**
     * reset() runs while handler is still set, because reset may call handler.removeCallbacks for
     * a pending timeout task. handler is cleared only afterwards, and the worker thread is stopped
     * last.
     */
    public void shutdown() {
        authManager.release();
        taskGroup.clearAll();
        requestManager.stop();
        reset();
        observeForeground(false);
        observeOnlineStatus(false);
        handler = null;
        miscExecutor.shutdown();
        NimLog.info("qchat shutdown");
    }

    /**
     * Synchronized with onPushEvent: a login answered (its caller notified first) finishes its
     * status change and reset before the next enter starts.
     */
    public synchronized void enter(final Transaction callback, final QChatLoginParam param) {
        // A null or invalid parameter throws here. When enter is called from the delayed retry in
        // onEnterResult, that exception is caught there and delivered to the callback.
        if (param == null || !param.isValid()) {
            throw new IllegalArgumentException("QChatLoginParam is invalid!");
        }

        // An already active session is torn down with reset(true), which keeps the connectivity
        // watcher running while the new login starts.
        if (QChatLoginState.getInstance().isActive()) {
            NimLog.info("reset qchat before enter");
            reset(true);
        }

        authManager.login(param, callback);
    }

    /**
     * Only forwards the login response. Being synchronized with enter is what orders a finishing
     * login against the next enter.
     */
    public synchronized void onPushEvent(QChatLoginResponse res) {
        authManager.onLoginResponse(res);
    }

    // 进入结果通知
    void onEnterResult(final int code, StatusCode status, QChatLoginResponse res) {
        final Transaction callback = QChatLoginState.getInstance().getLoginCallback();

        // When the option is on, the auto-subscribe request is sent for every result code, not
        // only on success. sendRequestChecked sends it straight to the link without registering a
        // task.
        if (NimCore.getOptions().qchatAutoSubscribe) {
            QChatAutoSubscribeRequest request = new QChatAutoSubscribeRequest();
            sendRequestChecked(request);
        }

        // Every successful login, a user's or a reconnect's, syncs and sends the push token
        if (code == 200) {
            QChatLoginSync.onLoginSuccess();
        }

        // The code is not checked on this path, so subscriptions are re-issued after failed logins
        // too. sendRequest dispatches them only while the status is LOGINED.
        if (callback == null) {
            // 没有进入回调时恢复已有订阅
            // 重新订阅服务器
            resubscribeServers();
            // 重新订阅频道
            resubscribeChannels();
            // 进入访客模式服务器
            autoEnterServersAsVisitor();
        } else {
            // While a reconnect is marked, a stored callback is neither answered nor retried here
            // and stays in QChatLoginState. In the condition below, && binds tighter than ||.
            if (!QChatLoginState.getInstance().isReconnecting()) {
                // 特定错误码且仍可重试时延迟后重新进入
                if ((code == 415 || code == 408)
                        && callback.getRetryCount() > 0
                        || (code == 399 || code == 398) && callback.getRetryCount() >= 0) {
                    // Reached for 415 or 408 with a retry count above 0, or 399 or 398 with a
                    // count of 0 or more. For example, 408 with count 0 is answered as a failure,
                    // while 398 with count 0 is retried. The default delay is 100 ms. A 398 waits
                    // 5000 + nextInt(10000) ms, between 5000 and 14999, and a 399 closes the link
                    // before the 100 ms retry.
                    long delay = 100;
                    if (code == 398) {
                        delay = 5000 + new Random().nextInt(10000);
                        NimLog.warn(String.format("enter qchat with %s, reconnectDelay is %s", code, delay));
                    } else if (code == 399) {
                        linkManager.closeLink();
                    }
                    // The login parameter is read before the reset, because the retry calls
                    // enter again with these values.
                    final QChatLoginParam loginParam = QChatLoginState.getInstance().getLoginParam();
                    // Only the login state is reset here, not the whole core. The callback and the
                    // parameter are held in finals, so the retry does not depend on what this
                    // reset clears.
                    QChatLoginState.getInstance().reset();

                    // The retry runs on the handler's thread and re-enters through the
                    // synchronized enter, with the same callback and parameter.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            NimLog.info("retry enter qchat");
                            try {
                                enter(callback, loginParam);
                            } catch (Throwable tr) {
                                // If enter throws, for example on an invalid parameter, the
                                // exception goes to the caller and the stored callback is cleared,
                                // so a later result finds no callback to answer.
                                callback.setException(tr).notifyResult();
                                QChatLoginState.getInstance().clearLoginCallback();
                            }
                        }
                    }, delay);
                } else {
                    NimLog.info(String.format("reply enter qchat result, code %s status %s", code, status));
                    // Only a 200 carries a QChatLoginResult, built from the current and other
                    // clients in res, so res must be present for a success. Other codes are passed
                    // on with no result.
                    if (code == 200) {
                        callback.setCode(code).setResult(new QChatLoginResult(res.getCurrentClient(), res.getOtherClients())).notifyResult();
                    } else {
                        callback.setCode(code).notifyResult();
                    }
                    // Cleared after answering, so a later onEnterResult takes the callback == null
                    // path and restores subscriptions.
                    QChatLoginState.getInstance().clearLoginCallback();
                }
            }
        }
    }

    // 以访客身份进入缓存的服务器
    private void autoEnterServersAsVisitor() {
        // Cached visitor servers are entered in batches of at most 10. For example, 23 ids give
        // num=2 and remain=3, so the batches are [0,10), [10,20) and [20,23). Each batch is a
        // subList view of the cached list, not a copy.
        List<Long> serverIds = QChatCache.getInstance().getVisitorServerIds();
        if (CollectionUtils.isEmpty(serverIds)) {
            return;
        }

        if (serverIds.size() <= 10) {
            NimLog.info("QChatCore auto start enterServerAsVisitor size < MAX_SUBSCRIBE_LIMIT");
            enterServersAsVisitor(serverIds);
        } else {
            NimLog.info(String.format("QChatCore auto start enterServerAsVisitor size = %d", serverIds.size()));
            //设置分批请求的次数
            int num = serverIds.size() / 10;
            int remain = serverIds.size() % 10;
            for (int i = 0; i < num; i++) {
                List<Long> list = serverIds.subList(i * 10, ((i + 1) * 10));
                enterServersAsVisitor(list);
            }
            if (remain > 0) {
                List<Long> list = serverIds.subList(num * 10, (num * 10 + remain));
                enterServersAsVisitor(list);
            }
        }
    }

    // 以访客身份自动订阅这些服务器下缓存的频道
    private void autoSubscribeChannelsAsVisitor(final List<Long> ids) {
        // Keeps only the cached visitor channels whose server is in ids, skipping null entries,
        // and subscribes them in batches of at most 100. For example, 250 matches are sent as 100,
        // 100 and 50.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        List<QChatChannelIdInfo> infos = QChatCache.getInstance().getVisitorChannelInfos();
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }

        List<QChatChannelIdInfo> inList = new ArrayList<>();
        for (QChatChannelIdInfo item : infos) {
            if (item == null) {
                continue;
            }

            if (!ids.contains(item.getServerId())) {
                continue;
            }

            inList.add(item);
        }

        if (CollectionUtils.isEmpty(inList)) {
            return;
        }

        if (inList.size() <= 100) {
            NimLog.info("QChatCore auto start subscribeChannelAsVisitor size < MAX_SUBSCRIBE_LIMIT");
            subscribeChannelsAsVisitor(inList);
        } else {
            NimLog.info(String.format("QChatCore auto start subscribeChannelAsVisitor size = %d", inList.size()));
            //设置分批请求的次数
            int num = inList.size() / 100;
            int remain = inList.size() % 100;
            for (int i = 0; i < num; i++) {
                List<QChatChannelIdInfo> list = inList.subList(i * 100, ((i + 1) * 100));
                subscribeChannelsAsVisitor(list);
            }
            if (remain > 0) {
                List<QChatChannelIdInfo> list = inList.subList(num * 100, (num * 100 + remain));
                subscribeChannelsAsVisitor(list);
            }
        }

    }

    // 以访客身份自动订阅服务器
    private void autoSubscribeServersAsVisitor(final List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        // Intersects the cached visitor-subscribed servers with ids, keeping the cache's order,
        // then subscribes them in batches of at most 100. For example, 230 ids go out as 100, 100
        // and 30.
        List<Long> serverIds = QChatCache.getInstance().getVisitorSubscribedServerIds();
        if (CollectionUtils.isEmpty(serverIds)) {
            return;
        }

        List<Long> inList = new ArrayList<>();
        for (Long item : serverIds) {
            if (!ids.contains(item)) {
                continue;
            }
            inList.add(item);
        }

        if (CollectionUtils.isEmpty(inList)) {
            return;
        }

        if (inList.size() <= 100) {
            NimLog.info("QChatCore auto start subscribeServerAsVisitor size < MAX_SUBSCRIBE_LIMIT");
            subscribeServersAsVisitor(inList);
        } else {
            NimLog.info(String.format("QChatCore auto start subscribeServerAsVisitor size = %d", inList.size()));
            //设置分批请求的次数
            int num = inList.size() / 100;
            int remain = inList.size() % 100;
            for (int i = 0; i < num; i++) {
                List<Long> list = inList.subList(i * 100, ((i + 1) * 100));
                subscribeServersAsVisitor(list);
            }
            if (remain > 0) {
                List<Long> list = inList.subList(num * 100, (num * 100 + remain));
                subscribeServersAsVisitor(list);
            }
        }

    }

    // 以访客身份进入服务器
    private void enterServersAsVisitor(List<Long> ids) {
        // An empty or null batch sends nothing. On success, the servers that were entered go on to
        // visitor subscription of the server and then of its cached channels.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        NimLog.info(String.format("QChatCore auto enterServerAsVisitor size = %d", ids.size()));
        QChatEnterServerAsVisitorParam param = new QChatEnterServerAsVisitorParam(ids);

        QChatEnterServerAsVisitorRequest request = new QChatEnterServerAsVisitorRequest(param.getServerIds());

        QChatTask wrapper = new QChatTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                // The base handling runs first. This override then adds the follow-up
                // subscriptions.
                super.onResponse(response);

                if (!response.isSuccess()) {
                    // On a failed response, the code is logged and no visitor subscription follows
                    // for any id in the batch.
                    NimLog.info(String.format("QChatCore auto enterServerAsVisitor failed,error code = %d", response.getResCode()));
                    return;
                }

                // The cast relies on the response to this request type being a
                // QChatEnterServerAsVisitorResponse.
                QChatEnterServerAsVisitorResponse qChatResponse = (QChatEnterServerAsVisitorResponse) response;
                List<Long> list;
                if (CollectionUtils.isEmpty(qChatResponse.getFailedIds())) {
                    // With no failures the batch list is used as is. Otherwise a copy is made
                    // before removeAll, so the caller's list, which can be a subList view of the
                    // cache, is left untouched.
                    list = ids;
                } else {
                    list = new ArrayList<>(ids);
                    list.removeAll(qChatResponse.getFailedIds());
                }
                //成功以访客身份进入服务器之后自动订阅服务器
                autoSubscribeServersAsVisitor(list);
                //自动订阅频道
                autoSubscribeChannelsAsVisitor(list);
            }
        };
        sendRequest(wrapper);
    }

    // 以访客身份订阅服务器
    private void subscribeServersAsVisitor(List<Long> ids) {
        // There is no empty check, because every caller passes a non-empty batch. The request goes
        // through sendRequest(BizMessage), so its task has no response handling beyond QChatTask's
        // own.
        NimLog.info(String.format("QChatCore auto subscribeServerAsVisitor size = %d", ids.size()));

        QChatSubscribeServerAsVisitorParam param = new QChatSubscribeServerAsVisitorParam(QChatSubscribeOperateType.SUB, ids);
        QChatSubscribeServerAsVisitorRequest request = new QChatSubscribeServerAsVisitorRequest(param.getOperateType(), param.getServerIds());
        sendRequest(request);
    }

    // 以访客身份订阅频道
    private void subscribeChannelsAsVisitor(final List<QChatChannelIdInfo> ids) {
        // As with servers, the batch is already filtered and at most 100 long when it arrives
        // here.
        NimLog.info(String.format("QChatCore auto subscribeChannelAsVisitor size = %d", ids.size()));

        QChatSubscribeChannelAsVisitorParam param = new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.SUB, ids);
        QChatSubscribeChannelAsVisitorRequest request = new QChatSubscribeChannelAsVisitorRequest(param.getOperateType(), param.getChannelIdInfos());
        sendRequest(request);
    }


    // 重新订阅频道
    private void resubscribeChannels() {
        // For each subscribe type, the cached set is copied into a list because batching needs
        // subList. Null or empty sets are skipped, and more than 100 ids are split into batches of
        // 100 plus a remainder.
        Map<QChatSubscribeType, Set<QChatChannelIdInfo>> map = QChatCache.getInstance().getChannelSubscribeMap();
        for (Map.Entry<QChatSubscribeType, Set<QChatChannelIdInfo>> item : map.entrySet()) {
            if (item.getValue() == null) {
                continue;
            }

            List<QChatChannelIdInfo> ids = new ArrayList<>(item.getValue());
            if (ids.size() == 0) {
                continue;
            }

            if (ids.size() <= 100) {
                NimLog.info(String.format("QChatCore inner start subscribeChannel type = %s, size < MAX_SUBSCRIBE_LIMIT", item.getKey()));
                sendSubscribeChannelRequest(item.getKey(), QChatSubscribeOperateType.SUB, ids);
            } else {
                NimLog.info(String.format("QChatCore inner start subscribeChannel type = %s, size = %s", item.getKey(), ids.size()));
                //设置分批请求的次数
                int num = ids.size() / 100;
                int remain = ids.size() % 100;
                for (int i = 0; i < num; i++) {
                    List<QChatChannelIdInfo> list = ids.subList(i * 100, ((i + 1) * 100));
                    sendSubscribeChannelRequest(item.getKey(), QChatSubscribeOperateType.SUB, list);
                }
                if (remain > 0) {
                    List<QChatChannelIdInfo> list = ids.subList(num * 100, (num * 100 + remain));
                    sendSubscribeChannelRequest(item.getKey(), QChatSubscribeOperateType.SUB, list);
                }

            }
        }
    }

    // 重新订阅服务器
    private void resubscribeServers() {
        // Mirrors resubscribeChannels for servers. For example, 205 ids of one type are
        // re-subscribed as 100, 100 and 5.
        Map<QChatSubscribeType, Set<Long>> map = QChatCache.getInstance().getServerSubscribeMap();
        for (Map.Entry<QChatSubscribeType, Set<Long>> item : map.entrySet()) {
            if (item.getValue() == null) {
                continue;
            }
            List<Long> ids = new ArrayList<>(item.getValue());
            if (ids.size() == 0) {
                continue;
            }
            if (ids.size() <= 100) {
                NimLog.info(String.format("QChatCore inner subscribeServer type = %s, size < MAX_SUBSCRIBE_LIMIT", item.getKey()));
                sendSubscribeServerRequest(item.getKey(), QChatSubscribeOperateType.SUB, ids);
            } else {
                NimLog.info(String.format("QChatCore inner subscribeServer type = %s, size = %s", item.getKey(), ids.size()));
                //设置分批请求的次数
                int num = ids.size() / 100;
                int remain = ids.size() % 100;
                for (int i = 0; i < num; i++) {
                    List<Long> list = ids.subList(i * 100, ((i + 1) * 100));
                    sendSubscribeServerRequest(item.getKey(), QChatSubscribeOperateType.SUB, list);
                }

                if (remain > 0) {
                    List<Long> list = ids.subList(num * 100, (num * 100 + remain));
                    sendSubscribeServerRequest(item.getKey(), QChatSubscribeOperateType.SUB, list);
                }

            }
        }
    }

    /**
     * The log line comes before validation, so calls with a null type or operation, or an empty
     * list, are logged and then sent nowhere.
     */
    public void sendSubscribeServerRequest(final QChatSubscribeType type, final QChatSubscribeOperateType operateType, List<Long> ids) {
        NimLog.info(String.format("QChatCore inner send subscribe server request subscribeType=%s, operateType=%s, size=%s", type, operateType, CollectionUtils.size(ids)));
        if (type == null || operateType == null || CollectionUtils.isEmpty(ids)) {
            return;
        }
        QChatSubscribeServerParam param = new QChatSubscribeServerParam(type, operateType, ids);
        QChatSubscribeServerRequest request = new QChatSubscribeServerRequest(param.getType(), param.getOperateType(), param.getServerIds());

        // The task's response is only logged. A failure is not retried or reported to a caller.
        sendRequest(new QChatTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                NimLog.info("QChatCore inner send subscribe server request = " + response.getResCode());
            }
        });
    }

    /**
     * 订阅频道
     */
    public void sendSubscribeChannelRequest(final QChatSubscribeType type, final QChatSubscribeOperateType operateType, List<QChatChannelIdInfo> ids) {
        // Same validation and silent return as sendSubscribeServerRequest. Every batched subscribe
        // or unsubscribe of channels ends up here.
        NimLog.info(String.format("QChatCore inner send subscribe channel request type=%s, operateType=%s, size=%s", type, operateType, CollectionUtils.size(ids)));

        if (type == null || operateType == null || CollectionUtils.isEmpty(ids)) {
            return;
        }
        QChatSubscribeChannelParam param = new QChatSubscribeChannelParam(type, operateType, ids);
        QChatSubscribeChannelRequest channelRequest = new QChatSubscribeChannelRequest(param.getType(), param.getOperateType(), param.getChannelIdInfos());
        sendRequest(new QChatTask(channelRequest) {
            @Override
            public void onResponse(MessageEvent response) {
                NimLog.info("QChatCore inner send subscribe channel request result = " + response.getResCode());
            }
        });
    }

    /**
     * 取消订阅服务器
     */
    public void unSubscribeServer(long serverId) {
        // Collects at most two types to unsubscribe the server from: SERVER_MSG if it was
        // auto-subscribed, plus its cached type. The HashSet removes the duplicate when both are
        // SERVER_MSG.
        QChatSubscribeType serverSubscribeType = QChatCache.getInstance().getServerSubscribeType(serverId, true);
        boolean autoSubscribedServer = QChatCache.getInstance().isAutoSubscribedServer(serverId);

        Set<QChatSubscribeType> subscribeTypes = new HashSet<>(2);
        if (autoSubscribedServer) {
            subscribeTypes.add(QChatSubscribeType.SERVER_MSG);
        }

        if (serverSubscribeType != null) {
            subscribeTypes.add(serverSubscribeType);
        }
        NimLog.info("QChatCore inner unSub server: serverId = " + serverId
                + ",serverSubscribeType = " + serverSubscribeType
                + "autoSubscribedServer = " + autoSubscribedServer);
        // Each type gets its own single-id UN_SUB request.
        for (QChatSubscribeType type : subscribeTypes) {
            List<Long> ids = new ArrayList<>();
            ids.add(serverId);
            sendSubscribeServerRequest(type, QChatSubscribeOperateType.UN_SUB, ids);
        }

        // Channel unsubscription follows. The server's auto-subscribed channels are merged into
        // the CHANNEL_MSG entry before the map is walked.
        Map<QChatSubscribeType, Set<QChatChannelIdInfo>> channelTypeMap = QChatCache.getInstance().getChannelSubscribeTypes(serverId, true);
        List<QChatChannelIdInfo> autoSubscribedChannels = QChatCache.getInstance().getAutoSubscribedChannels(serverId, true);
        CollectionUtils.merge(channelTypeMap.get(QChatSubscribeType.CHANNEL_MSG), autoSubscribedChannels);
        NimLog.info("QChatCore inner unSub channel = " + channelTypeMap);

        for (Map.Entry<QChatSubscribeType, Set<QChatChannelIdInfo>> typeEntry : channelTypeMap.entrySet()) {
            // Each type's set is copied into a list, then sent whole up to 100 ids or split into
            // batches of 100. For example, 130 ids go out as 100 and 30.
            List<QChatChannelIdInfo> queryIds = new ArrayList<>(typeEntry.getValue());

            if (queryIds.size() <= 100) {
                NimLog.info(String.format("QChatCore inner unSub channel type = %s, size < MAX_SUBSCRIBE_LIMIT", typeEntry.getKey()));
                sendSubscribeChannelRequest(typeEntry.getKey(), QChatSubscribeOperateType.UN_SUB, new ArrayList<>(typeEntry.getValue()));
            } else {
                NimLog.info(String.format("QChatCore inner unSub channel type = %s, size = %s", typeEntry.getKey(), queryIds.size()));
                //设置分批请求的次数
                int num = queryIds.size() / 100;
                int remain = queryIds.size() % 100;
                for (int i = 0; i < num; i++) {
                    List<QChatChannelIdInfo> list = queryIds.subList(i * 100, ((i + 1) * 100));
                    sendSubscribeChannelRequest(typeEntry.getKey(), QChatSubscribeOperateType.UN_SUB, list);
                }
                if (remain > 0) {
                    List<QChatChannelIdInfo> list = queryIds.subList(num * 100, num * 100 + remain);
                    sendSubscribeChannelRequest(typeEntry.getKey(), QChatSubscribeOperateType.UN_SUB, list);
                }
            }
        }
    }

    /**
     * 取消订阅频道
     */
    public void unSubscribeChannel(long serverId, long channelId) {
        // The pair holds the channel and its cached subscribe types. An auto-subscribed channel
        // adds CHANNEL_MSG, or creates a pair with only CHANNEL_MSG when the cache had none. A
        // null pair at the end sends nothing.
        Pair<QChatChannelIdInfo, List<QChatSubscribeType>> typePair = QChatCache.getInstance().getChannelSubscribeTypePair(serverId, channelId, true);
        if (QChatCache.getInstance().getAutoSubscribedChannel(serverId, channelId, true) != null) {
            if (typePair != null && typePair.second != null) {
                if (!typePair.second.contains(QChatSubscribeType.CHANNEL_MSG)) {
                    // The contains check keeps CHANNEL_MSG from being listed twice, which would
                    // send the same UN_SUB twice.
                    typePair.second.add(QChatSubscribeType.CHANNEL_MSG);
                }
            } else {
                typePair = new Pair<>(
                        new QChatChannelIdInfo(serverId, channelId),
                        CollectionUtils.newArrayList(
                                QChatSubscribeType.CHANNEL_MSG
                        )
                );
            }
        }
        NimLog.info("QChatCore inner unSub channel = " + typePair);

        if (typePair != null) {
            List<QChatChannelIdInfo> subscribeChannels = new ArrayList<>();
            subscribeChannels.add(typePair.first);
            // Each type gets its own UN_SUB request, and all of them share the single-element
            // channel list.
            for (QChatSubscribeType type : typePair.second) {
                sendSubscribeChannelRequest(type, QChatSubscribeOperateType.UN_SUB, subscribeChannels);
            }
        }
    }

    /**
     * Unlike the other methods here, this goes through the public QChatServerService and
     * QChatChannelService APIs rather than sendRequest. Results are only logged.
     */
    public void autoUnSubscribeServers(List<Long> serverIds) {
        // 过滤出需要取消访客订阅的服务器
        List<Long> subscribeServerAsVisitorCache = QChatCache.getInstance().filterVisitorSubscribedServers(serverIds);
        NimLog.info("QChatCore auto unSub server: serverIds = " + serverIds
                + ",subscribeServerAsVisitorCache = " + subscribeServerAsVisitorCache);

        if (CollectionUtils.isNotEmpty(subscribeServerAsVisitorCache)) {
            // The visitor-subscribed servers among serverIds are unsubscribed in one request, with
            // no batching.
            QChatSubscribeServerAsVisitorParam param = new QChatSubscribeServerAsVisitorParam(QChatSubscribeOperateType.UN_SUB, subscribeServerAsVisitorCache);
            QChatServerService service = NIMClient.getService(QChatServerService.class);
            service.subscribeAsVisitor(param)
                    .setCallback(new RequestCallbackWrapper() {

                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            handleResult(code, (QChatSubscribeServerAsVisitorResult) result, exception);
                        }

                        public void handleResult(int code, QChatSubscribeServerAsVisitorResult result, Throwable exception) {
                            NimLog.info("QChatCore auto unSub server as visitor result = " + code);
                        }
                    });
        }


        // 查找出缓存中属于这些服务器的访客频道，全部取消订阅
        Set<QChatChannelIdInfo> subscribeChannelAsVisitorCache = QChatCache.getInstance().filterVisitorSubscribedChannels(serverIds);
        NimLog.info("QChatCore auto unSub channel as visitor = " + subscribeChannelAsVisitorCache);
        if (CollectionUtils.isEmpty(subscribeChannelAsVisitorCache)) {
            return;
        }

        QChatChannelService channelService = NIMClient.getService(QChatChannelService.class);
        // Copied from the set into a list for subList, so the batch order follows the set's
        // iteration order.
        final List<QChatChannelIdInfo> totalList = new ArrayList<>(subscribeChannelAsVisitorCache);
        // 不超过100的直接发送请求；
        if (totalList.size() <= 100) {
            NimLog.info("QChatCore auto unSub channel as visitor size < MAX_SUBSCRIBE_LIMIT");
            QChatSubscribeChannelAsVisitorParam param = new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.UN_SUB, totalList);
            channelService.subscribeAsVisitor(param)
                    .setCallback(new RequestCallbackWrapper() {
                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            handleResult(code, (QChatSubscribeChannelAsVisitorResult) result, exception);
                        }

                        public void handleResult(int code, QChatSubscribeChannelAsVisitorResult result, Throwable exception) {
                            NimLog.info("QChatCore auto unSub channel as visitor" + param.getChannelIdInfos() + ",result = " + code);
                        }
                    });
        } else {
            // 大于100的则进行分批发送。
            NimLog.info(String.format("QChatCore auto unSub channel as visitor size = %d", totalList.size()));
            //设置分批请求的次数
            int num = totalList.size() / 100;
            int remain = totalList.size() % 100;
            for (int i = 0; i < num; i++) {
                List<QChatChannelIdInfo> list = totalList.subList(i * 100, ((i + 1) * 100));

                QChatSubscribeChannelAsVisitorParam param = new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.UN_SUB, list);
                channelService.subscribeAsVisitor(param)
                        .setCallback(new RequestCallbackWrapper() {
                            @Override
                            public void onResult(int code, Object result, Throwable exception) {
                                handleResult(code, (QChatSubscribeChannelAsVisitorResult) result, exception);
                            }

                            public void handleResult(int code, QChatSubscribeChannelAsVisitorResult result, Throwable exception) {
                                NimLog.info("QChatCore auto unSub channel " + param.getChannelIdInfos() + ",result = " + code);
                            }
                        });
            }
            if (remain > 0) {
                List<QChatChannelIdInfo> list = totalList.subList(num * 100, (num * 100 + remain));

                QChatSubscribeChannelAsVisitorParam param = new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.UN_SUB, list);
                channelService.subscribeAsVisitor(param)
                        .setCallback(new RequestCallbackWrapper() {
                            @Override
                            public void onResult(int code, Object result, Throwable exception) {
                                handleResult(code, (QChatSubscribeChannelAsVisitorResult) result, exception);
                            }

                            public void handleResult(int code, QChatSubscribeChannelAsVisitorResult result, Throwable exception) {
                                NimLog.info("QChatCore auto unSub channel " + param.getChannelIdInfos() + ",result = " + code);
                            }
                        });
            }
        }

    }

    /**
     * Null ids are ignored. The UN_SUB is sent only when the cache shows the channel as
     * visitor-subscribed.
     */
    public void autoUnSubscribeChannel(Long serverId, Long channelId) {
        if (serverId == null || channelId == null) {
            return;
        }
        QChatChannelIdInfo info = new QChatChannelIdInfo(serverId, channelId);
        boolean subscribeChannelAsVisitor = QChatCache.getInstance().isVisitorSubscribedChannel(info);
        if (!subscribeChannelAsVisitor) {
            return;
        }
        NimLog.info("QChatCore auto unSub channel as visitor = " + info);
        List<QChatChannelIdInfo> channelIdInfos = new ArrayList<>();
        channelIdInfos.add(info);
        QChatSubscribeChannelAsVisitorParam param = new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.UN_SUB, channelIdInfos);
        QChatChannelService service = NIMClient.getService(QChatChannelService.class);
        service.subscribeAsVisitor(param)
                .setCallback(new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        handleResult(code, (QChatSubscribeChannelAsVisitorResult) result, exception);
                    }

                    public void handleResult(int code, QChatSubscribeChannelAsVisitorResult result, Throwable exception) {
                        NimLog.info("QChatCore auto unSub channel as visitor " + param.getChannelIdInfos() + ",result = " + code);
                    }
                });
    }

    // 被踢通知
    public void onKickedOut(QChatBeKickedNotify event) {
        // A full reset, including stopping the connectivity watcher. The event is logged only
        // after the reset.
        reset();
        NimLog.warn(String.format("on qchat kick out: %s", event));
    }

    // 登出
    public void logout(Transaction callback) {
        // With no active login, the caller is answered with 200 at once and nothing is sent.
        if (!QChatLoginState.getInstance().isActive()) {
            NimLog.info("logout qchat return, as cache is empty");
            if (callback != null) {
                callback.setCode(200).notifyResult();
            }
            return;
        }

        NimLog.info("logout qchat");

        // Any earlier timeout task is removed from the handler before the new one replaces it.
        Runnable runnable = QChatLoginState.getInstance().getTimeoutTask();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        Runnable reqRunnable = new Runnable() {

            @Override
            public void run() {
                NimLog.info("on logout qchat timeout");
                onLogoutResult(408);
            }

        };
        QChatLoginState.getInstance().setTimeoutTask(reqRunnable);
        QChatLoginState.getInstance().setLogoutCallback(callback);
        authManager.logout();

        // If onLogoutResult has not run within 5000 ms, the timeout runs it with 408. A real
        // result that arrives first calls reset, which removes this runnable from the handler.
        handler.postDelayed(reqRunnable, 5000);
    }

    // 登出结果通知
    public void onLogoutResult(int code) {
        NimLog.info("on logout qchat");

        // The session is reset before the callback is read. This relies on QChatLoginState.reset
        // leaving the logout callback in place.
        reset(false);
        // A second call, such as a late timeout, finds the callback already null and does nothing.
        // The LOGOUT status event is sent only when a callback was answered.
        final Transaction callback = QChatLoginState.getInstance().getLogoutCallback();
        if (callback != null) {
            callback.setCode(code).notifyResult();
            QChatLoginState.getInstance().setLogoutCallback(null);
            QChatServiceObserver.notifyStatusChange(new QChatStatusChangeEvent(StatusCode.LOGOUT));
        }
    }

    /**
     * reset with keepWatcher=false, which also stops the connectivity watcher.
     */
    void reset() {
        reset(false);
    }

    // keepWatcher 为 true 时保留网络连通性监听
    private void reset(boolean keepWatcher) {
        // Stops online-status observation. Nothing in reset registers it again.
        observeOnlineStatus(false);

        // Pending tasks and the auth timeout are dropped before the login state is cleared.
        taskGroup.clear();
        authManager.cancelAuthTimeout();

        // The stored timeout task is removed from the handler before QChatLoginState.reset, while
        // it can still be read.
        Runnable runnable = QChatLoginState.getInstance().getTimeoutTask();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        QChatLoginState.getInstance().reset();
        QChatCache.getInstance().clear();

        // The database stays open only when a login parameter is still present and its account
        // equals the open database's account. Otherwise an opened database is closed.
        QChatLoginParam param = QChatLoginState.getInstance().getLoginParam();
        if (QChatDatabaseManager.getInstance().isOpened() &&
                (param == null || !TextUtils.equals(param.getAccount(), QChatDatabaseManager.getInstance().getAccount()))) {
            authManager.closeDatabase();
        }

        linkManager.closeLink();

        if (!keepWatcher) {
            NimLog.info("stopConnectivityWatcher");
            stopConnectivityWatcher();
        }
    }

    /**
     * A move from LOGINED to CONNECTING or LOGINING is ignored, with no event sent. Any other
     * change away from LOGINED stops all tasks, and any change into LOGINED starts them. For
     * example, LOGINED to NET_BROKEN stops the tasks, and LOGINING to LOGINED starts them. Every
     * case not ignored is then reported to observers.
     */
    void onStatusChanged(StatusCode previous, StatusCode current) {
        // 从已登录进入连接中/登录中时不处理
        if ((current == StatusCode.CONNECTING || current == StatusCode.LOGINING)
                && previous == StatusCode.LOGINED) {
            return;
        }

        if (previous != current && previous == StatusCode.LOGINED) {
            taskGroup.stopAll();
        } else if (previous != current && current == StatusCode.LOGINED) {
            taskGroup.startAll();
        }

        QChatServiceObserver.notifyStatusChange(new QChatStatusChangeEvent(current));
    }

    public boolean sendRequest(BizMessage request) {
        return sendRequest(new QChatTask(request));
    }

    /**
     * Same as sendRequest, with the task keyed by the server id's string form.
     */
    public boolean sendServerRequest(long serverId, BizMessage request) {
        return sendRequest(new QChatTask(String.valueOf(serverId), request));
    }

    /**
     * Sends straight to the link with no task and no LOGINED check. If packing fails, a payload
     * with code 1000 and this request's header is built and fed through onReceive as if it had
     * been received.
     */
    public boolean sendRequestChecked(BizMessage request) {
        boolean result = dispatchRequest(request);
        if (!result) {
            MessageEvent.Payload payload = MessageEvent.Payload.create(request.getHeader(), (short) 1000);
            onReceive(payload);
        }
        return result;

    }

    /**
     * Returns false only when building the PacketChunk or sending it throws.
     */
    boolean dispatchRequest(BizMessage request) {
        // False means only an exception while packing the request; a request the link cannot
        // take is left to its task's timeout.
        try {
            PacketChunk ipcRequest = new PacketChunk(request);
            linkManager.sendMessage(ipcRequest);
        } catch (Exception exception) {
            NimLog.error("send qchat request exception " + exception, exception);
            return false;
        }
        return true;
    }

    /**
     * Every request gets a fresh serial id. When not LOGINED with timeout 0, nothing is
     * dispatched, onFail(415) runs and false is returned. When LOGINED with timeout above 0,
     * submit succeeds and dispatch fails, onFail(1000) runs and true is returned.
     */
    public boolean sendRequest(QChatTask wrapper) {
        if (wrapper == null) {
            return false;
        }
        BizMessage request = wrapper.getMessage();

        request.getHeader().setSerialId(QChatSequenceGenerator.nextSequence());
        boolean createPending = QChatLoginState.getInstance().getStatus() == StatusCode.LOGINED;
        boolean success = createPending;

        // A positive timeout makes taskGroup.submit's result replace the LOGINED check as the
        // success value.
        if (wrapper.getTimeout() > 0) {
            success = taskGroup.submit(wrapper);
        }
        // Dispatch happens only while LOGINED, even when submit accepted the task.
        if (createPending && !getInstance().dispatchRequest(request)) {
            wrapper.onFail((short) 1000);
        }
        // 415 is reported whenever the request was not accepted, whether by the login check or by
        // submit.
        if (!success) {
            wrapper.onFail((short) 415);
        }
        return success;
    }

    public BizMessage findRequest(MessageEvent response) {
        return taskGroup.findMessage(response);
    }

    public boolean handleResponse(MessageEvent response) {
        return taskGroup.handleResponse(response);
    }

    public boolean handleNotification(MessageEvent response) {
        return taskGroup.handleEvent(response);
    }

    private boolean isLoginCacheEmpty() {
        return !QChatLoginState.getInstance().isActive();
    }

    /**
     * Uses the same default session as packets from the link, but without the active-login check.
     */
    public void onReceive(MessageEvent.Payload payload) {
        ResponseSession session = requestManager.getSession("Default_QChat_Id");
        if (session != null) {
            session.handle(payload);
        }
    }

    /**
     * The observer is created only on a register call. An unregister before any register finds it
     * null and does nothing.
     */
    private void observeOnlineStatus(boolean register) {
        if (register && onlineStatusObserver == null) {
            onlineStatusObserver = new Observer<StatusCode>() {

                @Override
                public void onEvent(StatusCode status) {
                    onOnlineStatus(status);
                }

                public void onOnlineStatus(StatusCode code) {
                    // The main client's LOGINED triggers a QChat reconnect, and NET_BROKEN tears
                    // the link down.
                    if (code == StatusCode.LOGINED) {
                        reconnect();
                    } else if (code == StatusCode.NET_BROKEN) {
                        onNetBroken();
                    } else {
                        code.wontAutoLogin();
                    }
                }
            };
        }

        if (onlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        }
    }

    /**
     * The link is stopped, then the loss is reported with fromLink=false so the log names the
     * system network as the cause.
     */
    private void onNetBroken() {
        linkManager.stopLink();
        onConnectionChanged(0, false);
    }

    // status: 0 为断开，2 为已连接
    private void onConnectionChanged(int status, boolean fromLink) {
        if (status == 0) {
            if (fromLink) {
                NimLog.info("on qchat connection broken as link DISCONNECTED");
            } else {
                NimLog.info("on qchat connection broken as system network UNAVAILABLE");
            }
            authManager.onConnectionBroken();
        } else if (status == 2) {
            NimLog.info("on qchat link CONNECTED");
            authManager.autoLogin();
        }
    }

    /**
     * 插件通知可以重新登录时调用
     */
    public void onReloginReady() {
        NimLog.info("onLoginReadyToRelogin from plugin");
        reconnect();
    }

    /**
     * The reconnecting mark is set before the link reconnects. While it is set, onEnterResult
     * neither answers nor retries a stored login callback.
     */
    private void reconnect() {
        QChatLoginState.getInstance().markReconnecting();
        linkManager.reconnectLink();
    }

    /**
     * Registering again reuses the same listener object. Unregistering passes that object, which
     * is null if observe was never true.
     */
    private void observeForeground(boolean observe) {
        if (observe) {

            if (foregroundWatcher == null) {
                foregroundWatcher = new AppForegroundWatcherCompat.ForegroundListener() {

                    @Override
                    public void onForeground() {
                        QChatCore.getInstance().updateForegroundState(true);
                    }

                    @Override
                    public void onBackground() {
                        QChatCore.getInstance().updateForegroundState(false);
                    }

                };
            }

            AppForegroundWatcherCompat.register(foregroundWatcher);
        } else {
            AppForegroundWatcherCompat.unregister(foregroundWatcher);
        }
    }

    /**
     * The flag is sent only while LOGINED. The first argument is the background flag, so it is the
     * inverse of foreground.
     */
    void updateForegroundState(boolean foreground) {
        if (QChatLoginState.getInstance().getStatus() == StatusCode.LOGINED) {
            getInstance().sendRequest(new QChatUpdateAppBackgroundRequest(!foreground, 0));
        }
    }

    /**
     * Created at most once until stopped. Only NETWORK_AVAILABLE is acted on, by reconnecting.
     * reset(false) stops it and reset(true) keeps it.
     */
    void startConnectivityWatcher() {
        if (connectivityWatcher == null) {
            connectivityWatcher = new ConnectivityWatcher(NimCore.getContext(), event -> {
                switch (event) {
                    case NETWORK_AVAILABLE:
                        reconnect();
                        break;
                    default:
                        break;
                }
            });
            connectivityWatcher.start();
            NimLog.info("start connectivity watcher in INDEPENDENT mode");
        }
    }

    private void stopConnectivityWatcher() {
        if (connectivityWatcher != null) {
            connectivityWatcher.stop();
            connectivityWatcher = null;
            NimLog.info("stop connectivity watcher in INDEPENDENT mode");
        }
    }

    public boolean isNetworkAvailable() {
        return connectivityWatcher != null ? connectivityWatcher.isAvailable() : NetworkUtils.isNetworkAvailable(NimCore.getContext());
    }

    /**
     * Same as the network-triggered reconnect: marks reconnecting, then reconnects the link.
     */
    public void refreshSession() {
        reconnect();
    }

    public static QChatCore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialized, which is the
     * first getInstance call or direct access to the field. JVM class initialization makes that
     * construction thread-safe.
     */
    public static class InstanceHolder {
        public static final QChatCore instance = new QChatCore();
    }

}
