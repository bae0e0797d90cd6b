/*
 * Publishes channel events to registered observers, one static method per event kind. Each method
 * passes its argument to ObserverNotifier under a key made of "QChatServiceObserver/" plus an
 * observe name, for example "QChatServiceObserver/observeMessageStatusChange". Callers call the
 * notify method; the payload object is forwarded as given, except for attachment progress, which
 * is wrapped first. In this document, the message sender calls notifyAttachmentProgress while an
 * upload runs, and notifyMessageStatusChange when an upload fails or is cancelled.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.qchat.event.QChatEventImpl;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.qchat.event.QChatKickedOutEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageDeleteEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageRevokeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMultiSpotLoginEvent;
import com.netease.nimlib.sdk.qchat.event.QChatServerUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatSystemNotificationUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;

import java.util.List;

/**
 * QChat 服务事件观察者封装类
 */
public class QChatServiceObserver {

    public static void notifyStatusChange(QChatStatusChangeEvent statusChangeEvent) {
        // The key is a compile-time constant, so observers must register under exactly this string
        // to receive these events.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeStatusChange", statusChangeEvent);
    }

    public static void notifyMultiSpotLogin(QChatMultiSpotLoginEvent multiSpotLoginEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeMultiSpotLogin", multiSpotLoginEvent);
    }

    public static void notifyKickedOut(QChatKickedOutEvent kickedOutEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeKickedOut", kickedOutEvent);
    }

    public static void notifyReceiveMessage(List<QChatMessage> messages) {
        // The whole list is delivered as one notification, not one notification per message.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeReceiveMessage", messages);
    }

    public static void notifyMessageUpdate(QChatMessageUpdateEvent messageUpdateEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeMessageUpdate", messageUpdateEvent);
    }

    public static void notifyMessageRevoke(QChatMessageRevokeEvent messageRevokeEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeMessageRevoke", messageRevokeEvent);
    }

    public static void notifyMessageDelete(QChatMessageDeleteEvent messageDeleteEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeMessageDelete", messageDeleteEvent);
    }

    public static void notifyReceiveSystemNotification(List<QChatSystemNotification> systemNotifications) {
        // System notifications, like received messages, are delivered as a single list.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeReceiveSystemNotification", systemNotifications);
    }

    public static void notifySystemNotificationUpdate(QChatSystemNotificationUpdateEvent systemNotificationUpdateEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeSystemNotificationUpdate", systemNotificationUpdateEvent);
    }

    public static void notifyUnreadInfoChanged(QChatUnreadInfoChangedEvent unreadInfoChangedEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeUnreadInfoChanged", unreadInfoChangedEvent);
    }

    public static void notifyServerUnreadInfoChanged(QChatServerUnreadInfoChangedEvent serverUnreadInfoChangedEvent) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeServerUnreadInfoChanged", serverUnreadInfoChangedEvent);
    }

    public static void notifyMessageStatusChange(QChatMessage message) {
        // The sender calls this after setting a message to fail, so observers see the final
        // status, server status and attachment status together.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeMessageStatusChange", message);
    }

    public static void notifyAttachmentProgress(String uuid, long done, long total) {
        // The uuid ties the progress to its message. The sender passes the upload's current and
        // total bytes, and may pass the attachment size for both to report completion.
        AttachmentProgress progress = new AttachmentProgress(uuid, done, total);
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeAttachmentProgress", progress);
    }

    public static void notifyPushNoDisturbConfigUpdate(QChatPushConfig pushConfig) {
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observePushNoDisturbConfigUpdate", pushConfig);
    }

    public static void notifyReceiveTypingEvent(QChatTypingEvent event) {
        // Typing events are forwarded unchanged under their own key.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeReceiveTypingEvent", event);
    }

    public static void notifyEvent(QChatEventImpl event) {
        // Carries the generic event type under its own key, separate from the specific event keys
        // above.
        ObserverNotifier.notifyObservers("QChatServiceObserver" + "/observeEvent", event);
    }

}
