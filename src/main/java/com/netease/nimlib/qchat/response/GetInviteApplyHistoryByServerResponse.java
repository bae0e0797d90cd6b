/*
 * Reads a list of server invite and apply history records as raw property packets. parseResponse
 * reads a count and then that many packets, storing them without converting them to model objects.
 * The list is logged when a push packet is attached. getProperties hands the raw packets to
 * whoever decodes them.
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
 * 24-124
 * 获取加入服务器的邀请、申请的历史记录
 */
@ResponseId(serviceId = 24, commandId = "124")
public class GetInviteApplyHistoryByServerResponse extends MessageEvent {

    /**
     * Raw, undecoded packets; it is up to the caller of getProperties to interpret them.
     */
    private ArrayList<ProtoPacket> properties;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        int size = body.readInt();
        // Presized to the count. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException, and a count of 0 gives an empty list.
        properties = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            properties.add(PackHelper.unpackProperty(body));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetInviteApplyHistoryByServerResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "properties", properties);
            NimLog.logLine("************ QChatGetInviteApplyHistoryByServerResponse end ****************");
        }
        // Returns null; the records are read via getProperties.
        return null;
    }

    public ArrayList<ProtoPacket> getProperties() {
        return properties;
    }
}
