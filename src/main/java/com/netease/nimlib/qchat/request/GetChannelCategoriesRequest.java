/*
 * Packs a list of category ids with PackHelper.packLongList into a service 24, command 112 packet,
 * and logs the list before returning the builder.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class GetChannelCategoriesRequest extends BizMessage {


    /**
     * Kept by reference, so the list is read only when packRequest runs.
     */
    private final List<Long> categoryIds;

    public GetChannelCategoriesRequest(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // A null list writes nothing and the packet goes out empty, while the log still records
        // categoryIds as null.
        if (categoryIds != null) {
            PackHelper.packLongList(packet, categoryIds);
        }


        NimLog.logSection("************ QChatGetChannelCategoriesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "categoryIds", categoryIds);
        NimLog.logSection("************ QChatGetChannelCategoriesRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 112;
    }
}
