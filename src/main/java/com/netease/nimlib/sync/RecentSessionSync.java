package com.netease.nimlib.sync;

import com.netease.nimlib.log.NimLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent sessions of received QChat messages, kept in memory by server: the newest message of
 * each channel and how many messages the server has brought.
 */
public final class RecentSessionSync {

    /**
     * Keyed by server id, then by channel id. Nothing in this class removes entries, so they stay
     * for the life of the process.
     */
    private static final Map<String, Map<Long, RecentSession>> sessions = new HashMap<>();

    private static final Map<String, Long> received = new HashMap<>();

    private RecentSessionSync() {
    }

    /**
     * Takes in the sessions of newly received messages of a server: each replaces its channel's
     * entry when it is newer, and count is added to the server's message count.
     */
    public static synchronized void sync(List<RecentSession> recent, String serverId, int count) {
        Map<Long, RecentSession> channels = sessions.get(serverId);
        if (channels == null) {
            channels = new HashMap<>();
            sessions.put(serverId, channels);
        }
        for (RecentSession session : recent) {
            RecentSession current = channels.get(session.channelId);
            // The <= lets a session with an equal time replace the current one, so the later call
            // wins a tie.
            if (current == null || current.time <= session.time) {
                channels.put(session.channelId, session);
            }
        }
        Long total = received.get(serverId);
        // The count is added whether or not any session replaced an entry, and a server seen for
        // the first time starts from 0. For example, counts 3 then 5 give 8.
        received.put(serverId, (total == null ? 0 : total) + count);
        NimLog.d("RecentSessionSync", "server " + serverId + ": " + channels.size() + " channels, " + received.get(serverId) + " messages");
    }

    /**
     * A channel's newest message: who sent it and when.
     */
    public static final class RecentSession {

        final long channelId;

        final String messageUuid;

        final String fromAccount;

        final long time;

        public RecentSession(long channelId, String messageUuid, String fromAccount, long time) {
            this.channelId = channelId;
            this.messageUuid = messageUuid;
            this.fromAccount = fromAccount;
            this.time = time;
        }
    }
}
