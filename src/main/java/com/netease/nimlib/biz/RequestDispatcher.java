package com.netease.nimlib.biz;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.connection.BaseConnection;
import com.netease.nimlib.biz.connection.IMCodecRegistry;
import com.netease.nimlib.biz.connection.RequestCallback;
import com.netease.nimlib.biz.handler.sync.SyncTask;
import com.netease.nimlib.biz.priority.RequestPriority;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.request.auth.ImLoginRequest;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.CommitRequest;
import com.netease.nimlib.biz.task.TaskExecutor;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.concurrent.thread.WorkerThread;
import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.ipc.parcel.PacketChunk;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.network.config.ConnectionConfig;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.sdk.StatusCode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends requests over the IM link (to the address of the options) and hands what comes back to
 * the handlers of the IM codec registry and to the request tasks waiting for it. The link is
 * opened as the library starts (or on the next request after it broke) and logged in with the
 * account of the options; the login status is published as
 * "AuthServiceObserver/observeOnlineStatus", and each login runs the sync tasks of the registry.
 */
public final class RequestDispatcher {

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    /**
     * Ids are masked to 15 bits so they stay non-negative shorts. They wrap, e.g. 32767 & 0x7fff =
     * 32767, 32768 gives 0, 32769 gives 1, so ids repeat.
     */
    private final AtomicInteger serial = new AtomicInteger(1);

    /**
     * Holds each sent task until its response arrives.
     */
    private final TaskExecutor pending = new TaskExecutor();

    /**
     * Handlers run on this thread, not on the link's thread.
     */
    private final WorkerThread thread = new WorkerThread("NIM-im-response", WorkerThread.DEFAULT_PRIORITY, true);

    // Made at once, not on first use under this object's lock: connect() holds that lock while
    // the login waits for its answer, which is decoded with the registry.
    private final IMCodecRegistry registry = new IMCodecRegistry();

    /**
     * Guarded by this object's lock. It is created once and then reused, never replaced.
     */
    private BaseConnection link;

    /**
     * The connect wait sleeps on this monitor. Every link status change wakes it.
     */
    private final Object linkState = new Object();

    /**
     * The serial id of the login waiting for its answer; 0 for none.
     */
    private volatile short loginSerial;

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    private RequestDispatcher() {
        pending.init();
    }

    /**
     * Sends a request whose answer goes to the transaction it carries.
     */
    public boolean send(BizMessage request) {
        return dispatch(new CommitRequest(request, TaskOption.DEFAULT));
    }

    public boolean send(CommitRequest task) {
        return dispatch(task);
    }

    /**
     * Sends a request of the given priority. Requests leave at once over the link here, so no
     * priority overtakes another.
     */
    public boolean send(BizMessage request, RequestPriority priority) {
        // The priority is ignored.
        return send(request);
    }

    /**
     * Logs the IM link in with the account of the options as the library starts, and waits for
     * the answer; the link of an earlier start is closed first.
     */
    public synchronized void startLogin() {
        if (link != null) {
            // The same link object is kept. connect() reopens it because it is no longer
            // connected.
            link.disconnect();
        }
        try {
            connect();
        } catch (Exception e) {
            // Failures are logged, not thrown. login() has already published the resulting status.
            NimLog.error("im login error", e);
        }
    }

    /**
     * Sends the task's request and keeps the task until its response; a task that cannot be sent
     * fails with 415.
     */
    public boolean dispatch(CommitRequest task) {
        BizMessage request = task.getMessage();
        // The id is set before submit, so the pending task can be matched to its answer.
        request.getHeader().setSerialId((short) (serial.incrementAndGet() & 0x7fff));
        // Submitted before the send, so an answer that arrives before send() returns still finds
        // its task.
        pending.submit(task);
        boolean sent;
        try {
            BaseConnection client = connect();
            // A null link means there is no address in the options, or the link did not connect
            // before the timeout.
            sent = client != null && client.send(new PacketChunk(request));
        } catch (Exception e) {
            NimLog.error("send im request error", e);
            sent = false;
        }
        if (!sent) {
            // The caller also gets false back.
            task.onFail((short) 415);
        }
        return sent;
    }

    /**
     * The request the event answers, while it waits.
     */
    public BizMessage findRequest(MessageEvent event) {
        return pending.findMessage(event);
    }

    /**
     * Runs the handler of a packet of the IM link (decoded by the link, or here when it ended
     * locally) and ends the task waiting for it.
     */
    public void onReceive(final MessageEvent.Payload payload) {
        thread.execute(() -> {
            // The link may have decoded the packet already. If not, it is decoded here. A packet
            // that decodes to null is dropped.
            MessageEvent event = payload.response != null ? payload.response : registry.decode(payload);
            if (event != null) {
                registry.dispatch(event);
                // Handlers run before the waiting task ends.
                pending.handleResponse(event);
            }
        });
    }

