/*
 * Forwards a multi-spot login notify to observers: a successful notify's type and login info are
 * wrapped in a QChatMultiSpotLoginEvent.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatMultiSpotLoginNotify;
import com.netease.nimlib.sdk.qchat.event.QChatMultiSpotLoginEvent;

/**
 * Tells observers that another client of this account logged in or out.
 */
public class QChatMultiSpotLoginNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // Failed notifies are dropped without telling observers.
        if (!event.isSuccess()) {
            return;
        }
        QChatMultiSpotLoginNotify notify = (QChatMultiSpotLoginNotify) event;
        QChatServiceObserver.notifyMultiSpotLogin(new QChatMultiSpotLoginEvent(notify.getType(), notify.getLoginInfo()));
    }
}
