/*
 * Builds the super team ack request, whose body is only the packet set through setPacket; the same
 * packet is returned as the ack data that SuperTeamAckHandler applies after success.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * A team ack whose fields are set (enabled, 10) or removed (30); the packet is its ack data.
 */
public class SuperTeamAckRequest extends TeamIdRequest {
    private boolean enabled;
    private ProtoPacket packet;

    public SuperTeamAckRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putProperty(packet);
        return packetBuilder;
    }

    @Override
    public byte getCommandId() {
        // The constructor flag picks the command: true sends 10 and false sends 30.
        return enabled ? (byte) 10 : (byte) 30;
    }

    public void setPacket(ProtoPacket packet) {
        this.packet = packet;
    }

    @Override
    public ProtoPacket getAckData() {
        return packet;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }
}
