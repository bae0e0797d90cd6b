/*
 * Rebuilds a channel and its member list from push 11 and hands them to observers as one member
 * update event.
 */
package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.observer.SignallingServiceObserver;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.avsignalling.response.ChannelFullInfoResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/**
 * Push 11: a member joined or left a channel of this account; the channel with its members now.
 */
public class MemberUpdateNotifyHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        // The cast expects the registry to decode push 11 as ChannelFullInfoResponse.
        ProtoPacket payload = ((ChannelFullInfoResponse) event).getPayload();
        if (payload != null) {
            // Channel fields and members come from the same packet; a missing member list gives an
            // empty one, and a malformed one keeps only the members read before the JSON error, so
            // the event still goes out.
            SignallingServiceObserver.notifyMemberUpdate(new MemberUpdateEvent(
                    new ChannelFullInfo(ChannelParser.parseChannelInfo(payload), ChannelParser.parseMembers(payload))));
        }
    }
}
