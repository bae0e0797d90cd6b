package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

/**
 * Mutes or unmutes members of a team: the team id, then the accounts. Whether they are muted is
 * for a subclass to carry (in its command id).
 */
public abstract class TeamMemberMuteRequest extends BizMessage {

    private final String teamId;

    private final List<String> accounts;

    /**
     * Not packed; only a subclass reads it.
     */
    protected final boolean mute;

    public TeamMemberMuteRequest(String teamId, List<String> accounts, boolean mute) {
        this.teamId = teamId;
        this.accounts = accounts;
        this.mute = mute;
    }

    @Override
    public PacketBuilder packRequest() {
        // The team id, then the accounts; the mute flag is not in the body.
        PacketBuilder builder = new PacketBuilder().putString(teamId);
        PackHelper.writeList(builder, accounts);
        return builder;
    }
}
