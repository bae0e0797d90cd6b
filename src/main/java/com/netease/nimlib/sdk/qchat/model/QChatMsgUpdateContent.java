package com.netease.nimlib.sdk.qchat.model;

import java.util.Map;

/**
 * What an update changed in a message.
 */
public interface QChatMsgUpdateContent {

    /**
     * The server status after the update, as a raw int.
     */
    int getServerStatus();

    String getContent();

    Map<String, Object> getRemoteExtension();
}
