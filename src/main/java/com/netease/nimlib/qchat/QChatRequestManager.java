/*
 * Keeps one response worker thread and one response session per request address, and creates both
 * on first request while the manager is running. Each session passes responses to QChatCore:
 * matched responses go to handleResponse, and fallback ones go to handleNotification. stop shuts
 * down every thread and clears both maps, so a later start builds fresh threads and sessions on
 * demand.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.biz.channel.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.concurrent.thread.WorkerThread;
import com.netease.nimlib.qchat.transport.ResponseSession;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 请求管理器
 * <p>
 * 管理请求的接口通道
 */
public class QChatRequestManager {

    /**
     * 每个地址对应的响应处理线程
     */
    private final ConcurrentMap<String, WorkerThread> responseThreads = new ConcurrentHashMap<>();

    /**
     * 每个地址对应的会话
     */
    private final ConcurrentMap<String, ResponseSession> sessions = new ConcurrentHashMap<>();

    /**
     * 管理器是否启动
     */
    private boolean running;

    /**
     * 转交给 QChatCore 处理的回调
     */
    private ResponseHandler responseCallback = new ResponseHandler() {

        @Override
        public boolean onResponse(MessageEvent response) {
            return QChatCore.getInstance().handleResponse(response);
        }

        @Override
        public boolean onResponseFallback(MessageEvent response) {
            return QChatCore.getInstance().handleNotification(response);
        }
    };

    /**
     * 获取或创建响应处理线程
     *
     * @param url 请求地址
     * @return 响应处理线程，未启动时返回 null
     */
    private synchronized WorkerThread getResponseThread(String url) {
        // Returns null while stopped, so no thread is created after stop.
        if (!running) {
            return null;
        }

        WorkerThread thread = responseThreads.get(url);
        if (thread == null) {
            // The thread is launched before it is stored, so any thread taken from the map is
            // already running.
            thread = new WorkerThread("QChat-MessageEvent-" + url, WorkerThread.DEFAULT_PRIORITY, false);
            thread.launch();
            responseThreads.put(url, thread);
        }
        return thread;
    }

    /**
     * 获取或创建会话
     *
     * @param url 请求地址
     * @return 会话，未启动时返回 null
     */
    public synchronized ResponseSession getSession(String url) {
        if (!running) {
            return null;
        }

        ResponseSession session = sessions.get(url);
        if (session == null) {
            // getResponseThread also synchronizes on this object, and Java monitors are reentrant,
            // so this nested call does not block.
            WorkerThread thread = getResponseThread(url);
            if (thread == null) {
                return null;
            }
            session = new ResponseSession(thread, responseCallback);
            sessions.put(url, session);
        }
        return session;
    }

    /**
     * 开启请求管理器
     */
    synchronized void start() {
        running = true;
    }

    /**
     * 关闭请求管理器
     */
    synchronized void stop() {
        running = false;
        for (WorkerThread thread : responseThreads.values()) {
            // Every thread is shut down before the maps are cleared, so no launched thread is left
            // without a reference.
            thread.shutdown();
        }

        responseThreads.clear();
        sessions.clear();
    }

}
