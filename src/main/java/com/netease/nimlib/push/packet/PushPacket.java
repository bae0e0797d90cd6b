package com.netease.nimlib.push.packet;

/**
 * The header of a packet as it travels over a link; read from and written to the wire by
 * {@link PacketHeader}.
 */
public class PushPacket extends PacketHeader {

    public PushPacket() {
    }

    public PushPacket(byte serviceId, byte commandId) {
        super(serviceId, commandId);
    }
}
