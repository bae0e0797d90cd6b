package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

/**
 * The name the banned-members page response uses to read a banned member; the reading is
 * {@link QChatBannedServerMemberImpl#fromPacket(ProtoPacket)}.
 */
public final class BannedServerMemberParser {

    private BannedServerMemberParser() {
    }

    /**
     * Null for a null packet.
     */
    public static QChatBannedServerMember parse(ProtoPacket packet) {
        // This only forwards, so null handling and tags are those of fromPacket.
        return QChatBannedServerMemberImpl.fromPacket(packet);
    }
}
