package com.netease.nimlib.sdk.qchat.model;

import java.util.Map;

/**
 * Who updated a message or a system notification, and the note and push settings of the update.
 */
public interface QChatMsgUpdateInfo {

    String getOperatorAccount();

    int getOperatorClientType();

    String getPostscript();

    String getExtension();

    String getPushContent();

    /**
     * The payload as a map here, whereas QChatSystemNotification.getPushPayload returns a JSON
     * string.
     */
    Map<String, Object> getPushPayload();

    String getEnv();

    boolean isRouteEnable();
}