    /**
     * Synchronized, so only one connect and login runs at a time. Other senders block here, up to
     * one timeout for the connect plus one for the login.
     */
    private synchronized BaseConnection connect() throws Exception {
        if (link != null && link.isConnected()) {
            return link;
        }
        LinkAddress address = new LinkAddress(NimCore.getOptions().linkAddress);
        // With no address, null is returned and every dispatch fails with 415.
        if (!address.isValid()) {
            NimLog.info("no im link address in the options");
            return null;
        }
        if (link == null) {
            // Takes the current account when the link is first made. The link is never rebuilt, so
            // a later account change does not reach its config.
            link = new BaseConnection(registry, new ConnectionConfig(BaseConnection.Type.IM, NimCore.getCurrentAccount()), new RequestCallback() {
                @Override
                public void onOpen() {
                }

                @Override
                public void onStatusChanged(int state) {
                    // Wakes the connect wait on any status change so it checks the link again.
                    synchronized (linkState) {
                        linkState.notifyAll();
                    }
                    if (state == 0) {
                        // A broken link moves the status off LOGINED, so the next connect() logs
                        // in again.
                        setStatus(StatusCode.NET_BROKEN);
                    }
                }

                @Override
                public void onReceive(MessageEvent.Payload payload) {
                    // The login's answer is taken on the link's thread: a handler on the response
                    // thread may be waiting to send until the login has ended.
                    if (loginSerial != 0 && payload.message.getSerialId() == loginSerial) {
                        if (payload.response != null) {
                            // Only a payload the link already decoded ends the login. An undecoded
                            // one is dropped here.
                            pending.handleResponse(payload.response);
                        }
                        return;
                    }
                    RequestDispatcher.this.onReceive(payload);
                }

                @Override
                public void onClose() {
                }
            });
        }
        // The request timeout bounds only the connect. The login then waits up to another timeout.
        long deadline = System.currentTimeMillis() + NimCore.getOptions().getRequestTimeout();
        // The lock is held from connect() to wait(): notifyAll needs it, so a status change cannot
        // slip in before the wait starts.
        synchronized (linkState) {
            if (link.connect(address)) {
                // Rechecks after each wakeup, and stops once the link is no longer connecting.
                while (!link.isConnected() && link.isConnecting() && System.currentTimeMillis() < deadline) {
                    try {
                        // At least 1, because wait(0) would wait with no limit.
                        linkState.wait(Math.max(1, deadline - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and gives up waiting.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        if (!link.isConnected()) {
            return null;
        }
        // Logs in only when not logged in and an account is set. Without an account, the link is
        // returned without logging in.
        if (NimCore.getStatus() != StatusCode.LOGINED && NimCore.getOptions().account != null) {
            login(link);
        }
        return link;
    }

    /**
     * Logs the link in and waits for the answer; the account becomes the current one on success.
     */
    private void login(BaseConnection client) throws Exception {
        final String account = NimCore.getOptions().account;
        // An array so the anonymous task can set it. It is also the monitor the login waits on.
        final StatusCode[] result = new StatusCode[1];
        setStatus(StatusCode.LOGINING);
        CommitRequest task = new CommitRequest(new ImLoginRequest(account, NimCore.getOptions().token), TaskOption.DEFAULT) {
            @Override
            public void onResponse(MessageEvent event) {
                synchronized (result) {
                    result[0] = event.isSuccess() ? StatusCode.LOGINED : StatusCode.statusOfResCode(event.getResCode());
                    result.notifyAll();
                }
            }
        };
        task.getMessage().getHeader().setSerialId((short) (serial.incrementAndGet() & 0x7fff));
        pending.submit(task);
        // Set before the send so the link's thread recognises the answer and takes it itself.
        loginSerial = task.getMessage().getHeader().getSerialId();
        // Locked before the send: onResponse must take this lock, so its notifyAll cannot run
        // before wait() releases it.
        synchronized (result) {
            if (client.send(new PacketChunk(task.getMessage()))) {
                // On timeout, or when the send fails, result stays null and the status becomes
                // UNLOGIN.
                result.wait(NimCore.getOptions().getRequestTimeout());
            }
        }
        // Cleared so later packets go to the response thread again.
        loginSerial = 0;
        if (result[0] == StatusCode.LOGINED) {
            // Set before the status is published, so observers of LOGINED read the new account.
            NimCore.setCurrentAccount(account);
        }
        setStatus(result[0] == null ? StatusCode.UNLOGIN : result[0]);
        if (result[0] == StatusCode.LOGINED) {
            // The sync tasks start only after LOGINED has been published.
            SyncTask.start(registry.getSyncTasks());
        }
    }

    private void setStatus(StatusCode status) {
        // Only a real change is published; setting the same status again is silent.
        if (NimCore.getStatus() != status) {
            NimCore.setStatus(status);
            ObserverNotifier.notifyObservers("AuthServiceObserver/observeOnlineStatus", status);
        }
    }
}
