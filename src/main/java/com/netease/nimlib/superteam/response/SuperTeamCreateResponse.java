package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * The answer to creating a super team: the new team's info (a property with the tags of
 * {@link com.netease.nimlib.superteam.SuperTeam}).
 */
@ResponseId(serviceId = 21, commandId = "5")
public class SuperTeamCreateResponse extends MessageEvent {

    private ProtoPacket teamInfo;

    @Override
    public Unpack parse(Unpack body) {
        // One property holds the whole team. TeamQueryEvent inherits this parse, so a query answer
        // is read the same way.
        teamInfo = body.popProperty();
        return null;
    }

    public ProtoPacket getTeamInfo() {
        return teamInfo;
    }
}
