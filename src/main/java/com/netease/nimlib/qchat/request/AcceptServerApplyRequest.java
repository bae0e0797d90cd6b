/*
 * Packs a server id, an account id and an optional property block into a PacketBuilder, in that
 * order, then logs each field between begin and end markers and returns the builder. The fixed
 * service id 24 and command id 40 come from the two overrides and also tag each log line.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class AcceptServerApplyRequest extends BizMessage {

    private final long serverId;
    private final String accid;
    private ProtoPacket property;

    public AcceptServerApplyRequest(long serverId, String accid, ProtoPacket property) {
        this.serverId = serverId;
        this.accid = accid;
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        packet.putLong(serverId);
        packet.putString(accid);
        // A null property is left out, so the packet then holds only the long and the string,
        // while the log still prints "property = null".
        if (property != null) {
            packet.putProperty(property);
        }
        NimLog.logSection("************ QChatAcceptServerApplyRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accid = " + accid);
        NimLog.logRequest(getServiceId(), getCommandId(), "property = " + property);
        NimLog.logSection("************ QChatAcceptServerApplyRequest end ****************");
        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 40;
    }
}
