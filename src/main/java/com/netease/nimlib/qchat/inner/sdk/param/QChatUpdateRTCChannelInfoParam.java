/*
 * Carries the argument of QChatRTCChannelService.updateRTCChannelInfo, and all three values are
 * final and set only by the constructor.
 */
package com.netease.nimlib.qchat.inner.sdk.param;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

/**
 * Parameters of updating the room info of an RTC channel.
 */
public class QChatUpdateRTCChannelInfoParam {

    private final long serverId;
    private final long channelId;
    /**
     * Kept by reference and not copied, so later changes the caller makes to this info object show
     * through getRtcChannelInfo.
     */
    private final QChatRTCChannelInfo rtcChannelInfo;

    public QChatUpdateRTCChannelInfoParam(long serverId, long channelId, QChatRTCChannelInfo rtcChannelInfo) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.rtcChannelInfo = rtcChannelInfo;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public QChatRTCChannelInfo getRtcChannelInfo() {
        return rtcChannelInfo;
    }
}
