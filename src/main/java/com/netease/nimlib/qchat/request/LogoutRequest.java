/*
 * Logs a logout request with an empty detail string. Pack returns null instead of a builder, since
 * the request has no fields of its own.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class LogoutRequest extends BizMessage {

    @Override
    public PacketBuilder pack() {

        NimLog.logLine("************ QChatLogoutRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "");

        NimLog.logLine("************ QChatLogoutRequest end ****************");

        // Callers of pack must accept null here, because no body is built.
        return null;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }

}
