/*
 * Builds a channel role update request for service 24, command 67 from a
 * QChatUpdateChannelRoleParam. The property packet is filled once in the constructor, so changes
 * to the param after construction are not sent. packRequest only packs and logs that packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelRoleParam;

public class QChatUpdateChannelRoleRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatUpdateChannelRoleRequest(QChatUpdateChannelRoleParam param) {
        property = new ProtoPacket();

        property.put(1, param.getServerId());
        property.put(2, param.getRoleId());
        property.put(3, param.getChannelId());
        // Tags 1 to 3 hold the server id, role id and channel id, in that order. The resource
        // permissions are serialized by QChatProtocolTransfer.serializeRoleAuths into tag 4. The
        // member role request differs only in putting an account in tag 2.
        property.put(4, QChatProtocolTransfer.serializeRoleAuths(param.getResourceAuths()));
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateChannelRoleRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateChannelRoleRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 67;
    }
}
