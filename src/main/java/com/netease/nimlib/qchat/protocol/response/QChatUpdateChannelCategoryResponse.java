/*
 * Decodes a service 24, command 111 reply into a channel category. One property packet is read
 * from the body and logged with the result code when a header exists. It is then converted and
 * stored for getChannelCategory.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

@ResponseId(serviceId = 24, commandId = "111")
public class QChatUpdateChannelCategoryResponse extends MessageEvent {

    /**
     * Null until unpackBody completes. Each later call replaces it with the new category.
     */
    private QChatChannelCategory channelCategory;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The property is read first, independent of the header, so conversion below always has
        // the parsed packet to work from.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelCategoryResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateChannelCategoryResponse end ****************");
        }
        // Unlike the role replies in this package, this conversion goes through
        // QChatChannelCategoryImpl.fromPacket. It is given the same ProtoPacket that was logged.
        channelCategory = QChatChannelCategoryImpl.fromPacket(property);
        return null;
    }

    /**
     * Returns the category from the latest unpackBody, or null before one has run.
     */
    public QChatChannelCategory getChannelCategory() {
        return channelCategory;
    }
}
