package com.netease.nimlib.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * A channel as ChannelParser reads it from a response or push.
 */
public class ChannelInfo extends ChannelBaseInfo {

    /**
     * Takes the fields in the order parseChannelInfo reads them and checks or defaults none of
     * them.
     */
    public ChannelInfo(String channelId, ChannelType type, String customInfo, String extension,
                       String creatorAccountId, long createTimestamp) {
        super(channelId, type, customInfo, extension, creatorAccountId, createTimestamp);
    }
}
