package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.io.Serializable;

/**
 * The members of a channel changed: the channel with its members now.
 */
public class MemberUpdateEvent implements Serializable {

    private final ChannelFullInfo channelFullInfo;

    /**
     * The channel info is held as given, including its member list.
     */
    public MemberUpdateEvent(ChannelFullInfo channelFullInfo) {
        this.channelFullInfo = channelFullInfo;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
