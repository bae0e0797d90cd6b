package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelOnlineMember;

/**
 * A member in an RTC channel's room, read from a property packet (tag 3 accid, as in the other
 * member packets).
 */
public class QChatRTCChannelOnlineMemberImpl implements QChatRTCChannelOnlineMember {

    private String accid;

    @Override
    public String getAccid() {
        return accid;
    }

    /**
     * Null for a null packet.
     */
    public static QChatRTCChannelOnlineMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatRTCChannelOnlineMemberImpl member = new QChatRTCChannelOnlineMemberImpl();
        // Only tag 3 is read; all other tags in the packet are ignored.
        member.accid = packet.getString(3);
        return member;
    }

    @Override
    public String toString() {
        return "QChatRTCChannelOnlineMemberImpl{accid='" + accid + "'}";
    }
}
