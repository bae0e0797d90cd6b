package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The super teams of the current account changed after the time tag the login sync sent, pushed
 * before the sync's end: the new time tag, whether the list is the whole set (a sync from time 0)
 * and the team properties (tags of {@link com.netease.nimlib.superteam.SuperTeam}).
 */
@ResponseId(serviceId = 21, commandId = "111")
public class SyncSuperTeamResponse extends MessageEvent {

    private long timeTag;

    private boolean refresh;

    private List<ProtoPacket> teams;

    @Override
    public Unpack parse(Unpack body) {
        // The fields are read in wire order: time tag, refresh flag, then the team list. There is
        // no team id, since the push covers all teams.
        timeTag = body.popLong();
        // Set for a sync from time 0, when the list holds every team of the account.
        refresh = body.popBool();
        teams = PackHelper.unpackPropertyList(body);
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<ProtoPacket> getTeams() {
        return teams;
    }
}
