package com.netease.nimlib.biz.request.sync;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * The sync after a login (21/110): a property of the time tags of the parts to sync (the tags of
 * {@link com.netease.nimlib.biz.handler.sync.SyncTask} -> the time up to which each is known here).
 */
public class SyncRequest extends BizMessage {

    private final ProtoPacket timeTags;

    public SyncRequest(ProtoPacket timeTags) {
        // The packet is kept rather than copied, and the tags are read when the request is packed.
        this.timeTags = timeTags;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        // 110 fits in a byte, whose maximum is 127.
        return 110;
    }

    @Override
    public PacketBuilder packRequest() {
        return new PacketBuilder().put(timeTags);
    }
}
