/*
 * Handles the server's reply to marking channel messages read. It decodes one property packet from
 * the body and logs the header ids, result code and packet when a header is present. It then turns
 * the packet into unread info, which callers read through getUnreadInfo once handleResponse has
 * run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.ChannelUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

@ResponseId(serviceId = 24, commandId = "17")
public class QChatMarkMessageReadResponse extends MessageEvent {
    /**
     * Unread info built from the reply packet; it stays null until handleResponse runs.
     */
    private QChatUnreadInfo unreadInfo;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        // The packet is unpacked before logging so the same decoded packet can be both logged and
        // converted.
        ProtoPacket packet = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatMarkMessageReadResponse begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", packet);

            NimLog.logLine("************ QChatMarkMessageReadResponse end ****************");
        }
        unreadInfo = ChannelUnreadInfoImpl.fromPacket(packet);
        // Returns null; the decoded result is kept on this event in unreadInfo rather than
        // returned.
        return null;
    }

    public QChatUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }
}
