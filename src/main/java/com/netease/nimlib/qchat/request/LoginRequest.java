/*
 * Carries a prebuilt login property packet as the entire body. Pack writes it, then logs it
 * between begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class LoginRequest extends BizMessage {

    private ProtoPacket loginProperty;

    public LoginRequest(ProtoPacket loginProperty) {
        this.loginProperty = loginProperty;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // Nothing is checked or added here, so whatever the caller put into loginProperty is
        // exactly what the body carries.
        pb.put(loginProperty);
        NimLog.logLine("************ QChatLoginRequest begin ****************");
        NimLog.logRequestParam(getServiceId(), getCommandId(), "loginProperty = ", loginProperty);
        NimLog.logLine("************ QChatLoginRequest end ****************");

        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

}
