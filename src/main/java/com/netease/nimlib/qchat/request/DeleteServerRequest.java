/*
 * Deletes a server by writing its id as a single long. The request holds no other data and starts
 * a new builder on every call.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 服务器删除请求
 */
public class DeleteServerRequest extends BizMessage {
    private long serverId;

    public DeleteServerRequest(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // This is the only body field; there is no property packet and no anti-spam section.
        packetBuilder.putLong(serverId);
        NimLog.log("************ QChatDeleteServerRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "serverId = " + serverId);
        NimLog.log("************ QChatDeleteServerRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }
}
