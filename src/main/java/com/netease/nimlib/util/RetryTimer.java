package com.netease.nimlib.util;

/**
 * A retry budget: once started, up to count timeouts within the examine period may be retried.
 */
public class RetryTimer {

    private final long examinePeriod;

    private final int count;

    private int left;

    private long deadline;

    public RetryTimer(long examinePeriod, int count) {
        this.examinePeriod = examinePeriod;
        this.count = count;
    }

    /**
     * Refills the budget and restarts the period, so calling it again starts a fresh budget.
     */
    public synchronized void startTimer() {
        left = count;
        deadline = System.currentTimeMillis() + examinePeriod;
    }

    /**
     * Only empties the budget; the deadline is left as it was.
     */
    public synchronized void stopTimer() {
        left = 0;
    }

    /**
     * @return whether the timed-out work may be tried again
     */
    public synchronized boolean onTimeout() {
        // Before any start the budget is 0, so nothing is retried. A timeout exactly at the
        // deadline still counts. With count 3 and period 10000, the first three timeouts within 10
        // s answer true and the fourth answers false.
        if (left <= 0 || System.currentTimeMillis() > deadline) {
            left = 0;
            return false;
        }
        left--;
        return true;
    }
}
