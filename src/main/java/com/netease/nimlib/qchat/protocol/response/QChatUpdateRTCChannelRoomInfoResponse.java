/*
 * Handles a reply under service 25, command 2, the only service id other than 24 in this package.
 * Its body is never read, and the result code is logged when a header exists.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 更新频道房间信息 Response
 */
@ResponseId(serviceId = 25, commandId = "2")
public class QChatUpdateRTCChannelRoomInfoResponse extends MessageEvent {
    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Skips logging entirely when getHeader yields null. The packet is ignored in every case.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateRTCChannelRoomInfoResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateRTCChannelRoomInfoResponse end ****************");
        }
        // Returns null regardless of the header or the result code.
        return null;
    }
}
