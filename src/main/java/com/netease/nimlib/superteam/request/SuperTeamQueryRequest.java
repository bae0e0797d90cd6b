/*
 * Packs a team id as the only body, and the join flag picks which of two commands carries it.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Asks for the info of one team (21/130), or joins it (21/131): the team id.
 */
public class SuperTeamQueryRequest extends BizMessage {

    private final String teamId;

    private final boolean join;

    public SuperTeamQueryRequest(String teamId, boolean join) {
        this.teamId = teamId;
        this.join = join;
    }

    @Override
    public PacketBuilder packRequest() {
        // The body is the same for a query and a join.
        return new PacketBuilder().putString(teamId);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        // Example: join true gives 131 and false gives 130; the explicit casts keep both values as
        // bytes.
        return join ? (byte) 131 : (byte) 130;
    }
}
