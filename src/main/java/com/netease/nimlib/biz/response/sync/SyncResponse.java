package com.netease.nimlib.biz.response.sync;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The end of the login sync, answering its request after the pushes of what changed: the time
 * tag the sync reached.
 */
@ResponseId(serviceId = 21, commandId = "110")
public class SyncResponse extends MessageEvent {

    private long timeTag;

    /**
     * Reads the time tag whatever the result code, so even a failed response has to carry the
     * long.
     */
    @Override
    public Unpack parse(Unpack body) {
        timeTag = body.popLong();
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
