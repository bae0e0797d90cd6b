package com.netease.nimlib.qchat.inner.sdk.param;

/**
 * Parameters of getting the room info of an RTC channel.
 */
public class QChatGetRTCChannelInfoParam {

    /**
     * Both ids are fixed at construction, and the class has no setters.
     */
    private final long serverId;
    private final long channelId;

    public QChatGetRTCChannelInfoParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }
}
