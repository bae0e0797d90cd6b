package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The answer to dismissing a super team: the id of the team deleted.
 */
@ResponseId(serviceId = 21, commandId = "7")
public class SuperTeamDeleteResponse extends MessageEvent {

    private String teamId;

    @Override
    public Unpack parse(Unpack body) {
        // The team id is read from the answer body itself, not taken from the request.
        teamId = body.popString();
        return null;
    }

    public String getTeamId() {
        return teamId;
    }
}
