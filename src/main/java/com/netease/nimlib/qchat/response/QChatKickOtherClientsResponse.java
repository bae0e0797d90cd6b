/*
 * Decodes the reply to kicking the user's other clients. The body is a single string list of
 * device ids, copied into an ArrayList, logged when a header is present, and exposed through
 * getDeviceIds after parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

/**
 * 踢客户端
 */
@ResponseId(serviceId = 24, commandId = "9")
public class QChatKickOtherClientsResponse extends MessageEvent {

    /**
     * Null until parse runs; after that it holds a copy of the unpacked list.
     */
    private List<String> deviceIds;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        //deviceId 的列表
        deviceIds = new ArrayList<>(PackHelper.unpackStringList(unpack));
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatKickOtherClientsResponse begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "deviceIds", deviceIds);
            NimLog.logLine("************ QChatKickOtherClientsResponse end ****************");
        }
        // Returns null; the ids stay in the field.
        return null;
    }

    /**
     * Returns the same list instance that parse filled, not a copy.
     */
    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
