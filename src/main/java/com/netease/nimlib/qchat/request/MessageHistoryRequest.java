/*
 * Carries a property block built by the caller for a message history query, plus a local-messages
 * flag. packRequest writes and logs only the property, while getProperty and
 * isIncludeLocalMessages let other code read both values back.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * includeLocalMessages is never written to the packet. It is only stored and exposed through
 * isIncludeLocalMessages.
 */
public class MessageHistoryRequest extends BizMessage {
    private ProtoPacket property;
    /**
     * A boxed Boolean, so it may be null as well as true or false, and code reading
     * isIncludeLocalMessages must handle null.
     */
    private Boolean includeLocalMessages;

    public ProtoPacket getProperty() {
        return property;
    }

    public Boolean isIncludeLocalMessages() {
        return includeLocalMessages;
    }

    public MessageHistoryRequest(ProtoPacket property, Boolean includeLocalMessages) {
        this.property = property;
        this.includeLocalMessages = includeLocalMessages;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // The same property object returned by getProperty is written here.
        builder.writeProperty(property);
        NimLog.log("************ QChatGetMessageHistoryRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetMessageHistoryRequest end ****************");
        return builder;    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 16;
    }
}
