package com.netease.nimlib.push;

import com.netease.nimlib.NimCore;

/**
 * Timeouts of what is sent on a link.
 */
public final class PushTimeout {

    private PushTimeout() {
    }

    /**
     * Work that runs when a request got no answer in time: the request timeout of the options after
     * it was sent.
     */
    public abstract static class TimeoutRunnable implements Runnable {

        private long startTime;

        /**
         * Milliseconds left until the timeout: all of it before the start is marked.
         */
        public long getTimeout() {
            long timeout = NimCore.getOptions().getRequestTimeout();
            return startTime == 0 ? timeout : Math.max(0, startTime + timeout - System.currentTimeMillis());
        }

        public void markStart() {
            startTime = System.currentTimeMillis();
        }
    }
}
