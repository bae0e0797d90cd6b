package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

/**
 * A member of a super team as kept in the local table. Its property tags on the wire: 1 team id,
 * 2 account, 3 time (joined or last changed), 4 type, 5 valid flag, 6 mute, 7 inviter (account
 * and time as the member query request writes them).
 */
public class TeamMember implements Serializable {

    public static final int TAG_TEAM_ID = 1;
    public static final int TAG_ACCOUNT = 2;
    public static final int TAG_TIME = 3;
    public static final int TAG_TYPE = 4;
    public static final int TAG_VALID = 5;
    public static final int TAG_MUTE = 6;
    public static final int TAG_INVITER = 7;

    private String teamId;
    private String account;
    /**
     * Normal until a property carries the type tag.
     */
    private TeamMemberType memberType = TeamMemberType.Normal;
    /**
     * A new member counts as in the team (1) until a property says otherwise.
     */
    private int status = 1;
    private boolean mute;
    private String inviter;
    private long time;

    /**
     * A member read from its property; null for no property.
     */
    public static TeamMember from(ProtoPacket property) {
        // Null in, null out. Otherwise the defaults are set first, then the tags present override
        // them.
        if (property == null) {
            return null;
        }
        TeamMember member = new TeamMember();
        member.update(property);
        return member;
    }

    /**
     * Takes the fields the property holds and keeps the others.
     */
    protected void update(ProtoPacket property) {
        // Each field is taken only when its tag is present, so a partial property keeps the rest.
        // For example, a property holding only tag 6 changes just mute.
        if (property.has(TAG_TEAM_ID)) {
            teamId = property.getString(TAG_TEAM_ID);
        }
        if (property.has(TAG_ACCOUNT)) {
            account = property.getString(TAG_ACCOUNT);
        }
        if (property.has(TAG_TIME)) {
            time = property.getLong(TAG_TIME);
        }
        if (property.has(TAG_TYPE)) {
            memberType = TeamMemberType.typeOfValue(property.getInt(TAG_TYPE));
        }
        if (property.has(TAG_VALID)) {
            status = property.getInt(TAG_VALID);
        }
        if (property.has(TAG_MUTE)) {
            // Only 1 means muted; any other value clears it.
            mute = property.getInt(TAG_MUTE) == 1;
        }
        if (property.has(TAG_INVITER)) {
            inviter = property.getString(TAG_INVITER);
        }
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public TeamMemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(TeamMemberType memberType) {
        this.memberType = memberType;
    }

    /**
     * 1 while the account is in the team, 0 once it left or was removed.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Inviter and time are left out of the log text.
        return "TeamMember{teamId=" + teamId + ", account=" + account + ", type=" + memberType
                + ", status=" + status + ", mute=" + mute + "}";
    }
}
