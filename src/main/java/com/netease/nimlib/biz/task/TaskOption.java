package com.netease.nimlib.biz.task;

/**
 * How long a request task waits for its response, and how many times it is sent again when it
 * times out.
 */
public class TaskOption {

    /**
     * No retry and a 30 second wait.
     */
    public static final TaskOption DEFAULT = new TaskOption(0, 30);

    private final int retryCount;

    private final int timeoutSeconds;

    /**
     * The retry count comes first and the seconds second. Swapping them still compiles.
     */
    public TaskOption(int retryCount, int timeoutSeconds) {
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
