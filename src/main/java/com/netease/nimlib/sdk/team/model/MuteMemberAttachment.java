package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;

/**
 * A team notification that some members were muted or unmuted.
 */
public class MuteMemberAttachment extends MemberChangeAttachment {

    private final boolean mute;

    public MuteMemberAttachment(NotificationType type, String json, ArrayList<String> targets, boolean mute) {
        super(type, json, targets);
        // True when the targets were muted, false when they were unmuted. The muted accounts are
        // the inherited targets.
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
