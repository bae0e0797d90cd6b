/*
 * Decodes the server's reply to adding a member role on a channel category. The body is one
 * property packet; parse logs it when a header is present, then converts it into a
 * QChatChannelCategoryMemberRole that callers read through getCategoryMemberRole once parse has
 * run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

@ResponseId(serviceId = 24, commandId = "87")
public class QChatAddChannelCategoryMemberRoleResponse extends MessageEvent {

    /**
     * Null until parse runs; after that it holds whatever
     * QChatChannelCategoryMemberRoleImpl.fromProperty builds from the single reply packet.
     */
    private QChatChannelCategoryMemberRole categoryMemberRole;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // The whole body is one packet, read first so the raw packet can be logged below.
        ProtoPacket packet = PackHelper.unpackProperty(unpack);
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatAddChannelCategoryMemberRoleResponse begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "property", packet);
            NimLog.logLine("************ QChatAddChannelCategoryMemberRoleResponse end ****************");
        }
        // Conversion runs after logging, so the raw packet is already in the log if fromProperty
        // throws.
        categoryMemberRole = QChatChannelCategoryMemberRoleImpl.fromProperty(packet);
        // Returns null; the decoded result is kept in the field instead.
        return null;
    }

    public QChatChannelCategoryMemberRole getCategoryMemberRole() {
        return categoryMemberRole;
    }
}
