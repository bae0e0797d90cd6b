/*
 * Builds an invitation of several accounts to one server. Pack writes the server id, the account
 * list, a postscript and an optional property packet in that order, then logs each value on its
 * own line.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class InviteServerMembersRequest extends BizMessage {

    private final long serverId;

    private final List<String> accids;

    private String postscript;

    private ProtoPacket property;

    /**
     * The list reference is stored as given and pack reads it at send time, so later edits to that
     * list change what is sent.
     */
    public InviteServerMembersRequest(long serverId, List<String> accids, String postscript, ProtoPacket property) {
        this.serverId = serverId;
        this.accids = accids;
        this.postscript = postscript;
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {

        PacketBuilder pb = new PacketBuilder();
        pb.put(serverId);
        // Null accids write nothing at all, not an empty list, so the postscript then directly
        // follows the server id.
        if (accids != null) {
            PackHelper.writeList(pb, accids);
        }
        pb.put(postscript);
        // Property is optional and always last, so leaving it out only drops the tail of the body.
        if (property != null) {
            pb.put(property);
        }

        NimLog.logLine("************ QChatInviteServerMembersRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequestParam(getServiceId(), getCommandId(), "accids", accids);
        NimLog.logRequest(getServiceId(), getCommandId(), "postscript = " + postscript);
        NimLog.logRequest(getServiceId(), getCommandId(), "property = " + property);

        NimLog.logLine("************ QChatInviteServerMembersRequest end ****************");

        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 36;
    }
}
