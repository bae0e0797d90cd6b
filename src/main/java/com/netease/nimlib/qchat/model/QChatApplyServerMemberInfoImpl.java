package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * What the server answers to an apply to join: the apply's request id (tag 1, the tag the accept
 * request sends it under) and when the apply expires (tag 2).
 */
public class QChatApplyServerMemberInfoImpl {

    /**
     * Set only by fromPacket. With no setters, the values stay as read.
     */
    private long requestId;
    private long expireTime;

    public long getRequestId() {
        return requestId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Null for a null packet.
     */
    public static QChatApplyServerMemberInfoImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatApplyServerMemberInfoImpl info = new QChatApplyServerMemberInfoImpl();
        // Tag 1 must stay the same as the tag the accept request sends the request id under.
        info.requestId = packet.getLong(1);
        info.expireTime = packet.getLong(2);
        return info;
    }

    @Override
    public String toString() {
        return "QChatApplyServerMemberInfoImpl{requestId=" + requestId + ", expireTime=" + expireTime + '}';
    }
}
