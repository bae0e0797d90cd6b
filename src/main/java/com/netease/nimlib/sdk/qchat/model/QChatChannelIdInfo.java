/*
 * Immutable pair of boxed ids naming a channel. Equality and hash both come from the two ids, so
 * the pair can serve as a map or set key.
 */
package com.netease.nimlib.sdk.qchat.model;

import java.util.Objects;

/**
 * Identifies a channel by its server id and channel id. Two infos with the same ids are equal.
 */
public class QChatChannelIdInfo {

    private final Long serverId;
    private final Long channelId;

    public QChatChannelIdInfo(Long serverId, Long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so the method returns false in that case.
        if (!(o instanceof QChatChannelIdInfo)) {
            return false;
        }
        QChatChannelIdInfo that = (QChatChannelIdInfo) o;
        // Objects.equals counts two null ids as equal. For example, (1, null) equals (1, null) but
        // not (1, 5).
        return Objects.equals(serverId, that.serverId) && Objects.equals(channelId, that.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serverId, channelId);
    }

    @Override
    public String toString() {
        return "QChatChannelIdInfo{serverId=" + serverId + ", channelId=" + channelId + '}';
    }
}
