package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

/**
 * A signalling channel: its id (given by the server), its type, the custom info and extension it
 * was created with, its creator and when it was created.
 */
public class ChannelBaseInfo implements Serializable {

    /**
     * Given by the server, so it only exists once the channel has been created.
     */
    private final String channelId;

    private final ChannelType type;

    private final String customInfo;

    private final String extension;

    private final String creatorAccountId;

    private final long createTimestamp;

    /**
     * Immutable. type can be null when it came from ChannelType.typeOfValue with an unknown value.
     */
    public ChannelBaseInfo(String channelId, ChannelType type, String customInfo, String extension,
                           String creatorAccountId, long createTimestamp) {
        this.channelId = channelId;
        this.type = type;
        this.customInfo = customInfo;
        this.extension = extension;
        this.creatorAccountId = creatorAccountId;
        this.createTimestamp = createTimestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public ChannelType getType() {
        return type;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getExtension() {
        return extension;
    }

    public String getCreatorAccountId() {
        return creatorAccountId;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }
}
