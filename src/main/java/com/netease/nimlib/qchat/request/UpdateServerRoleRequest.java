/*
 * Updates a server role. The constructor packs the param into one tagged property, and the
 * AntiSpamRequest base writes it, followed by the param's anti-spam config if there is one. The
 * property is filled only once, so every build sends the same content.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRoleParam;

/**
 * 更新服务器角色
 */
public class UpdateServerRoleRequest extends AntiSpamRequest {
    private final ProtoPacket property = new ProtoPacket();

    public UpdateServerRoleRequest(QChatUpdateServerRoleParam param) {
        // The super call has to come first, so the anti-spam packet is converted before any role
        // field is read.
        super(param.getAntiSpamConfig());
        // The server id and role id are always written; the name, icon and extension are added
        // only when non-null.
        property.put(1, param.getServerId());
        property.put(2, param.getRoleId());
        if (param.getName() != null) {
            property.put(3, param.getName());
        }
        if (param.getIcon() != null) {
            property.put(4, param.getIcon());
        }
        if (param.getExt() != null) {
            property.put(5, param.getExt());
        }
        // Resource auths always go into tag 6, with no null check here; whatever
        // serializeRoleAuths returns is stored.
        property.put(6, QChatProtocolTransfer.serializeRoleAuths(param.getResourceAuths()));
        // Priority is stored at tag 7 here, whereas role creation puts it at tag 9.
        if (param.getPriority() != null) {
            property.put(7, param.getPriority());
        }
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatUpdateServerRoleRequest begin ****************");
        PacketBuilder builder = super.buildPacket();
        NimLog.log("************ QChatUpdateServerRoleRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 63;
    }
}
