/*
 * Sends a team id with a local time tag on service 21, command 25; the setters may replace either
 * value before packing.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class SuperTeamTimeRequest extends BizMessage {
    private String teamId;
    private long timeTag;

    public SuperTeamTimeRequest(String teamId, long localTimeTag) {
        this.teamId = teamId;
        this.timeTag = localTimeTag;
    }

    @Override
    public PacketBuilder packRequest() {
        // The fields are read at packing time, team id first and tag second, so setter changes
        // made before this call are the values sent.
        return new PacketBuilder()
                .putString(teamId)
                .putLong(timeTag);
    }

    public String getTeamId() {
        return teamId;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTime(long timeTag) {
        this.timeTag = timeTag;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 25;
    }
}
