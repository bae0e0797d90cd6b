package com.netease.nimlib.qchat.model.systemnotification;

import android.text.TextUtils;

import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.session.JsonMapUtils;

import java.util.Map;

/**
 * The attachment of a system notification: the key-value pairs of its attach JSON.
 */
public class QChatSystemNotificationAttachmentImpl {

    private final Map<String, Object> values;

    /**
     * Private, so instances come only from the parser, and its null check ensures values is never
     * null.
     */
    private QChatSystemNotificationAttachmentImpl(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    /**
     * Parses the notification's attach string and sets the result as its attachment. A null
     * notification, or one without an attach string or whose string does not parse, is left as
     * it is.
     */
    public static void parseQChatSystemNotificationAttachment(QChatSystemNotificationImpl notification) {
        if (notification == null || TextUtils.isEmpty(notification.getAttach())) {
            return;
        }
        Map<String, Object> values = JsonMapUtils.parseMap(notification.getAttach());
        // A string that does not parse leaves any earlier attachment in place instead of clearing
        // it.
        if (values != null) {
            notification.setAttachment(new QChatSystemNotificationAttachmentImpl(values));
        }
    }

    @Override
    public String toString() {
        return "QChatSystemNotificationAttachmentImpl" + values;
    }
}
