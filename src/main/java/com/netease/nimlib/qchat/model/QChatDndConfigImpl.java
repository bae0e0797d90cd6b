package com.netease.nimlib.qchat.model;

/**
 * The name the sync notify uses for the push settings. It names tags 3 to 6 differently from the
 * update request; the values are kept by tag, so they land in the start/end hour and minute.
 */
public class QChatDndConfigImpl extends QChatDndPushConfigImpl {

    /**
     * Tag 3, the start hour.
     */
    public void setNoDisturbStartTime(int value) {
        // The setter names follow the notify's tag names, but the tag number decides the field.
        setStartHour(value);
    }

    /**
     * Tag 4, the start minute.
     */
    public void setNoDisturbEndTime(int value) {
        // This holds tag 4, which is the start minute and not an end time.
        setStartMinute(value);
    }

    /**
     * Tag 5, the end hour.
     */
    public void setPushStartTime(int value) {
        setEndHour(value);
    }

    /**
     * Tag 6, the end minute.
     */
    public void setPushEndTime(int value) {
        setEndMinute(value);
    }
}
