/*
 * Delegates building the property block to QChatProtocolTransfer, then writes it as the request
 * body and logs it. The param is held and converted only when packRequest runs.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.param.QChatGetQuickCommentsParam;

public class QuickCommentsRequest extends BizMessage {
    private final QChatGetQuickCommentsParam param;

    public QuickCommentsRequest(QChatGetQuickCommentsParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // Which tags the block carries is decided entirely by buildGetQuickCommentsPacket, so
        // changes to the wire fields belong there rather than in this class.
        ProtoPacket property = QChatProtocolTransfer.buildGetQuickCommentsPacket(param);
        builder.writeProperty(property);
        NimLog.log("************ QChatGetQuickCommentsRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetQuickCommentsRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 103;
    }
}
