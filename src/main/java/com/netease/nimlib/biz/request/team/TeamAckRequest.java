package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Asks the server to acknowledge fields of a team: the ack data, a property with the team's tags
 * (its id under tag 1). Once acknowledged, its handler applies them to the stored team. A
 * subclass gives the service and command ids.
 */
public abstract class TeamAckRequest extends BizMessage {

    private ProtoPacket ackData;

    public ProtoPacket getAckData() {
        return ackData;
    }

    /**
     * The same map is both packed and returned by getAckData.
     */
    public void setAckData(ProtoPacket ackData) {
        this.ackData = ackData;
    }

    @Override
    public PacketBuilder packRequest() {
        // The ack data, a property map, is the whole body.
        return new PacketBuilder().putProperty(ackData);
    }
}
