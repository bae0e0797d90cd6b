/*
 * Converts each stored notification of push 13 into a channel event, in the order of the packets,
 * and delivers them to observers as one list.
 */
package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.observer.SignallingServiceObserver;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.avsignalling.response.MemberListResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;

/**
 * Push 13, after login: the notifications kept for this account while it was offline.
 */
public class OfflineNotifyHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        MemberListResponse response = (MemberListResponse) event;
        // No payload list means no notification; an empty list still notifies observers with an
        // empty list.
        if (response.getPayloads() == null) {
            return;
        }
        ArrayList<ChannelCommonEvent> events = new ArrayList<>();
        for (ProtoPacket payload : response.getPayloads()) {
            // Each packet is parsed on its own, reading its channel fields and event fields from
            // the same packet.
            events.add(ChannelParser.parseEvent(payload));
        }
        SignallingServiceObserver.notifyOffline(events);
    }
}
