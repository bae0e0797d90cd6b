package com.netease.nimlib.sdk.qchat.model;

import java.util.Map;

/**
 * A channel message with the setters the library uses on it.
 */
public interface QChatMessageInternal extends QChatMessage {

    /**
     * These setters change the message in place, so anything holding the same QChatMessage sees
     * the change.
     */
    void setContent(String content);

    void setRemoteExtension(Map<String, Object> remoteExt);

    void setEnv(String env);

    void setSubType(Integer subType);

    /**
     * Makes this message a reply to the given one, in the given one's thread.
     */
    void setMessageThread(QChatMessage message);
}
