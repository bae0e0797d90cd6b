package com.netease.nimlib.sdk.msg.attachment;

/**
 * Base of the attachments of notification messages, which the server writes.
 */
public abstract class NotificationAttachment implements MsgAttachment {
}
