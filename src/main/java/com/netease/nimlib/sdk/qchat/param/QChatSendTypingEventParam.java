package com.netease.nimlib.sdk.qchat.param;

import java.util.Map;
import java.util.UUID;

/**
 * Tells a channel that this user is typing. The client-side id (uuid) is made when the param is
 * made; the extension is optional.
 */
public class QChatSendTypingEventParam {

    private final long serverId;
    private final long channelId;
    private final String uuid;
    private Map<String, Object> extension;

    public QChatSendTypingEventParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
        // A new random id for each param object, so reusing one param reuses its id, and a fresh
        // param gets a fresh one.
        this.uuid = UUID.randomUUID().toString();
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getUuid() {
        return uuid;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
