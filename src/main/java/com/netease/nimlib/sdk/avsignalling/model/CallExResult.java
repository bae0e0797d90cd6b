package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;

/**
 * The answer of callEx: the channel created and joined, its members, and the state of the invite
 * (1 when the invited account was online, 0 when not, -1 when the server gave none).
 */
public class CallExResult extends ChannelFullInfo {

    private final int state;

    /**
     * state is three-valued (1, 0, -1), so compare it with those values rather than reading it as
     * a boolean.
     */
    public CallExResult(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members, int state) {
        super(channelBaseInfo, members);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
