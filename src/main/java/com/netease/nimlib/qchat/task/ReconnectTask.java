/*
 * Schedules delayed QChat session refreshes on an Android Handler, backing off linearly and giving
 * up after a fixed number of attempts. schedule posts this Runnable. run rechecks the network and
 * the login state before calling QChatCore.refreshSession, and the counter grows only when a
 * refresh actually happens. reset cancels any pending post and restarts the count from zero.
 */
package com.netease.nimlib.qchat.task;

import android.os.Handler;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.QChatLoginState;
import com.netease.nimlib.sdk.StatusCode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 重连任务
 */
public class ReconnectTask implements Runnable {
    private final Handler handler;
    private final AtomicInteger reconnectCount = new AtomicInteger(0);

    /**
     * The handler may be null; in that case schedule always refuses and cancel does nothing.
     */
    public ReconnectTask(Handler handler) {
        this.handler = handler;
        reconnectCount.set(0);
    }

    public void reset() {
        cancel();
        reconnectCount.set(0);
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    /**
     * 延迟安排重连
     */
    public boolean schedule() {
        if (!isNetworkAvailable()) {
            return false;
        }

        if (!isUnderReconnectLimit()) {
            return false;
        }

        if (!hasHandler()) {
            return false;
        }

        // The delay grows by one second for each attempt already made. Zero attempts give 1000 ms,
        // three give 4000 ms, and the twentieth attempt, at count 19, waits 20000 ms.
        int delay = 1000 + getReconnectCount() * 1000;
        handler.postDelayed(this, delay);

        NimLog.info("schedule qchat reconnect task,  delay=" + delay);
        return true;
    }

    @Override
    public void run() {
        // Removes any other pending posts of this task, so stacked schedule calls lead to a single
        // refresh.
        handler.removeCallbacks(this);

        if (!isNetworkAvailable()) {
            return;
        }

        if (!checkQChatStatus()) {
            return;
        }

        // The count is incremented only here, after both checks pass, so skipped runs do not use
        // up the limit that schedule checks.
        NimLog.info("do qchat reconnect,  reconnect count=" + incrementReconnectCount());
        QChatCore.getInstance().refreshSession();
    }

    private boolean isNetworkAvailable() {
        if (!QChatCore.getInstance().isNetworkAvailable()) {
            NimLog.info("cancel qchat reconnect as network is unavailable in INDEPENDENT MODE");
            return false;
        }
        return true;
    }

    private boolean checkQChatStatus() {
        StatusCode code = QChatLoginState.getInstance().getStatus();
        if (code == null || !code.shouldReLogin()) { // 判断是否可以重连
            NimLog.info("cancel qchat reconnect, as qchat status is " + code);
            return false;
        }
        return true;
    }

    private boolean isUnderReconnectLimit() {
        // Once 20 attempts have been counted, schedule refuses until reset is called.
        if (getReconnectCount() >= 20) { // 重连次数
            NimLog.info("cancel qchat reconnect, as reconnect count over limit");
            return false;
        }
        return true;
    }

    private boolean hasHandler() {
        if (handler == null) {
            NimLog.info("cancel qchat reconnect, as handler is null");
            return false;
        }
        return true;
    }

    private int getReconnectCount() {
        return reconnectCount.get();
    }

    private int incrementReconnectCount() {
        return reconnectCount.addAndGet(1);
    }
}
