package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * An answer that gives the team's member time tag. Of type 6: the answer to the current
 * account's notification setting of a team (31), whose member entry changed; of type 5 (the
 * subclass {@link MemberTimeEvent}): the answer to a member sync (25).
 */
@ResponseId(serviceId = 21, commandId = "31")
public class TimeTagEvent extends MessageEvent {

    private long timeTag;

    @Override
    public Unpack parse(Unpack body) {
        timeTag = body.popLong();
        return null;
    }

    @Override
    public int getType() {
        // MemberTimeEvent overrides only this type, with 5. It inherits this parse, so both
        // answers read just the one long.
        return 6;
    }

    public long getTimeTag() {
        return timeTag;
    }

    /**
     * What the answer gives the caller: the time tag.
     */
    public Object getResult() {
        // The long is boxed to a Long to fit the Object result.
        return timeTag;
    }
}
