package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Marks a super team session read up to a time (21/114): the session (team) id, then the time.
 */
public class SessionAckRequest extends BizMessage {

    private final String sessionId;

    private final long time;

    public SessionAckRequest(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 114;
    }

    @Override
    public PacketBuilder packRequest() {
        // The session id goes before the time; SessionAckNotifyEvent reads the same order. Its
        // answer, SessionAckAnswer, has no body.
        return new PacketBuilder().putString(sessionId).putLong(time);
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
