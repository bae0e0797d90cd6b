package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.common.handler.HandlerManager;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request tasks waiting for their responses, by the serial id of their packet. A task that
 * gets no response in its time is sent again while its option allows, then fails with 408.
 * Stopping keeps the tasks without timing them; starting sends them all again.
 */
public class TaskExecutor {

    /**
     * Keyed by packet serial id, so a second task with the same serial id replaces the first here.
     * Insertion order is the order start() sends them again.
     */
    private final Map<Short, CommitRequest> pending = new LinkedHashMap<>();

    /**
     * Holds only the tasks being timed, and is empty while stopped.
     */
    private final Map<CommitRequest, Runnable> timeouts = new LinkedHashMap<>();

    private Handler handler;

    /**
     * While false, submitted tasks are kept but not timed until start().
     */
    private boolean running = true;

    public void init() {
        handler = HandlerManager.getInstance().getHandler("NIM-task");
    }

    public synchronized boolean submit(Request request) {
        if (!(request instanceof CommitRequest)) {
            return false;
        }
        final CommitRequest task = (CommitRequest) request;
        // Taking the task out first cancels an older timer of the same task, so submitting it
        // again never leaves two timers.
        remove(task);
        pending.put(task.getMessage().getHeader().getSerialId(), task);
        if (running) {
            schedule(task);
        }
        return true;
    }

    private void schedule(final CommitRequest task) {
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                onTimeout(task);
            }
        };
        timeouts.put(task, timeout);
        handler.postDelayed(timeout, task.getTimeout());
    }

    private void onTimeout(CommitRequest task) {
        synchronized (this) {
            // Null means the task was answered, removed or stopped before this ran. It must then
            // neither send again nor fail.
            if (timeouts.remove(task) == null) {
                return;
            }
        }
        // Runs outside the lock, so sending may call back into this executor.
        if (task.retry()) {
            task.execute();
        } else {
            // The task stays pending so the failure reaches its handler like a response would.
            task.onFail((short) 408);
        }
    }

    private void remove(CommitRequest task) {
        Runnable timeout = timeouts.remove(task);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        // Removes the task by identity wherever it is keyed, not by looking up its serial id.
        Iterator<CommitRequest> iterator = pending.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == task) {
                iterator.remove();
            }
        }
    }

    public synchronized BizMessage findMessage(MessageEvent event) {
        CommitRequest task = pending.get(event.getHeader().getSerialId());
        return task == null ? null : task.getMessage();
    }

    /**
     * Ends the task the event answers and hands it the event.
     *
     * @return false when no task waits for it
     */
    public boolean handleResponse(MessageEvent event) {
        CommitRequest task;
        // Removing under the lock lets only one caller end the task. onResponse then runs outside
        // the lock.
        synchronized (this) {
            task = pending.get(event.getHeader().getSerialId());
            if (task == null) {
                return false;
            }
            remove(task);
        }
        task.onResponse(event);
        return true;
    }

    /**
     * Any event is tried as a response, by its serial id.
     */
    public boolean handleEvent(MessageEvent event) {
        return handleResponse(event);
    }

    /**
     * Cancels the timers but keeps the pending tasks, so start() can send them again.
     */
    public synchronized void stop() {
        running = false;
        for (Runnable timeout : timeouts.values()) {
            handler.removeCallbacks(timeout);
        }
        timeouts.clear();
    }

    public void start() {
        List<CommitRequest> tasks;
        synchronized (this) {
            running = true;
            // A copy, so the map may change while the tasks are sent outside the lock.
            tasks = new ArrayList<>(pending.values());
        }
        for (CommitRequest task : tasks) {
            task.execute();
        }
    }

    public synchronized void clear() {
        // running goes back to true so later submits are timed again. stop() has already cancelled
        // every timer.
        stop();
        running = true;
        pending.clear();
    }
}
