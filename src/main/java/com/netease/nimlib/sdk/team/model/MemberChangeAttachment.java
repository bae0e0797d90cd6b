package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;

/**
 * A team notification about some members (invited, kicked, made owner or manager ...): the
 * accounts it is about.
 */
public class MemberChangeAttachment extends NotificationAttachment {

    private final ArrayList<String> targets;

    public MemberChangeAttachment(NotificationType type, String json, ArrayList<String> targets) {
        super(type, json);
        // A null list becomes an empty one, so getTargets never returns null. A given list is kept
        // as it is, not copied.
        this.targets = targets == null ? new ArrayList<>(0) : targets;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }
}
