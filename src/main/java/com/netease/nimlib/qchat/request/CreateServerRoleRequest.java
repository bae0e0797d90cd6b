/*
 * Builds a server role creation body from a QChatCreateServerRoleParam, along with the anti-spam
 * config the param carries. Unlike the other AntiSpamRequest subclasses, it rebuilds the property
 * from the stored param on each appendProperty call, so the packet reflects the param as it is at
 * build time.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;

/**
 * 创建服务器角色
 */
public class CreateServerRoleRequest extends AntiSpamRequest {

    private final QChatCreateServerRoleParam param;

    public CreateServerRoleRequest(QChatCreateServerRoleParam param) {
        // The param must be non-null, because it is dereferenced here before any field is set.
        super(param.getAntiSpamConfig());
        this.param = param;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatCreateServerRoleRequest begin ****************");
        PacketBuilder builder = super.buildPacket();
        NimLog.log("************ QChatCreateServerRoleRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        // Tags 1, 3 and 7 are always written; getType() must be non-null, since getValue() is
        // called on its result.
        ProtoPacket property = new ProtoPacket();
        property.put(1, param.getServerId());
        property.put(3, param.getName());
        property.put(7, param.getType().getValue());
        // Optional fields are added only when set: the icon goes at tag 4, the extension at tag 5
        // and the priority at tag 9.
        if (param.getIcon() != null) {
            property.put(4, param.getIcon());
        }
        if (param.getExtension() != null) {
            property.put(5, param.getExtension());
        }
        if (param.getPriority() != null) {
            property.put(9, param.getPriority());
        }
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        packetBuilder.putProperty(property);
        return packetBuilder;
    }

    @Override
    public byte getCommandId() {
        return 61;
    }
}
