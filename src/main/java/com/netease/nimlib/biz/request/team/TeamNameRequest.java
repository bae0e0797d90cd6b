package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Renames a team: the team id, then the new name. A subclass gives the service and command ids.
 */
public abstract class TeamNameRequest extends BizMessage {

    private final String teamId;

    private final String teamName;

    public TeamNameRequest(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    @Override
    public PacketBuilder packRequest() {
        // The team id, then the name, both as strings.
        return new PacketBuilder().putString(teamId).putString(teamName);
    }
}
