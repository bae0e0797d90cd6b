package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * The name the member update handlers use for a server member; it is a
 * {@link QChatServerMemberImpl} read the same way.
 */
public class QChatMemberImpl extends QChatServerMemberImpl {

    /**
     * Null for a null packet.
     */
    public static QChatMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        // Building the subclass keeps the QChatMemberImpl type, and readFrom fills the same fields
        // the parent reads.
        QChatMemberImpl member = new QChatMemberImpl();
        member.readFrom(packet);
        return member;
    }
}
