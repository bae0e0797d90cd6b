/*
 * Reads the current user's invite and apply history as raw property packets. parseResponse reads a
 * count and that many packets into a list without decoding them. The packets are logged when a
 * push packet is attached. getProperties returns them for later interpretation.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;

/**
 * 24-125
 * 获取用户的邀请、申请的历史记录
 */
@ResponseId(serviceId = 24, commandId = "125")
public class GetInviteApplyHistorySelfResponse extends MessageEvent {

    /**
     * Holds the packets exactly as unpacked; no model conversion happens here.
     */
    private ArrayList<ProtoPacket> properties;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {

        int size = body.readInt();
        // Capacity equals the count. A negative count would throw from the ArrayList constructor
        // before any packet is read.
        properties = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            properties.add(PackHelper.unpackProperty(body));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetInviteApplyHistorySelfResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "properties", properties);
            NimLog.logLine("************ QChatGetInviteApplyHistorySelfResponse end ****************");
        }
        // Returns null; callers read the packets through getProperties.
        return null;
    }

    public ArrayList<ProtoPacket> getProperties() {
        return properties;
    }
}
