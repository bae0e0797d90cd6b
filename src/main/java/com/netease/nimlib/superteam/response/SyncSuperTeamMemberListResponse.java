package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The members of a team changed after the time tag a member sync sent, pushed before the sync's
 * answer: the team id, the new time tag, whether the list is the whole team (a sync from time 0)
 * and the member properties (tags of {@link com.netease.nimlib.superteam.TeamMember}).
 */
@ResponseId(serviceId = 21, commandId = "102")
public class SyncSuperTeamMemberListResponse extends MessageEvent {

    private String tid;

    private long timeTag;

    private boolean refresh;

    private List<ProtoPacket> members;

    @Override
    public Unpack parse(Unpack body) {
        // The fields are read in wire order: team id, time tag, refresh flag, then the member
        // list. Changing the order would misparse every field after it.
        tid = body.popString();
        timeTag = body.popLong();
        // Set only for a sync from time 0, when the list holds every member of the team rather
        // than the changes.
        refresh = body.popBool();
        members = PackHelper.unpackPropertyList(body);
        return null;
    }

    public String getTid() {
        return tid;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<ProtoPacket> getMembers() {
        return members;
    }
}
