package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The answer to a member sync of a team (its members come before it, as a member list push): the
 * time tag its members are now known up to.
 */
@ResponseId(serviceId = 21, commandId = "25")
public class MemberTimeEvent extends MessageEvent {

    private long timeTag;

    @Override
    public Unpack parse(Unpack body) {
        timeTag = body.popLong();
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
