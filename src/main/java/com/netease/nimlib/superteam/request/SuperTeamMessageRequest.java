/*
 * Sends a super team message on service 21, command 17, reusing MessageSendRequest's packing.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.message.MessageSendRequest;
import com.netease.nimlib.session.IMMessageImpl;

/**
 * 发送群组消息
 */
public class SuperTeamMessageRequest extends MessageSendRequest {

    public SuperTeamMessageRequest(IMMessageImpl message, String superTeamId, String sessionId, String route, boolean resend, String conversationId) {
        // All six arguments pass through unchanged, and the superclass's seventh argument is
        // always null here.
        super(message, superTeamId, sessionId, route, resend, conversationId, null);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 17;
    }
}
