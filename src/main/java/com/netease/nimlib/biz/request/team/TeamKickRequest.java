package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

/**
 * Removes accounts from a team: the team id, then the accounts. A subclass gives the service and
 * command ids.
 */
public abstract class TeamKickRequest extends BizMessage {

    private String teamId;

    private List<String> accounts;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    @Override
    public PacketBuilder packRequest() {
        // Same layout as TeamInviteRequest: the team id, then the account list.
        PacketBuilder builder = new PacketBuilder().putString(teamId);
        PackHelper.writeList(builder, accounts);
        return builder;
    }
}
