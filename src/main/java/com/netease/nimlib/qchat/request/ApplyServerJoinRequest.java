/*
 * Writes a join application as a server id, a postscript string and an optional caller-built
 * property, in that order. Null inputs are accepted: the postscript becomes an empty string, and a
 * missing property is left out entirely.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 申请加入服务器请求
 */
public class ApplyServerJoinRequest extends BizMessage {

    private long serverId;
    private String postscript;
    private ProtoPacket property;

    public ApplyServerJoinRequest(long serverId, String postscript, ProtoPacket property) {
        this.serverId = serverId;
        this.postscript = postscript;
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putLong(serverId);
        // A null postscript still fills the string slot, written as an empty string.
        if (postscript == null) {
            packetBuilder.putString("");
        } else {
            packetBuilder.putString(postscript);
        }
        // Without a property the body ends right after the postscript.
        if (property != null) {
            packetBuilder.putProperty(property);
        }
        NimLog.log("************ QChatApplyServerJoinRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "serverId = " + serverId);
        // Logs the raw field, so a null postscript shows as "null" here even though an empty
        // string was written.
        NimLog.logRequest(getServiceType(), getCommandId(), "postscript = " + postscript);
        NimLog.logRequest(getServiceType(), getCommandId(), "property = " + property);
        NimLog.log("************ QChatApplyServerJoinRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 39;
    }
}
