/*
 * Deletes a channel. The body is one long, the channel id given to the constructor, and that id is
 * logged once the body is built.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 删除频道请求
 */
public class DeleteChannelRequest extends BizMessage {
    private long channelId;

    public DeleteChannelRequest(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // The value is passed through unchecked, so 0 or negative ids are sent as they are.
        packetBuilder.putLong(channelId);
        NimLog.log("************ QChatDeleteChannelRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "channelId = " + channelId);
        NimLog.log("************ QChatDeleteChannelRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 49;
    }
}
