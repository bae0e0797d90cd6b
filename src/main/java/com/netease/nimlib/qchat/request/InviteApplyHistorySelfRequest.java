/*
 * Wraps a property block built by the caller into a PacketBuilder unchanged and logs it, adding no
 * fields of its own, so the caller decides every tag sent.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class InviteApplyHistorySelfRequest extends BizMessage {
    /**
     * Final and held by reference, so the same object is written and logged on each packRequest
     * call.
     */
    private final ProtoPacket property;

    public InviteApplyHistorySelfRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetInviteApplyHistorySelfRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetInviteApplyHistorySelfRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 125;
    }
}
