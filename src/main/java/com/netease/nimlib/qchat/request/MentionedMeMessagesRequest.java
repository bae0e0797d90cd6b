/*
 * Forwards a property block built by the caller as the request body and logs it between begin and
 * end markers; no fields are added here.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class MentionedMeMessagesRequest extends BizMessage {
    private final ProtoPacket property;

    public MentionedMeMessagesRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // The body is written before the log, and both use the same stored object, so changes to
        // the body belong at the caller that builds it.
        builder.writeProperty(property);
        NimLog.log("************QChatGetMentionedMeMessagesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************QChatGetMentionedMeMessagesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 127;
    }
}
