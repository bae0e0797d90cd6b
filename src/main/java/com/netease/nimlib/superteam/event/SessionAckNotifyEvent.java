package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * Another login of the current account marked a super team session read: the session id and the
 * time it is read up to.
 */
@ResponseId(serviceId = 21, commandId = "115")
public class SessionAckNotifyEvent extends MessageEvent {

    private String sessionId;

    private long time;

    @Override
    public Unpack parse(Unpack body) {
        // The session id is read before the time, the same order SessionAckRequest packs them in.
        // Swapping the reads would misparse the body.
        sessionId = body.popString();
        time = body.popLong();
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
