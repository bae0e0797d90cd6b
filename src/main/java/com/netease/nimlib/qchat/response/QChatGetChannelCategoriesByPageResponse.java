/*
 * Decodes a page of channel categories. PageResponse first reads its share of the body, then a
 * count and that many property records follow. Each record is built into a QChatChannelCategory
 * through QChatChannelCategoryImpl.fromPacket. The raw records go to the log after parsing.
 */
package com.netease.nimlib.qchat.response;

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
 * 分页获取分组列表回包
 */
@ResponseId(serviceId = 24, commandId = "119")
public class QChatGetChannelCategoriesByPageResponse extends PageResponse {

    /**
     * Null until unpackBody runs. Afterwards it keeps the categories in the order received.
     */
    private List<QChatChannelCategory> categories;

    public List<QChatChannelCategory> getCategories() {
        return categories;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Must precede readInt so the count is read after the paging fields, not from them.
        super.unpackBody(packet);
        int size = packet.readInt();
        categories = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // For count 2, two records are read in turn. A count of zero or less yields an empty list.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatChannelCategory category = QChatChannelCategoryImpl.fromPacket(protoPacket);
            categories.add(category);
        }

        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoriesByPageResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            // Logged under categoryList only when a header exists. Logging does not change
            // categories.
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "categoryList", list);
            NimLog.logLine("************ QChatGetChannelCategoriesByPageResponse end ****************");
        }

        return null;
    }
}
