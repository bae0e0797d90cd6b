package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

/**
 * A team notification that its sender left the team.
 */
public class LeaveTeamAttachment extends NotificationAttachment {

    /**
     * This class has no fields of its own. The account that left is the sender of the notification
     * message.
     */
    public LeaveTeamAttachment(NotificationType type, String json) {
        super(type, json);
    }
}
