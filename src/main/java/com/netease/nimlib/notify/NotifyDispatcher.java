/*
 * Forwards a received-message event to observers of the receive-message key, after logging its
 * message count and text; observers get only the event's message list.
 */
package com.netease.nimlib.notify;

import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.session.MessageConverter;

/**
 * Hands received messages to their observers, "MsgServiceObserve/observeReceiveMessage".
 */
public final class NotifyDispatcher {

    private NotifyDispatcher() {
    }

    public static void dispatch(MessageConverter.ReceiveEvent event) {
        NimLog.info("dispatch " + event.getMessages().size() + " received messages, text=" + event.getText());
        ObserverNotifier.notifyObservers("MsgServiceObserve/observeReceiveMessage", event.getMessages());
    }
}
