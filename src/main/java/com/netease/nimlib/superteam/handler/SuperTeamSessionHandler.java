/*
 * Handles super-team read-ack answers when read acks are enabled in the options. Each returned
 * packet yields a session id and time, which are written into the ack cache and collected as
 * SessionAckItem results for the caller.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionAckCache;
import com.netease.nimlib.session.SessionAckItem;
import com.netease.nimlib.superteam.event.SessionReadAckEvent;

import java.util.List;

/**
 * 超大群已读未读
 */
public class SuperTeamSessionHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        // Result code 700 is let through along with successes; any other failure stops here
        // without a reply.
        if (!event.isSuccess() && event.getResultCode() != 700) {
            return;
        }

        if (!NimCore.getOptions().sessionReadAck) { // 未开启已读功能
            return;
        }

        if (event instanceof SessionReadAckEvent) {
            syncSession((SessionReadAckEvent) event);
        }
    }

    private void syncSession(SessionReadAckEvent event) {
        List<SessionAckItem> items = CollectionUtils.map(event.getPackets(), packet -> {
            SessionTypeEnum sessionType = SessionTypeEnum.SUPER_TEAM;
            String sessionId = packet.getString(2);
            long time = packet.getLong(3);
            SessionAckCache.updateAck(sessionId, sessionType, time);
            return new SessionAckItem(sessionType, sessionId, time);
        });
        // The reply is sent with code 200 even when the event arrived with 700.
        respond(event, items, 200);
    }
}
