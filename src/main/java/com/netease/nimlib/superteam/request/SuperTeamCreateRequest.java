/*
 * Builds the create request on service 21, command 5; the team id, member list and extra text are
 * set through setters and written in that order by packRequest.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class SuperTeamCreateRequest extends BizMessage {

    private String teamId;
    private List<String> members;
    private String extra;

    @Override
    public PacketBuilder packRequest() {
        // The setters must run before packing, since the fields are read only here; extra goes out
        // through putText rather than putString.
        PacketBuilder builder = new PacketBuilder();
        builder.putString(teamId);
        PackHelper.writeList(builder, members);
        builder.putText(extra);
        return builder;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }
}
