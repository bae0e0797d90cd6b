/*
 * An immutable record of one signalling event: every field is final and set once by the
 * constructor, and the type constants name the values eventType takes. InviteAckEvent reuses it
 * unchanged for ACCEPT and REJECT done on another client of this account. It implements
 * Serializable, and its channel info is Serializable too.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

import java.io.Serializable;

/**
 * Something another account did in a channel: its type, the channel, who did it, to whom, the id
 * of the invite it concerns, its custom info (the control command for CONTROL) and its time.
 */
public class ChannelCommonEvent implements Serializable {

    /**
     * The values run from 1 to 8, but the constructor does not check eventType, so a value outside
     * these constants can reach observers.
     */
    public static final int INVITE = 1;
    public static final int CANCEL_INVITE = 2;
    public static final int REJECT = 3;
    public static final int ACCEPT = 4;
    public static final int JOIN = 5;
    public static final int LEAVE = 6;
    public static final int CLOSE = 7;
    public static final int CONTROL = 8;

    private final ChannelBaseInfo channelBaseInfo;

    private final int eventType;

    private final String fromAccountId;

    private final String toAccountId;

    private final String requestId;

    private final String customInfo;

    private final long time;

    /**
     * The arguments come in the order channel, type, from, to, request id, custom info, time;
     * InviteAckEvent passes its own straight through in the same order.
     */
    public ChannelCommonEvent(ChannelBaseInfo channelBaseInfo, int eventType, String fromAccountId,
                              String toAccountId, String requestId, String customInfo, long time) {
        this.channelBaseInfo = channelBaseInfo;
        this.eventType = eventType;
        this.fromAccountId = fromAccountId;
        this.toAccountId = toAccountId;
        this.requestId = requestId;
        this.customInfo = customInfo;
        this.time = time;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public long getTime() {
        return time;
    }
}
