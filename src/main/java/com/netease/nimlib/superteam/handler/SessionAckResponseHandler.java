/*
 * When the server answers a super-team read-ack request, records the acknowledged time for that
 * session in the ack cache and logs it.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionAckCache;
import com.netease.nimlib.superteam.request.SessionAckRequest;

/**
 * 超大群已读回执请求的回调
 */
public class SessionAckResponseHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        // The session id and time come from the original request, not from the answer; if no
        // request is found for the event, nothing is recorded.
        SessionAckRequest request = (SessionAckRequest) getRequest(event);
        if (request != null) {
            SessionAckCache.updateAck(request.getSessionId(), SessionTypeEnum.SUPER_TEAM, request.getTime());
            NimLog.info("super team ack response, sessionId=" + request.getSessionId() + ", timetag=" + request.getTime());
        }
    }
}
