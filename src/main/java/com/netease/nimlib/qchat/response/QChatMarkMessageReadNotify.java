package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.PackHelper;
import com.netease.nimlib.push.packet.marshal.Unpack;
import com.netease.nimlib.push.packet.property.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

/**
 * 消息已读
 */
@ResponseID(service = 24, command = "18")
public class QChatMarkMessageReadNotify extends Response {
    /**
     * Set from the single property packet in the message; null until parse runs.
     */
    private QChatUnreadInfo unreadInfo;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // The packet is logged before conversion, so a packet that fails to convert still appears
        // in the log.
        ProtoPacket packet = PackHelper.unpackProperty(unpack);
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatMarkMessageReadNotify begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "property", packet);
            NimLog.logLine("************ QChatMarkMessageReadNotify end ****************");
        }
        unreadInfo = QChatUnreadInfoImpl.fromProperty(packet);
        return null;
    }

    public QChatUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }
}
