package com.netease.nimlib.common.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.netease.nimlib.log.NimLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers of the library's own worker threads, one thread per name, started on first use.
 */
public final class HandlerManager {

    /**
     * Name of the thread behind getDefaultHandler(), getHandler() and getHandler(Context).
     */
    private static final String DEFAULT = "NIM-default";

    private static final HandlerManager INSTANCE = new HandlerManager();

    private final Map<String, Handler> handlers = new HashMap<>();

    private HandlerManager() {
    }

    public static HandlerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The handler of the library's default worker thread.
     */
    public static Handler getHandler(Context context) {
        // The context is not used.
        return INSTANCE.getDefaultHandler();
    }

    /**
     * Synchronized so two callers with one name never start two threads. No thread is quit and no
     * handler removed here, so each name keeps its thread for the life of the process.
     */
    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    // a failed job (e.g. a cache write after logout closed the database) is logged
                    // and must not end the thread, or every later job of the name is lost
                    try {
                        super.dispatchMessage(msg);
                    } catch (RuntimeException e) {
                        NimLog.d("HandlerManager", "job on " + name + " failed", e);
                    }
                }
            };
            handlers.put(name, handler);
        }
        return handler;
    }

    public Handler getHandler() {
        return getDefaultHandler();
    }

    public Handler getDefaultHandler() {
        return getHandler(DEFAULT);
    }
}
