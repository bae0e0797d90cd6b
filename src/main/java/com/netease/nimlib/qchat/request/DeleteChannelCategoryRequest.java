/*
 * Deletes a channel category by sending its id as the only body field: a single long, with no
 * property packet. The id is fixed at construction.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 删除频道分组请求
 */
public class DeleteChannelCategoryRequest extends BizMessage {
    private long categoryId;

    public DeleteChannelCategoryRequest(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // No check is made here; any long, including 0 or a negative value, is written as given.
        packetBuilder.putLong(categoryId);
        NimLog.log("************ QChatDeleteChannelCategoryRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "categoryId = " + categoryId);
        NimLog.log("************ QChatDeleteChannelCategoryRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 110;
    }
}
