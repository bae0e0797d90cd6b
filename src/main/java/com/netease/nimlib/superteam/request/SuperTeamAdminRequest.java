/*
 * Builds a request on service 21, command 29 that sends a team id, a list of member accounts and
 * an on/off flag; the getters expose the same values.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.ArrayList;

public class SuperTeamAdminRequest extends BizMessage {

    private ArrayList<String> members;
    private String teamId;
    private boolean enabled;

    public SuperTeamAdminRequest(String teamId, ArrayList<String> members, boolean enabled) {
        this.teamId = teamId;
        // A null list becomes empty, so packRequest and getMembers never see null.
        this.members = members == null ? new ArrayList<>(0) : members;
        this.enabled = enabled;
    }

    @Override
    public PacketBuilder packRequest() {
        // Field order is fixed: team id, then member list, then 1 for enabled or 0 otherwise.
        PacketBuilder packetBuilder = new PacketBuilder();
        //team_id
        packetBuilder.putString(teamId);
        //memberslist
        PackHelper.writeList(packetBuilder, members);
        //enabled
        packetBuilder.putInt(enabled ? 1 : 0);
        return packetBuilder;
    }

    public String getTeamId() {
        return teamId;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 29;
    }

}
