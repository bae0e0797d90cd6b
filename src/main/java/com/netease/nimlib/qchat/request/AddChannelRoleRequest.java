/*
 * Turns a QChatAddChannelRoleParam into a tagged property at construction and writes it as the
 * request body whenever buildPacket is called. Every build reuses that same property and wraps its
 * log dump in begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelRoleParam;

/**
 * 添加频道的角色
 */
public class AddChannelRoleRequest extends BizMessage {

    /**
     * Filled once by the constructor: tag 1 holds the server id, tag 3 the server role id and tag
     * 4 the channel id, while tag 2 is left unset.
     */
    private final ProtoPacket property = new ProtoPacket();

    public AddChannelRoleRequest(QChatAddChannelRoleParam param) {
        property.put(1, param.getServerId());
        property.put(3, param.getServerRoleId());
        property.put(4, param.getChannelId());
    }

    @Override
    public PacketBuilder buildPacket() {
        // Each call starts a new builder, so repeated builds do not pile output onto one another.
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putProperty(property);
        NimLog.log("************ QChatAddChannelRoleRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        NimLog.log("************ QChatAddChannelRoleRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 65;
    }
}
