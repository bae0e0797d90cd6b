/*
 * Serializes requests to turn third-party push on or off, so that only one runs at a time. enqueue
 * adds a SwitchTask, and drainQueue posts a step to the handler that starts the next task only
 * when none is running. finishTask replies to the task's transaction with a result code, clears
 * runningTask and drains again, so every path through runTask has to end in finishTask or the
 * queue stalls. Enabling registers with the platform's push service under a 30-second timeout, and
 * when no push type was given it commits the returned token to the server before saving it.
 * Disabling commits an empty token for the current platform, then clears the saved token and
 * resets the platform. runningTask and timeoutTask are shared between the handler thread, the
 * registrar callback and the background commits.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.request.CommitRequest;
import com.netease.nimlib.common.handler.HandlerManager;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.register.MixPushRegistrar;
import com.netease.nimlib.mixpush.request.TokenCommitParam;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class MixPushSwitchManager {
    /**
     * Pending tasks in arrival order, taken one at a time by drainQueue.
     */
    private Queue<SwitchTask> taskQueue = new LinkedList<>();
    /**
     * The task in progress, or null when idle; while it is non-null, drainQueue starts nothing
     * else.
     */
    private SwitchTask runningTask;
    private Handler handler;
    /**
     * The pending 30-second timeout for the current enable; onResult and finishTask set it to
     * null, so a null value tells a late registrar callback that its task is already over.
     */
    private Runnable timeoutTask = null;

    /**
     * A pushType of -1 means the current platform's type; request receives the result code and may
     * be null.
     */
    void enqueue(boolean enable, Transaction request, int pushType) {
        taskQueue.offer(new SwitchTask(enable, request, pushType));
        drainQueue();
    }

    /**
     * Posting instead of running directly starts each task on the handler thread, and keeps
     * finishTask from re-entering runTask inside the finished task's callback.
     */
    private void drainQueue() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (MixPushSwitchManager.this) {
                    if (runningTask == null && !taskQueue.isEmpty()) {
                        runningTask = taskQueue.poll();
                        runTask();
                    }
                }
            }
        });
    }

    private synchronized void runTask() {
        if (runningTask == null) {
            NimLog.error("MixPushSwitchManager", "runTask but runningTask is null");
            return;
        }

        // Only tasks with an unspecified type (-1) fail when not logged in, with code 1; tasks
        // naming a type skip this check.
        if (NimCore.getStatus() != StatusCode.LOGINED && runningTask.pushType == -1) {
            NimLog.info((runningTask.enable ? "enable" : "disable") + " mix push failed, reason: offline");
            finishTask(1);
            return;
        }
        // Each commit acquires it before sending, waiting at most 30 seconds, and releases it when
        // the server answers.
        final Semaphore semaphore = new Semaphore(1);
        if (runningTask.enable) {
            // 未指定推送类型(-1)时使用当前平台的类型，并需要提交token
            boolean isCommitRequired = runningTask.pushType == -1;
            // For example, a task with pushType 5 keeps 5 and skips the commit, while -1 becomes
            // the platform's type and is committed.
            final int pushType = runningTask.pushType != -1 ? runningTask.pushType : MixPushPlatform.getPushType();

            NimLog.debug("enable mix push begin...");
            // A type of 0 means no supported push service, which ends the task with code 2.
            if (pushType == 0) {
                NimLog.info("enable mix push failed, reason: unsupport");
                finishTask(2);
            } else {
                // Captured so the callback can check that it still belongs to the running task.
                final SwitchTask task = runningTask;
                MixPushCallback callback = new MixPushCallback() {
                    @Override
                    public void onResult(final PushToken token) {
                        // A null timeoutTask, or another running task, means this task already
                        // finished (by timeout or otherwise), so a late token is dropped instead
                        // of finishing a newer task.
                        if (timeoutTask == null || runningTask != task) {
                            return;
                        }
                        getHandler().removeCallbacks(timeoutTask);
                        timeoutTask = null;
                        // A missing or empty token ends the task with code 3.
                        if (token != null && !token.isEmpty()) {
                            // Enables with an explicit type finish with 200 as soon as a token
                            // arrives, without committing it or setting the enabled flag.
                            if (isCommitRequired) {
                                // The commit runs on AsyncTask's executor, off the handler thread.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            semaphore.tryAcquire(30, TimeUnit.SECONDS);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        RequestDispatcher.getInstance().send(new CommitRequest(new TokenCommitParam(token)) {
                                            @Override
                                            public void onResult(MessageEvent event) {
                                                NimLog.info("commit mix push token on result");
                                                semaphore.release();
                                                // The token is saved and the enabled flag set only
                                                // when the server accepts; in either case the
                                                // server's code becomes the task's result.
                                                if (event.isSuccess()) {
                                                    PushToken.saveToken(token);
                                                    UserConfig.setMixPushEnabled(true);
                                                    NimLog.info("enable mix push success");
                                                } else {
                                                    NimLog.info("enable mix push failed, error code=" + event.getCode());
                                                }
                                                finishTask(event.getCode());
                                            }
                                        });
                                    }
                                });
                            } else {
                                finishTask(200);
                            }
                        } else {
                            NimLog.info("enable mix push failed, reason: token null");
                            finishTask(3);
                        }
                    }
                };
                // 超时30s的实现任务
                timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        NimLog.info("enable mix push time out");
                        finishTask(8);
                    }
                };
                // If no token arrives within 30 seconds, the task ends with code 8 and any later
                // token is dropped.
                getHandler().postDelayed(timeoutTask, 30 * 1000);
                MixPushConfig mixPushConfig = NimCore.getOptions().mixPushConfig;
                Context context = NimCore.getContext();
                // With autoSelectPushType set, the registrar picks the platform itself; otherwise
                // it is given the resolved type.
                if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
                    MixPushRegistrar.register(context, callback);
                } else {
                    MixPushRegistrar.register(context, pushType, callback);
                }
            }
        } else {
            // Disabling ignores the task's pushType and sends an empty token value for the current
            // platform's type.
            final int pushType = MixPushPlatform.getPushType();
            NimLog.debug("disable mix push begin...");
            final String key = MixPushUtils.getPushName(pushType);
            final PushToken pushToken = new PushToken(pushType, key, "");
            AsyncTask.execute(new Runnable() {
                @Override
                         public void run() {
                    try {
                        semaphore.tryAcquire(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    RequestDispatcher.getInstance().send(new CommitRequest(new TokenCommitParam(pushToken)) {
                        @Override
                        public void onResult(MessageEvent event) {
                            semaphore.release();
                            NimLog.info("commit mix push token on result");
                            // On success, the saved token is cleared, the enabled flag is set to
                            // false and the platform is reset; the code is reported either way.
                            if (event.isSuccess()) {
                                PushToken.saveToken(null);
                                UserConfig.setMixPushEnabled(false);
                                MixPushPlatform.reset();
                                NimLog.info("disable mix push success");
                            } else {
                                NimLog.info("disable mix push failed, error code=" + event.getCode());
                            }
                            finishTask(event.getCode());
                        }
                    });
                }
            });
        }
    }

    /**
     * Ends the running task; if it is already null, this only logs. Clearing timeoutTask here
     * makes a late onResult drop its token.
     */
    private synchronized void finishTask(int code) {
        if (runningTask == null) {
            NimLog.error("MixPushSwitchManager", "replyTask but runningTask is null");
            return;
        }
        timeoutTask = null;
        // A task with a null request is only logged, so no caller receives its code.
        if (runningTask.request != null) {
            runningTask.request.reply(code).deliver();
            NimLog.debug((runningTask.enable ? "enable" : "disable") + " mix push end");
        } else {
            NimLog.info("runningTask with null: " + String.format("[%s, null]", runningTask.enable));
        }
        runningTask = null;
        drainQueue();
    }

    /**
     * Created lazily on first use from the application context.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = HandlerManager.getHandler(NimCore.getContext());
        }
        return handler;
    }

    /**
     * One queued enable or disable request, fixed at construction.
     */
    class SwitchTask {
        final boolean enable;
        final Transaction request;
        final int pushType;

        public SwitchTask(boolean enable, Transaction request, int pushType) {
            this.enable = enable;
            this.request = request;
            this.pushType = pushType;
        }
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created once and only then.
     */
    static class InstanceHolder {
        public final static MixPushSwitchManager INSTANCE = new MixPushSwitchManager();
    }

    static MixPushSwitchManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
