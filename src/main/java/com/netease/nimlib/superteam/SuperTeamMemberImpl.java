package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * The name the sync handlers give a {@link TeamMember} read from a sync property; its valid flag
 * is the member's status and its tid the team id.
 */
public class SuperTeamMemberImpl extends TeamMember {

    public static SuperTeamMemberImpl fromProperty(ProtoPacket property) {
        SuperTeamMemberImpl member = new SuperTeamMemberImpl();
        member.update(property);
        return member;
    }

    /**
     * Another name for the status: 1 while in the team, 0 once out.
     */
    public int getValidFlag() {
        return getStatus();
    }

    public void setValidFlag(int validFlag) {
        setStatus(validFlag);
    }

    /**
     * tid is the team id under another name.
     */
    public void setTid(String tid) {
        setTeamId(tid);
    }
}
