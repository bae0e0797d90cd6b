/*
 * Turns push 18 into an invite-ack event for observers, reading the channel and event fields from
 * its property packet with ChannelParser.
 */
package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.observer.SignallingServiceObserver;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.avsignalling.response.InviteAckResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;

/**
 * Push 18: an invite to this account handled on another client of it.
 */
public class InviteAckNotifyHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        InviteAckResponse response = (InviteAckResponse) event;
        // A push without a payload is dropped and no observer is told.
        if (response.getPayload() != null) {
            SignallingServiceObserver.notifyOtherClientInviteAck(ChannelParser.parseInviteAck(response.getPayload()));
        }
    }
}
