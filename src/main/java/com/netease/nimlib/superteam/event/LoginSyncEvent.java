package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The read acks of the current account's super team sessions made after the login sync time tag,
 * pushed before the sync's end: the new time tag, then a count and for each session its id and
 * the time it is read up to.
 */
@ResponseId(serviceId = 21, commandId = "113")
public class LoginSyncEvent extends MessageEvent {

    private long syncTimeTag;

    /**
     * Keeps the pushed order. A session id sent twice keeps its first position and takes its last
     * time.
     */
    private final Map<String, Long> sessionTimes = new LinkedHashMap<>();

    @Override
    public Unpack parse(Unpack body) {
        // Read in wire order: the time tag, the count, then one id and time pair per session.
        syncTimeTag = body.popLong();
        int size = body.popSize();
        for (int i = 0; i < size; i++) {
            sessionTimes.put(body.popString(), body.popLong());
        }
        return null;
    }

    public long getSyncTimeTag() {
        return syncTimeTag;
    }

    public Map<String, Long> getSessionTimes() {
        return sessionTimes;
    }
}
