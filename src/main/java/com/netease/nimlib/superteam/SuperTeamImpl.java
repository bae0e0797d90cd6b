package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * The name the sync handlers give a {@link SuperTeam} read from a sync property.
 */
public class SuperTeamImpl extends SuperTeam {

    /**
     * Each call builds a new team filled from the property, so callers never share an instance.
     */
    public static SuperTeamImpl fromProperty(ProtoPacket property) {
        SuperTeamImpl team = new SuperTeamImpl();
        team.update(property);
        return team;
    }
}
