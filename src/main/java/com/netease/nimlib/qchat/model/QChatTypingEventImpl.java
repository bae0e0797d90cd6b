/*
 * Typing event built from a system notification by copying its server id, channel id, sender
 * account, nick, time and raw extension string.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;

import java.util.Map;

public class QChatTypingEventImpl implements QChatTypingEvent {
    private long serverId;
    private long channelId;
    private String fromAccount;
    private String fromNick;
    private long time;
    private String extensionJson;

    public QChatTypingEventImpl() {
    }

    public long getServerId() {
        return this.serverId;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public String getFromNick() {
        return this.fromNick;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Converts the stored JSON text through JsonMapUtils.toMap on each call instead of keeping a
     * parsed map.
     */
    public Map<String, Object> getExtension() {
        return JsonMapUtils.toMap(this.extensionJson);
    }

    /**
     * tipsMessage must be non-null, because its getters are called without a check. The extension
     * is stored as raw JSON text and is parsed only when getExtension is called.
     */
    public static QChatTypingEventImpl fromNotification(QChatSystemNotificationImpl tipsMessage) {
        QChatTypingEventImpl event = new QChatTypingEventImpl();
        event.serverId = tipsMessage.getServerId();
        event.channelId = tipsMessage.getChannelId();
        event.fromAccount = tipsMessage.getFromAccount();
        event.fromNick = tipsMessage.getFromNick();
        event.time = tipsMessage.getTime();
        event.extensionJson = tipsMessage.getExtension();
        return event;
    }
}
