/*
 * Packs a request carrying a server id, an account id and an optional property block into a
 * PacketBuilder, then logs each field between begin and end markers. The pair returned by
 * getServiceId and getCommandId tags both the log lines and the request.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class AcceptServerInviteRequest extends BizMessage {

    private final long serverId;
    private ProtoPacket property;
    private final String accid;

    public AcceptServerInviteRequest(long serverId,String accid,ProtoPacket property) {
        this.serverId = serverId;
        this.accid = accid;
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // Fields are written by position, so the order long, then string, then the optional
        // property must match what the receiver reads. A null property leaves the block out
        // entirely rather than writing an empty one.
        builder.writeLong(serverId);
        builder.writeString(accid);
        if (property != null) {
            builder.writeProperty(property);
        }
        NimLog.log("************ QChatAcceptServerInviteRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accid = " + accid);
        NimLog.logRequest(getServiceId(), getCommandId(), "property = " + property);
        NimLog.log("************ QChatAcceptServerInviteRequest end ****************");
        return builder;    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }


    @Override
    public byte getCommandId() {
        return 37;
    }
}
