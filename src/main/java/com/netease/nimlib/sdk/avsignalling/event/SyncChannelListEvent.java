package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.io.Serializable;

/**
 * A channel this account is a member of, with its members, as synced at login.
 */
public class SyncChannelListEvent implements Serializable {

    private final ChannelFullInfo channelFullInfo;

    /**
     * Wraps a single channel. Its ChannelFullInfo and member list are held as given.
     */
    public SyncChannelListEvent(ChannelFullInfo channelFullInfo) {
        this.channelFullInfo = channelFullInfo;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
