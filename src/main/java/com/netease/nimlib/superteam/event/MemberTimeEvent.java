package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to a member sync of a team (its members come before it, as a member list push): the
 * time tag its members are now known up to.
 */
@ResponseId(serviceId = 21, commandId = "25")
public class MemberTimeEvent extends TimeTagEvent {

    /**
     * Type 5 tells a member sync answer apart from its base class's type 6.
     */
    @Override
    public int getType() {
        return 5;
    }
}
