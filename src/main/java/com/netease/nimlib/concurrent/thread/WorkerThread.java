package com.netease.nimlib.concurrent.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * A named thread that runs posted work in order.
 */
public class WorkerThread {

    /**
     * A Process thread priority, as HandlerThread takes it, not a java.lang.Thread priority.
     */
    public static final int DEFAULT_PRIORITY = Process.THREAD_PRIORITY_DEFAULT;

    private final String name;

    private final int priority;

    private HandlerThread thread;

    private Handler handler;

    /**
     * @param startNow whether the thread starts at once instead of at {@link #launch()}
     */
    public WorkerThread(String name, int priority, boolean startNow) {
        this.name = name;
        this.priority = priority;
        if (startNow) {
            launch();
        }
    }

    public synchronized void launch() {
        // Calling this twice keeps the first thread. After shutdown, calling it starts a new
        // thread.
        if (thread == null) {
            thread = new HandlerThread(name, priority);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Runs the work on this thread; dropped once the thread is shut down or before launch.
     */
    public synchronized void execute(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public synchronized void shutdown() {
        if (thread != null) {
            // Work posted before this still runs. Later execute calls are dropped because the
            // handler is null.
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
