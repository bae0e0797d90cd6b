/*
 * Packs a QChatUpdateChannelBlackWhiteRolesParam into five tags for service 24, command 54. The
 * tags hold the server id, channel id, list type, operate type and a single role id. The packet is
 * rebuilt from the param on each packRequest call.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteRolesParam;

/**
 * 变更频道身份组黑白名单
 */
public class QChatUpdateChannelBlackWhiteRolesRequest extends BizMessage {

    private final QChatUpdateChannelBlackWhiteRolesParam param;

    public QChatUpdateChannelBlackWhiteRolesRequest(QChatUpdateChannelBlackWhiteRolesParam param) {
        this.param = param;
    }


    @Override
    public PacketBuilder packRequest() {
        ProtoPacket property = new ProtoPacket();
        property.put(1, param.getServerId());
        property.put(2, param.getChannelId());
        // The type and the operate type are sent as their numeric values, so both must be set on
        // the param.
        property.put(3, param.getType().getValue());
        property.put(4, param.getOperateType().getValue());
        // Only one role id is sent per request. The member variant instead sends a JSON list of
        // accounts in tag 5.
        property.put(5, param.getRoleId());
        PacketBuilder builder = new PacketBuilder();
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateChannelBlackWhiteRolesRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateChannelBlackWhiteRolesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 54;
    }
}
