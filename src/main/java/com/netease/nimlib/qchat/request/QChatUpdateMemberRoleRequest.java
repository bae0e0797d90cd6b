/*
 * Builds a member role update request for service 24, command 71 from a
 * QChatUpdateMemberRoleParam. The constructor fills the property packet once, so later changes to
 * the param are not sent. packRequest only packs and logs that packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMemberRoleParam;

public class QChatUpdateMemberRoleRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatUpdateMemberRoleRequest(QChatUpdateMemberRoleParam param) {
        property = new ProtoPacket();

        property.put(1, param.getServerId());
        property.put(2, param.getAccid());
        property.put(3, param.getChannelId());
        // Tags 1 to 3 hold the server id, account id and channel id, and tag 4 holds the resource
        // permissions serialized by QChatProtocolTransfer.serializeRoleAuths. The channel role
        // request uses the same layout, with a role id in tag 2.
        property.put(4, QChatProtocolTransfer.serializeRoleAuths(param.getResourceAuths()));
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateMemberRoleRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateMemberRoleRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 71;
    }
}
