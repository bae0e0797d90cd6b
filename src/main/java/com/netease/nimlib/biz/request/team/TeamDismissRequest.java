package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Dismisses a team: its id. A subclass gives the service and command ids.
 */
public abstract class TeamDismissRequest extends BizMessage {

    private String teamId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public PacketBuilder packRequest() {
        // The id is packed as it is at packing time, so setTeamId must come before sending.
        return new PacketBuilder().putString(teamId);
    }
}
