package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Sets the mute state of a whole team: the team id, then the state (0 not muted). A subclass
 * gives the service and command ids.
 */
public abstract class TeamMuteRequest extends BizMessage {

    private final String teamId;

    private final int mute;

    public TeamMuteRequest(String teamId, int mute) {
        this.teamId = teamId;
        this.mute = mute;
    }

    @Override
    public PacketBuilder packRequest() {
        // The state is packed as an int after the id; 0 means not muted.
        return new PacketBuilder().putString(teamId).putInt(mute);
    }
}
