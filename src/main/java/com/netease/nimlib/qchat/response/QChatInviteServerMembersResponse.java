/*
 * Decodes the reply to inviting members onto a server. The body is read in a fixed order: a string
 * list of failed account ids, a string list of banned account ids, and then, only if bytes remain,
 * one property packet turned into an InviteServerMemberInfo. All three results are read through
 * getters after parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.InviteServerMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请服务器成员入群
 */
@ResponseId(serviceId = 24, commandId = "36")
public class QChatInviteServerMembersResponse extends MessageEvent {

    /**
     * An ArrayList copy of the first string list in the body.
     */
    private List<String>                     failedAccids;
    private List<String>                     bannedAccids;//被限制加入的accid列表
    /**
     * Stays null when the reply ends after the two lists.
     */
    private InviteServerMemberInfo inviteServerMemberInfo;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // Order matters: the failed list comes before the banned list on the wire, and swapping
        // these reads would swap their contents.
        failedAccids = new ArrayList<>(PackHelper.unpackStringList(unpack));
        bannedAccids = new ArrayList<>(PackHelper.unpackStringList(unpack));
        ProtoPacket packet = null;
        // The trailing packet is optional. Checking available() keeps parse from reading past the
        // end, and leaves packet null, so the log below then prints null for it.
        if (unpack.available() > 0) {
            packet = PackHelper.unpackProperty(unpack);
            inviteServerMemberInfo = InviteServerMemberInfo.fromProperty(packet);
        }
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatInviteServerMembersResponse begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "failedAccids", failedAccids);
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "bannedAccids", bannedAccids);
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "inviteServerMemberInfo", packet);
            NimLog.logLine("************ QChatInviteServerMembersResponse end ****************");
        }
        return null;
    }

    public List<String> getFailedAccids() {
        return failedAccids;
    }

    public List<String> getBannedAccids() {
        return bannedAccids;
    }

    public InviteServerMemberInfo getInviteServerMemberInfo() {
        return inviteServerMemberInfo;
    }
}
