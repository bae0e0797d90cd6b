/*
 * Builds a rejection for one account on one server. Pack writes the server id, the account, a
 * postscript and an optional property packet in that order, then logs each.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class RejectServerApplyRequest extends BizMessage {

    private final long serverId;

    private final String accid;

    private String postscript;

    private ProtoPacket property;

    public RejectServerApplyRequest(long serverId, String accid, String postscript, ProtoPacket property) {
        this.serverId = serverId;
        this.accid = accid;
        this.postscript = postscript;
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {

        PacketBuilder pb = new PacketBuilder();
        pb.put(serverId);
        pb.put(accid);
        // A null postscript is replaced by an empty string, so a string always occupies this slot
        // and property keeps the same position.
        if (postscript == null) {
            pb.put("");
        } else {
            pb.put(postscript);
        }
        // Property is the last field, so omitting it only shortens the body.
        if (property != null) {
            pb.put(property);
        }


        NimLog.logLine("************ QChatRejectServerApplyRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accid = " + accid);
        // The log prints the stored postscript, so a null shows as null here even though an empty
        // string was sent.
        NimLog.logRequest(getServiceId(), getCommandId(), "postscript = " + postscript);
        NimLog.logRequest(getServiceId(), getCommandId(), "property = " + property);

        NimLog.logLine("************ QChatRejectServerApplyRequest end ****************");

        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 41;
    }
}
