package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * A message pushed to a team's members: one message property (tags of
 * {@link com.netease.nimlib.session.MessageConverter}).
 */
public class TalkNotifyEvent extends MessageEvent {

    private ProtoPacket packet;

    @Override
    public Unpack parse(Unpack body) {
        // Exactly one property is read, and it is kept unconverted; its message fields are not
        // read here.
        packet = body.popProperty();
        return null;
    }

    public ProtoPacket getPacket() {
        return packet;
    }
}
