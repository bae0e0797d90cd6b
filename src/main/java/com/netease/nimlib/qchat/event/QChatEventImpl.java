package com.netease.nimlib.qchat.event;

/**
 * An event the server pushes: its type and its data as sent.
 */
public class QChatEventImpl {

    private final int eventType;
    private final String eventData;

    /**
     * eventData is kept as given, not parsed.
     */
    public QChatEventImpl(int eventType, String eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventData() {
        return eventData;
    }

    @Override
    public String toString() {
        // A null eventData prints as 'null' in quotes.
        return "QChatEventImpl{eventType=" + eventType + ", eventData='" + eventData + "'}";
    }
}
