package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.qchat.event.QChatEventImpl;
import com.netease.nimlib.sdk.Observer;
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
 * QChat events. Each method registers (register true) or unregisters (false) an observer for the
 * events that qchat/QChatServiceObserver publishes under "QChatServiceObserver/" + the method name.
 */
public interface QChatServiceObserver {

    /** Login status changes of the QChat link. */
    void observeStatusChange(Observer<QChatStatusChangeEvent> observer, boolean register);

    /** Another client of the account logged in or out. */
    void observeMultiSpotLogin(Observer<QChatMultiSpotLoginEvent> observer, boolean register);

    /** This client was kicked out of QChat. */
    void observeKickedOut(Observer<QChatKickedOutEvent> observer, boolean register);

    /** New messages, delivered as one list per event. */
    void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register);

    /** A message was updated. */
    void observeMessageUpdate(Observer<QChatMessageUpdateEvent> observer, boolean register);

    /** A message was revoked. */
    void observeMessageRevoke(Observer<QChatMessageRevokeEvent> observer, boolean register);

    /** A message was deleted. */
    void observeMessageDelete(Observer<QChatMessageDeleteEvent> observer, boolean register);

    /** New system notifications, delivered as one list per event. */
    void observeReceiveSystemNotification(Observer<List<QChatSystemNotification>> observer, boolean register);

    /** A system notification was updated. */
    void observeSystemNotificationUpdate(Observer<QChatSystemNotificationUpdateEvent> observer, boolean register);

    /** Unread info of channels changed. */
    void observeUnreadInfoChanged(Observer<QChatUnreadInfoChangedEvent> observer, boolean register);

    /** Unread info of servers changed. */
    void observeServerUnreadInfoChanged(Observer<QChatServerUnreadInfoChangedEvent> observer, boolean register);

    /** The status of a message (sending, attachment transfer) changed. */
    void observeMessageStatusChange(Observer<QChatMessage> observer, boolean register);

    /** Progress of an attachment upload or download. */
    void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register);

    /** The do-not-disturb push config was updated. */
    void observePushNoDisturbConfigUpdate(Observer<QChatPushConfig> observer, boolean register);

    /** Someone is typing in a subscribed channel. */
    void observeReceiveTypingEvent(Observer<QChatTypingEvent> observer, boolean register);

    /** An event the server pushed: its type and data. */
    void observeEvent(Observer<QChatEventImpl> observer, boolean register);
}
