package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Sets whether an account's notifications of a team are muted: the team id, the account, then
 * 1 muted or 0. A subclass gives the service and command ids.
 */
public abstract class TeamSettingRequest extends BizMessage {

    private final String teamId;

    /**
     * The account whose notification setting changes.
     */
    private final String fromAccId;

    private final boolean mute;

    public TeamSettingRequest(String teamId, String fromAccId, boolean mute) {
        this.teamId = teamId;
        this.fromAccId = fromAccId;
        this.mute = mute;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public PacketBuilder packRequest() {
        // The flag is sent as an int: 1 for muted, 0 for not muted.
        return new PacketBuilder().putString(teamId).putString(fromAccId).putInt(mute ? 1 : 0);
    }
}
