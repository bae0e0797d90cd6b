/*
 * Turns super-team read-ack updates into ack-cache marks from two sources: a single online notify
 * event, and a login-sync event carrying a map of session id to time. Both paths wrap their
 * entries as SessionAckInfo items and pass them through saveSessionAcks. saveSessionAcks marks an
 * ack only where the cache says one is needed for that time. The login path also stores the sync
 * time tag afterwards, and any other event type is ignored.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionAckCache;
import com.netease.nimlib.superteam.event.LoginSyncEvent;
import com.netease.nimlib.superteam.event.SessionAckNotifyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群已读未读信息（在线、登录同步）
 */
public class SessionAckSyncHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (event instanceof SessionAckNotifyEvent) {
            onSessionAckNotify((SessionAckNotifyEvent) event);
        } else if (event instanceof LoginSyncEvent) {
            onLoginSync((LoginSyncEvent) event);
        }
    }

    /**
     * 在线更新单个群已读
     */
    private void onSessionAckNotify(SessionAckNotifyEvent notify) {
        String sessionId = notify.getSessionId();
        long time = notify.getTime();

        SessionAckInfo ackInfo = new SessionAckInfo(sessionId, time);

        // A one-element list lets the single online update reuse the same batch path as login
        // sync.
        ArrayList<SessionAckInfo> sessionAckInfos = new ArrayList<>(1);
        sessionAckInfos.add(ackInfo);
        saveSessionAcks(sessionAckInfos);

        NimLog.info("onOnlineSyncSessionAckNotify, sessionId=" + sessionId + ",time=" + time);
    }


    private void onLoginSync(LoginSyncEvent loginSyncEvent) {
        long syncTimeTag = loginSyncEvent.getSyncTimeTag();
        NimLog.info("onLoginSyncSuperTeamSession syncTimeTag=" + syncTimeTag);

        Map<String, Long> sessionTimes = loginSyncEvent.getSessionTimes();

        List<SessionAckInfo> sessionAckInfos = new ArrayList<>(sessionTimes.size());

        for (Map.Entry<String, Long> entry : sessionTimes.entrySet()) {
            SessionAckInfo ackInfo = new SessionAckInfo(entry.getKey(), entry.getValue());
            sessionAckInfos.add(ackInfo);
        }
        saveSessionAcks(sessionAckInfos);
        // The login sync time is saved only after every entry of the map has gone through the
        // cache.
        UserConfig.setLoginSyncTime(syncTimeTag);
    }

    private void saveSessionAcks(List<SessionAckInfo> sessionAckInfos) {
        for (SessionAckInfo item : sessionAckInfos) {
            NimLog.info("onSuperTeamSessionAck" + item.toString());
            // isAckNeeded decides from the session, type and time whether to mark; entries it
            // rejects are logged but otherwise dropped.
            if (SessionAckCache.isAckNeeded(item.sessionId, item.sessionType, item.time)) {
                SessionAckCache.markAck(item.sessionId, item.sessionType);
            }
        }
    }


    /**
     * Holds one pending ack; the session type is fixed to SUPER_TEAM for every instance.
     */
    class SessionAckInfo {
        SessionTypeEnum sessionType = SessionTypeEnum.SUPER_TEAM;
        String sessionId;
        long time;

        public SessionAckInfo(String sessionId, long time) {
            this.sessionId = sessionId;
            this.time = time;
        }

        @Override
        public String toString() {
            return "SessionAckInfo{" +
                    "sessionType=" + sessionType +
                    ", sessionId='" + sessionId + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

}
