/*
 * Decodes the configuration of an RTC channel room from one property packet. Capacity, name and
 * creator come from tags 1, 2 and 3 and are wrapped in a QChatRTCChannelInfo that getChannelInfo
 * returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

/**
 * Parses the configuration of an RTC channel room.
 */
@ResponseId(serviceId = 25, commandId = "3")
public class GetRTCChannelRoomInfoResponse extends MessageEvent {

    /**
     * Built once per parse from a single property packet.
     */
    private QChatRTCChannelInfo channelInfo;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // The body is one property packet, not a counted list, so no count is read first.
        ProtoPacket property = PackHelper.unpackProperty(buffer);
        // Capacity stays null when tag 1 is absent, so callers can tell an unset capacity from a
        // capacity of zero.
        Integer capacity = null;
        if (property.has(1)) {
            capacity = property.getInteger(1);
        }
        // Name and creator are read without a presence check, unlike capacity.
        String name = property.getString(2);
        String creator = property.getString(3);
        channelInfo = new QChatRTCChannelInfo(capacity, name, creator);
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetRTCChannelRoomInfoResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            // The whole property packet is logged, including tags not copied into channelInfo.
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "property = " + property);
            NimLog.logProtocol("************ QChatGetRTCChannelRoomInfoResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null before parsing.
     */
    public QChatRTCChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
