/*
 * Decodes a notice that this client was kicked. One property packet is unpacked and logged, then
 * values are copied out of keys 1 to 4 into fields that callers read through the getters.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 被踢通知
 */
@ResponseId(serviceId = 24, commandId = "5")
public class QChatBeKickedNotify extends MessageEvent {

    /**
     * Key 1; this class stores its values without interpreting them.
     */
    private int type;
    private int reason;
    /**
     * Key 3, the only string value read.
     */
    private String operatorAccid;
    private int serverId;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatBeKickedNotify begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatBeKickedNotify end ****************");
        }
        // Keys are read after logging, so the full property is in the log even if a key read
        // throws.
        type = property.getInteger(1);
        reason = property.getInteger(2);
        operatorAccid = property.getString(3);
        // Key 4 is read as an int, so the server id is held in 32 bits here.
        serverId = property.getInteger(4);
        return null;
    }

    public int getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public String getOperatorAccid() {
        return operatorAccid;
    }

    public int getServerId() {
        return serverId;
    }
}
