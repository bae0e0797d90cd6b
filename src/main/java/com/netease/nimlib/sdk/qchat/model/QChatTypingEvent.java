package com.netease.nimlib.sdk.qchat.model;

import java.util.Map;

/**
 * Someone is typing in a channel.
 */
public interface QChatTypingEvent {

    long getServerId();

    long getChannelId();

    String getFromAccount();

    String getFromNick();

    long getTime();

    /**
     * The extension as a map, unlike the JSON strings of system notifications.
     */
    Map<String, Object> getExtension();
}
