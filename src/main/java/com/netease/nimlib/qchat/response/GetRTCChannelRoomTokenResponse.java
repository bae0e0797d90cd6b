/*
 * Decodes the token for joining an RTC channel room, with an optional uid. parseResponse reads one
 * property packet. It takes the token from tag 1 and the uid from tag 2 only when that tag is
 * present, and both are exposed through getters.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Parses the token and optional uid for joining an RTC channel room.
 */
@ResponseId(serviceId = 25, commandId = "1")
public class GetRTCChannelRoomTokenResponse extends MessageEvent {

    /**
     * Read from tag 1 without a presence check.
     */
    private String token;
    /**
     * A boxed Long, so absence of tag 2 leaves it null rather than 0.
     */
    private Long uid;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // A single property packet makes up the body; no count precedes it.
        ProtoPacket property = PackHelper.unpackProperty(buffer);
        token = property.getString(1);
        // The uid is copied only when tag 2 exists, so a missing uid remains null.
        if (property.has(2)) {
            uid = property.getLong(2);
        }
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetRTCChannelRoomTokenResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "property = " + property);
            NimLog.logProtocol("************ QChatGetRTCChannelRoomTokenResponse end ****************");
        }
        return null;
    }

    public String getToken() {
        return token;
    }

    /**
     * Callers must handle null, which means the reply had no tag 2 or parsing has not run.
     */
    public Long getUid() {
        return uid;
    }
}
