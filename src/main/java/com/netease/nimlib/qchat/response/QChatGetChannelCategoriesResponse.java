/*
 * Decodes a full list of channel categories. The body holds a count and that many property
 * records, with no paging fields. Each record becomes a QChatChannelCategory via
 * QChatChannelCategoryImpl.fromPacket, and the raw record is kept for the log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分组列表回包
 */
@ResponseId(serviceId = 24, commandId = "112")
public class QChatGetChannelCategoriesResponse extends MessageEvent {

    /**
     * Null before unpackBody. Each call replaces it with a new list.
     */
    private List<QChatChannelCategory> categories;

    public List<QChatChannelCategory> getCategories() {
        return categories;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Nothing comes before the count in this reply, so it is read directly.
        int size = packet.readInt();
        categories = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // A count of 0 or below gives an empty list. Each iteration consumes exactly one record.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatChannelCategory category = QChatChannelCategoryImpl.fromPacket(protoPacket);
            categories.add(category);
        }

        // Logging runs only when a header is set, after parsing. It does not change categories.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoriesResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "channelList", list);
            NimLog.logLine("************ QChatGetChannelCategoriesResponse end ****************");
        }

        return null;
    }
}
