/*
 * Pairs a channel's base info with its member list, both fixed at construction; the channel id is
 * read through the base info.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A signalling channel with its members.
 */
public class ChannelFullInfo implements Serializable {

    private final ChannelBaseInfo channelBaseInfo;

    private final ArrayList<MemberInfo> members;

    public ChannelFullInfo(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members) {
        this.channelBaseInfo = channelBaseInfo;
        this.members = members;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public ArrayList<MemberInfo> getMembers() {
        return members;
    }

    public String getChannelId() {
        // Null-safe: a missing base info yields a null id instead of an exception.
        return channelBaseInfo == null ? null : channelBaseInfo.getChannelId();
    }
}
