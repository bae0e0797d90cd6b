/*
 * Handles a service 24, command 115 reply without reading its body. The only work is logging the
 * result code between begin and end markers, and that happens only when a header is available.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "115")
public class QChatUpdateChannelCategoryBlackWhiteMembersResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The packet is never read here, so a caller learns the outcome solely from getResCode.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelCategoryBlackWhiteMembersResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateChannelCategoryBlackWhiteMembersResponse end ****************");
        }
        return null;
    }
}
