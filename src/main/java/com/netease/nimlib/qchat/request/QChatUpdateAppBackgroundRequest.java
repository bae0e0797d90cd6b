/*
 * Builds a request for service 24, command 21 that carries two values, the background flag and a
 * mode. They go into a fresh property packet created on each packRequest call.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新App前后台状态请求
 */
public class QChatUpdateAppBackgroundRequest extends BizMessage {
    private boolean background;

    /**
     * Sent unchanged in tag 2; no range is checked here.
     */
    private int mode;

    public QChatUpdateAppBackgroundRequest(boolean background, int mode) {
        this.background = background;
        this.mode = mode;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        ProtoPacket property = new ProtoPacket();
        // The flag is sent as an int, with true as 1 and false as 0. A foreground update with mode
        // 3 therefore packs {1: 0, 2: 3}.
        property.put(1, background ? 1 : 0);
        property.put(2, mode);

        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateAppBackgroundRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateAppBackgroundRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 21;
    }
}
