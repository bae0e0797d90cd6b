package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Asks the server to subscribe this login automatically, as service 25 command 12. It has no
 * fields to send.
 */
public class QChatAutoSubscribeRequest extends BizMessage {

    @Override
    public PacketBuilder pack() {
        NimLog.logLine("************ QChatAutoSubscribeRequest begin ****************");
        // With no fields, the log gets an empty string in their place; this runs every time the
        // request is packed.
        NimLog.logRequest(getServiceId(), getCommandId(), "");
        NimLog.logLine("************ QChatAutoSubscribeRequest end ****************");
        // Null means no body, as for the logout request.
        return null;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 12;
    }
}
