/*
 * Handles a service 24, command 113 reply that exposes nothing beyond its result code. The code is
 * logged with the header's service and command ids, but only if getHeader returns a header.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "113")
public class QChatUpdateChannelCategoryBlackWhiteRolesResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The body is not parsed at all. The packet stays as it arrived and only the inherited
        // result code matters.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelCategoryBlackWhiteRolesResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateChannelCategoryBlackWhiteRolesResponse end ****************");
        }
        return null;
    }
}
