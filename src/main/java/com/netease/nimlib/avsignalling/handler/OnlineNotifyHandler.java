/*
 * Parses push 12 into one channel event and passes it to observers at once.
 */
package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.observer.SignallingServiceObserver;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.avsignalling.response.ChannelBaseInfoResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;

/**
 * Push 12: a notification from another account (invite, accept, join, control ...).
 */
public class OnlineNotifyHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        ChannelBaseInfoResponse response = (ChannelBaseInfoResponse) event;
        // A null payload drops the push; otherwise the event's channel and event fields are read
        // from the same property packet.
        if (response.getPayload() != null) {
            SignallingServiceObserver.notifyOnline(ChannelParser.parseEvent(response.getPayload()));
        }
    }
}
