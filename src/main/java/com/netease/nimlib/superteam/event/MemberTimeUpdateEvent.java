package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The answer to a change of a member's role (owner 21/22, manager 23/24): the team's member time
 * tag after the change.
 */
@ResponseId(serviceId = 21, commandIds = {"21", "22", "23", "24"})
public class MemberTimeUpdateEvent extends MessageEvent {

    private long timeTag;

    @Override
    public Unpack parse(Unpack body) {
        // The body is only the member time tag; this answer carries no other field.
        timeTag = body.popLong();
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
