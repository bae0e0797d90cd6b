package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The current account's own memberships of super teams changed after the time tag the login sync
 * sent, pushed before the sync's end: the new time tag and the member properties (tags of
 * {@link com.netease.nimlib.superteam.TeamMember}).
 */
@ResponseId(serviceId = 21, commandId = "112")
public class SyncMySuperTeamMemberResponse extends MessageEvent {

    private long timeTag;

    private List<ProtoPacket> members;

    @Override
    public Unpack parse(Unpack body) {
        // The time tag comes before the member list; reading them in another order would misparse
        // the body. An empty list still brings a new tag.
        timeTag = body.popLong();
        members = PackHelper.unpackPropertyList(body);
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public List<ProtoPacket> getMembers() {
        return members;
    }
}
