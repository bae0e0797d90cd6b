package com.netease.nimlib.biz.request.message;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Sends a message: its property (tags of {@link com.netease.nimlib.session.MessageConverter}). A
 * subclass gives the service and command ids.
 */
public abstract class SendRequest extends BizMessage {

    /**
     * Null until setMessage is called, which a subclass does in its constructor.
     */
    private ProtoPacket message;

    public void setMessage(ProtoPacket message) {
        this.message = message;
    }

    @Override
    public PacketBuilder packRequest() {
        // The map is packed as it is when packing runs, so a later setMessage replaces the body.
        return new PacketBuilder().putProperty(message);
    }
}
