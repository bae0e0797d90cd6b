package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The answer to a query of members by account: the member entries found, one for each team an
 * asked account shares with the current account (properties with the tags of
 * {@link com.netease.nimlib.superteam.TeamMember}, each naming its team).
 */
@ResponseId(serviceId = 21, commandId = "32")
public class MemberQueryEvent extends MessageEvent {

    /**
     * Null until parse runs.
     */
    private List<ProtoPacket> members;

    @Override
    public Unpack parse(Unpack body) {
        // The raw properties are kept; turning them into members is left to the reader.
        // AdminUpdateEvent is read by this same parse.
        members = PackHelper.unpackPropertyList(body);
        return null;
    }

    public List<ProtoPacket> getMembers() {
        return members;
    }
}
