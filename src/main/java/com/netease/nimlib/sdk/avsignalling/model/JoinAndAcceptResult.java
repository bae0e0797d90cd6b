package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;

/**
 * The answer of joinAndAccept: the channel joined, its members, and the state of the accept
 * (1 when the inviter was online, 0 when not, -1 when the server gave none).
 */
public class JoinAndAcceptResult extends ChannelFullInfo {

    private final int state;

    /**
     * state is three-valued (1, 0, -1), so compare it with those values rather than reading it as
     * a boolean.
     */
    public JoinAndAcceptResult(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members, int state) {
        super(channelBaseInfo, members);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
