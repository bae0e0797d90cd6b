package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of channels by id.
 */
public class QChatGetChannelsParam {

    private final List<Long> channelIds;

    /**
     * The id list is kept by reference and is not copied.
     */
    public QChatGetChannelsParam(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public List<Long> getChannelIds() {
        return channelIds;
    }
}
