package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The read acks of sessions on this device: for each session the time it is read up to. A time is
 * kept only when it is later than the one kept.
 */
public final class SessionAckCache {

    private static final Map<String, Long> ACK_TIMES = new ConcurrentHashMap<>();

    private SessionAckCache() {
    }

    public static void updateAck(String sessionId, SessionTypeEnum sessionType, long time) {
        // Merging with max keeps the later time. An older ack arriving late cannot move the time
        // back.
        ACK_TIMES.merge(key(sessionId, sessionType), time, Math::max);
    }

    /**
     * The time the session is read up to here; 0 when it was never read.
     */
    public static long getAckTime(String sessionId, SessionTypeEnum sessionType) {
        Long time = ACK_TIMES.get(key(sessionId, sessionType));
        // A session never read gives 0, so any positive time makes isAckNeeded true.
        return time == null ? 0 : time;
    }

    /**
     * Whether the session, read up to the time elsewhere, is not read that far here.
     */
    public static boolean isAckNeeded(String sessionId, SessionTypeEnum sessionType, long time) {
        // An equal time is not later, so it needs no ack.
        return time > getAckTime(sessionId, sessionType);
    }

    /**
     * Marks the session read here up to now.
     */
    public static void markAck(String sessionId, SessionTypeEnum sessionType) {
        // The wall clock time of this device, in milliseconds.
        updateAck(sessionId, sessionType, System.currentTimeMillis());
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        // The type is part of the key so that equal ids of different session types stay apart.
        return sessionType + "/" + sessionId;
    }
}
