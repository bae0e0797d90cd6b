/*
 * Decodes a read-mark notification. The body is one property packet; it is logged when a header is
 * present and then converted into a QChatUnreadInfo, which getUnreadInfo returns after parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

/**
 * 消息已读
 */
@ResponseId(serviceId = 24, commandId = "18")
public class QChatMarkMessageReadNotify extends MessageEvent {
    /**
     * Null until parse runs.
     */
    private QChatUnreadInfo unreadInfo;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // The packet is read before logging so it can be printed.
        ProtoPacket packet = PackHelper.unpackProperty(unpack);
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatMarkMessageReadNotify begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "property", packet);
            NimLog.logLine("************ QChatMarkMessageReadNotify end ****************");
        }
        // Conversion comes after the log, so the raw packet is recorded even if fromProperty
        // throws.
        unreadInfo = QChatUnreadInfoImpl.fromProperty(packet);
        // Returns null; the result is kept in the field.
        return null;
    }

    public QChatUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }
}
