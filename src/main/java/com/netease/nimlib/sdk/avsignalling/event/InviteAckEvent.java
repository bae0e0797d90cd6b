package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * An invite to this account accepted (ACCEPT) or rejected (REJECT) on another client of it.
 */
public class InviteAckEvent extends ChannelCommonEvent {

    /**
     * Adds no fields. eventType should be ACCEPT or REJECT, but nothing here checks it.
     */
    public InviteAckEvent(ChannelBaseInfo channelBaseInfo, int eventType, String fromAccountId,
                          String toAccountId, String requestId, String customInfo, long time) {
        super(channelBaseInfo, eventType, fromAccountId, toAccountId, requestId, customInfo, time);
    }
}
