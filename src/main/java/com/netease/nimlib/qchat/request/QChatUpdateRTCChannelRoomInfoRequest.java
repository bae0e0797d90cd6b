/*
 * Packs a property packet built by the caller into a room info update request, without changing
 * it, and logs it after packing. Unlike the other requests here, which use service 24, this one
 * uses service 25 with command 2.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新音视频房间信息请求
 */
public class QChatUpdateRTCChannelRoomInfoRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private ProtoPacket property;

    public QChatUpdateRTCChannelRoomInfoRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The packet is held by reference, so what it contains at this call is what gets packed.
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateRTCChannelRoomInfoRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateRTCChannelRoomInfoRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }
}
