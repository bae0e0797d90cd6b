package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

/**
 * The name some responses use to read a channel's unread state; the state itself is a
 * {@link ChannelUnreadInfoImpl}.
 */
public final class QChatUnreadInfoImpl {

    /**
     * The constructor is private because the class only holds the static entry point and is never
     * instantiated.
     */
    private QChatUnreadInfoImpl() {
    }

    /**
     * Same as {@link ChannelUnreadInfoImpl#fromPacket(ProtoPacket)}; null for a null packet.
     */
    public static QChatUnreadInfo fromProperty(ProtoPacket packet) {
        return ChannelUnreadInfoImpl.fromPacket(packet);
    }
}
