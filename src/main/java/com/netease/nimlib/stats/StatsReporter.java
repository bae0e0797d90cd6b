package com.netease.nimlib.stats;

import android.os.SystemClock;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.session.IMMessageImpl;

/**
 * Reports how long handling a received message took, in the log.
 */
public final class StatsReporter {

    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    private StatsReporter() {
    }

    /**
     * @param startTime {@link SystemClock#elapsedRealtime()} when handling the packet began
     */
    public void reportMessage(IMMessageImpl message, long seqId, int flag, long startTime) {
        // elapsedRealtime is monotonic, so wall clock changes do not skew the duration. startTime
        // must come from the same clock.
        NimLog.info("stats", "received " + message.getUuid() + " seq=" + seqId + " flag=" + flag
                + " handled in " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
