/*
 * Decodes the reply to adding a role to a member. One property packet is unpacked from the buffer
 * and logged with the result code when a push packet is attached. It is then converted into a
 * member-role model that callers read through getMemberRole.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

/**
 * 给成员添加角色
 */
@ResponseId(serviceId = 24, commandId = "69")
public class QChatAddMemberRoleResponse extends MessageEvent {

    /**
     * Null until parseResponse has reached its conversion step.
     */
    private QChatMemberRole memberRole;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAddMemberRoleResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatAddMemberRoleResponse end ****************");
        }
        // Conversion runs after logging, so the raw property is already in the log if fromPacket
        // throws.
        memberRole = QChatMemberRoleImpl.fromPacket(property);
        return null;
    }

    public QChatMemberRole getMemberRole() {
        return memberRole;
    }

}
