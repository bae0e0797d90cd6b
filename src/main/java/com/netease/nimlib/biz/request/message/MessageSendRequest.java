package com.netease.nimlib.biz.request.message;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageConverter;

/**
 * Sends a message to a target (a team): the message's property with the target as its session.
 * The session id, route, resend flag, conversation id and the last argument are not packed.
 */
public abstract class MessageSendRequest extends SendRequest {

    public MessageSendRequest(IMMessageImpl message, String target, String sessionId, String route,
                              boolean resend, String conversationId, String extra) {
        // Only these seven tags are sent.
        ProtoPacket packet = new ProtoPacket();
        // The session id tag takes the target, not the sessionId argument.
        packet.put(MessageConverter.TAG_SESSION_ID, target);
        packet.put(MessageConverter.TAG_FROM, message.getFromAccount());
        packet.put(MessageConverter.TAG_TYPE, message.getMsgType().getValue());
        packet.put(MessageConverter.TAG_TIME, message.getTime());
        packet.put(MessageConverter.TAG_UUID, message.getUuid());
        packet.put(MessageConverter.TAG_BODY, message.getContent());
        packet.put(MessageConverter.TAG_ATTACH, message.getAttachStr(true));
        // The map is handed to SendRequest, which packs it as the body.
        setMessage(packet);
    }
}
