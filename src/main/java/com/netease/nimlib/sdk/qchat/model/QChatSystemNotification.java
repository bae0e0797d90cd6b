package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.util.List;

/**
 * A system notification sent to a server, a channel or some accounts.
 */
public interface QChatSystemNotification {

    /**
     * The target kind; it tells which of the server id, channel id and account list name the
     * receivers.
     */
    QChatSystemMessageToType getToType();

    long getServerId();

    long getChannelId();

    List<String> getToAccids();

    String getFromAccount();

    String getFromNick();

    long getTime();

    long getUpdateTime();

    QChatSystemNotificationType getType();

    /**
     * The id the client made for the notification.
     */
    String getMsgIdClient();

    /**
     * The id the server gave the notification.
     */
    long getMsgIdServer();

    String getBody();

    /**
     * Attachment as a JSON string.
     */
    String getAttach();

    /**
     * Extension as a JSON string.
     */
    String getExtension();

    /**
     * A raw int, unlike the enum returned by getType.
     */
    int getStatus();

    /**
     * Push payload as a JSON string.
     */
    String getPushPayload();

    String getPushContent();

    boolean isPersistEnable();

    boolean isPushEnable();

    boolean isNeedBadge();

    boolean isNeedPushNick();

    boolean isRouteEnable();

    String getEnv();
}
