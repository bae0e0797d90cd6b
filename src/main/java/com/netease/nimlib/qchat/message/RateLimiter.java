package com.netease.nimlib.qchat.message;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Limits calls per key (a channel id) to one per interval, plus the given number of extra calls
 * inside the same interval. A call counts only once it is recorded.
 */
class RateLimiter {

    private final long intervalMillis;

    private final int extraCalls;

    private final Map<Long, Deque<Long>> records = new HashMap<>();

    RateLimiter(long intervalMillis, int extraCalls) {
        this.intervalMillis = intervalMillis;
        // A negative extra count is raised to 0, so the limit never drops below one call per
        // interval.
        this.extraCalls = Math.max(0, extraCalls);
    }

    synchronized boolean isAllowed(long key) {
        Deque<Long> times = records.get(key);
        // A key with no recorded calls is allowed, and checking it adds no entry.
        if (times == null) {
            return true;
        }
        prune(times, now());
        // Each call still inside the interval counts. With extraCalls 2, three recorded calls
        // block the next until the oldest ages out.
        return times.size() <= extraCalls;
    }

    synchronized void record(long key) {
        long now = now();
        Deque<Long> times = records.get(key);
        if (times == null) {
            times = new ArrayDeque<>();
            records.put(key, times);
        }
        prune(times, now);
        times.addLast(now);
    }

    private void prune(Deque<Long> times, long now) {
        // A record ages out exactly intervalMillis after it was made, not one millisecond later.
        while (!times.isEmpty() && now - times.peekFirst() >= intervalMillis) {
            times.pollFirst();
        }
    }

    private static long now() {
        // nanoTime does not move with wall-clock changes, so setting the device clock neither
        // frees nor blocks a key.
        return System.nanoTime() / 1000000L;
    }
}
