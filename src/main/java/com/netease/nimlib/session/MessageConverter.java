package com.netease.nimlib.session;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads received team messages from their properties. Message tags on the wire: 1 session (team)
 * id, 2 sender, 3 message type, 4 time, 5 client message id, 6 text, 7 attachment JSON, 8 server
 * message id.
 */
public final class MessageConverter {

    /**
     * These numbers must match the server's message property. Changing one makes a field read from
     * a different tag.
     */
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_FROM = 2;
    public static final int TAG_TYPE = 3;
    public static final int TAG_TIME = 4;
    public static final int TAG_UUID = 5;
    public static final int TAG_BODY = 6;
    public static final int TAG_ATTACH = 7;
    public static final int TAG_SERVER_ID = 8;

    private MessageConverter() {
    }

    /**
     * The message of a property; null when it names no session or sender.
     *
     * @param parseAttachment whether the attachment of a file message is parsed now; a
     *                        notification's is parsed by {@link JsonMapUtils#preprocess}
     */
    public static IMMessageImpl toMessage(ProtoPacket packet, boolean parseAttachment) {
        // Session and sender are required. The other tags are read without a has check.
        if (packet == null || !packet.has(TAG_SESSION_ID) || !packet.has(TAG_FROM)) {
            NimLog.warn("message property without session or sender: " + packet);
            return null;
        }
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionId(packet.getString(TAG_SESSION_ID));
        // Every message read here is a super team message. The session type is not taken from the
        // packet.
        message.setSessionType(SessionTypeEnum.SUPER_TEAM);
        message.setFromAccount(packet.getString(TAG_FROM));
        // typeOf is used rather than typeOfValue, so an unknown type becomes custom instead of
        // null and can be saved.
        message.setMsgType(JsonMapUtils.typeOf(packet.getInt(TAG_TYPE)));
        message.setTime(packet.getLong(TAG_TIME));
        message.setUuid(packet.getString(TAG_UUID));
        message.setServerId(packet.getLong(TAG_SERVER_ID));
        message.setContent(packet.getString(TAG_BODY));
        // The raw text is always kept. A message not parsed now can be parsed later, or saved as
        // it was received.
        message.setAttachStr(packet.getString(TAG_ATTACH));
        if (parseAttachment) {
            // AttachmentParser returns null for non-file types. That keeps attachment null, so
            // JsonMapUtils.preprocess can still set a notification's attachment.
            message.setAttachment(AttachmentParser.getInstance().parse(packet.getInt(TAG_TYPE), packet.getString(TAG_ATTACH)));
        }
        return message;
    }

    /**
     * The received messages to hand to the observers, with the text to show for them.
     */
    public static ReceiveEvent buildEvent(ArrayList<IMMessageImpl> messages, String text) {
        // The list is kept as given, not copied. Later changes to it show in the event.
        return new ReceiveEvent(messages, text);
    }

    /**
     * Messages received together, and the text to show for them (may be null).
     */
    public static final class ReceiveEvent {

        private final List<IMMessageImpl> messages;

        private final String text;

        ReceiveEvent(List<IMMessageImpl> messages, String text) {
            this.messages = messages;
            this.text = text;
        }

        public List<IMMessageImpl> getMessages() {
            return messages;
        }

        public String getText() {
            return text;
        }
    }
}
