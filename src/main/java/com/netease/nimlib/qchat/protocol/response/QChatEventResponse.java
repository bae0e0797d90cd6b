package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * An event the server pushes (service 25, command 17; the id is the project's own): the event
 * type (int), then its data (string).
 */
@ResponseId(serviceId = 25, commandId = "17")
public class QChatEventResponse extends MessageEvent {

    /**
     * Both fields keep their defaults, 0 and null, until parse runs.
     */
    private int eventType;

    private String eventData;

    @Override
    public Unpack parse(Unpack body) throws Exception {
        // The type is popped before the data, matching their order on the wire.
        eventType = body.popInt();
        eventData = body.popString();
        return null;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventData() {
        return eventData;
    }
}
