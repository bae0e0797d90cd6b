/*
 * Routes QChat requests into one TaskExecutor per channel id, each created on the first submit for
 * that id. Incoming responses and events are offered to each channel executor in turn until one
 * accepts. The map is created once through double-checked locking, and executors are added or
 * cleared only under the group's monitor. Lookups read the volatile field into a local and iterate
 * without locking. startAll, stopAll and clearAll act on every executor present at that moment.
 */
package com.netease.nimlib.qchat.task;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.Request;
import com.netease.nimlib.biz.task.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QChatTaskGroup extends TaskExecutor {

    /**
     * Stays null until the first submit. Once created it is only ever emptied, never set back to
     * null. Concurrent, since responses are routed through it without the group's lock.
     */
    private volatile Map<String, TaskExecutor> tasks;

    public QChatTaskGroup() {
        // the tasks newly created on demand
    }

    @Override
    public void init() {
        // keep blank
    }

    @Override
    public void clear() {
        // Clears each channel executor before removing them all from the map. The map object
        // itself is kept, so later submits create fresh executors in it. The null check outside
        // the lock is enough because of the field's lifecycle rule stated above.
        if (tasks != null) {
            synchronized (this) {
                for (TaskExecutor task : tasks.values()) {
                    task.clear();
                }
                tasks.clear();
            }
        }
    }

    @Override
    public BizMessage findMessage(MessageEvent event) {
        // Copies the volatile field into a local so the null check and the loop use the same
        // reference. The first executor that recognises the event wins, in ConcurrentHashMap's
        // unspecified iteration order.
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks != null) {
            for (TaskExecutor task : tasks.values()) {
                BizMessage bizMsg = task.findMessage(event);
                if (bizMsg != null) {
                    return bizMsg;
                }
            }
        }
        return null;
    }

    @Override
    public boolean submit(Request request) {
        // Only QChatTask requests are accepted; any other Request returns false. The channel id
        // selects the executor, creating it if needed. For example, two tasks with channel "a"
        // share one executor, while a task with channel "b" gets another.
        if (request instanceof QChatTask) {
            String channelId = ((QChatTask) request).getChannelId();
            TaskExecutor task = getOrCreateTask(channelId);
            return (task != null && task.submit(request));
        } else {
            return false;
        }
    }

    @Override
    public boolean handleResponse(MessageEvent event) {
        // Stops at the first executor whose handleResponse returns true; a result of false means
        // no channel claimed the response.
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks != null) {
            for (TaskExecutor task : tasks.values()) {
                if (task.handleResponse(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean handleEvent(MessageEvent event) {
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks != null) {
            for (TaskExecutor task : tasks.values()) {
                if (task.handleEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing before the first submit, because the map does not exist yet. The group lock
     * keeps new executors from being added while the loop runs.
     */
    public synchronized void startAll() {
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks == null) {
            return;
        }

        for (TaskExecutor task : tasks.values()) {
            task.start();
        }
    }

    public synchronized void stopAll() {
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks == null) {
            return;
        }

        for (TaskExecutor task : tasks.values()) {
            task.stop();
        }
    }

    /**
     * Same effect as clear, except the lock is taken before the null check too.
     */
    public synchronized void clearAll() {
        Map<String, TaskExecutor> tasks = this.tasks;
        if (tasks == null) {
            return;
        }

        for (TaskExecutor task : tasks.values()) {
            task.clear();
        }
        tasks.clear();
    }

    /**
     * Double-checked creation. The unsynchronized read avoids locking once the map exists, and the
     * second read inside the lock stops two threads from each installing a map. The volatile field
     * makes the new map visible to the lock-free readers.
     */
    private Map<String, TaskExecutor> getOrCreateTasks() {
        if (tasks == null) {
            synchronized (this) {
                if (tasks == null) {
                    tasks = new ConcurrentHashMap<>(1);
                }
            }
        }
        return tasks;
    }

    private TaskExecutor getOrCreateTask(String channelId) {
        // After getOrCreateTasks, the tasks != null test always holds. The lock and the second get
        // stop two threads submitting to the same new channel from each creating an executor. Each
        // new executor gets init() before it is visible in the map.
        TaskExecutor task = getOrCreateTasks().get(channelId);
        if (task == null && tasks != null) {
            synchronized (this) {
                task = tasks.get(channelId);
                if (task == null) {
                    task = new TaskExecutor();
                    task.init();
                    tasks.put(channelId, task);
                }
            }
        }

        return task;
    }

}
