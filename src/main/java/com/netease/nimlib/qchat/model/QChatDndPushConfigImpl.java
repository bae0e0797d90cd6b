/*
 * Mutable holder of one set of push and do-not-disturb settings. Each field has a plain getter and
 * setter with no checks or conversion. QChatDndConfigImpl fills these same fields through its own
 * tag-named setters, and the class itself reads and writes no packet.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;

/**
 * Push and do-not-disturb settings. On the wire (the update request and the sync notify): 1 hide
 * push detail (2) or not, 2 do-not-disturb on (1) or off (2), 3 start hour, 4 start minute, 5 end
 * hour, 6 end minute, 7 push message type.
 */
public class QChatDndPushConfigImpl implements QChatPushConfig {

    private boolean pushShowNoDetail;
    private boolean noDisturbOpen;
    /**
     * Hours and minutes are stored as given with no range check, so a value of 25 or -1 is kept
     * and returned unchanged.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private QChatPushMsgType pushMsgType;

    @Override
    public boolean isPushShowNoDetail() {
        return pushShowNoDetail;
    }

    public void setPushShowNoDetail(boolean pushShowNoDetail) {
        this.pushShowNoDetail = pushShowNoDetail;
    }

    @Override
    public boolean isNoDisturbOpen() {
        return noDisturbOpen;
    }

    public void setNoDisturbOpen(boolean noDisturbOpen) {
        this.noDisturbOpen = noDisturbOpen;
    }

    @Override
    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    @Override
    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }

    /**
     * The value stays null until this setter is called, and toString then prints pushMsgType=null.
     */
    public void setPushMsgType(QChatPushMsgType pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    @Override
    public String toString() {
        // Joins hour and minute with a colon and no zero padding, so startHour 8 and startMinute 5
        // print as start=8:5.
        return "QChatDndPushConfigImpl{" +
                "pushShowNoDetail=" + pushShowNoDetail +
                ", noDisturbOpen=" + noDisturbOpen +
                ", start=" + startHour + ":" + startMinute +
                ", end=" + endHour + ":" + endMinute +
                ", pushMsgType=" + pushMsgType +
                '}';
    }
}
