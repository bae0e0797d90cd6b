/*
 * Base of the signalling requests: each subclass fills the shared property packet in its
 * constructor, and packRequest later logs it and writes it as the whole body under service 15.
 * putFlag, putInvite and putPushConfig let the invite-style commands write the same tags in the
 * same form.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.model.InviteParam;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * A signalling request (service 15): its body is one property map, under the tags of
 * ChannelParser; its response has the same command id.
 */
public abstract class SignallingRequest extends BizMessage {

    /**
     * Filled by subclass constructors; packRequest writes whatever it holds at that moment.
     */
    protected final ProtoPacket property = new ProtoPacket();

    @Override
    public byte getServiceId() {
        return 15;
    }

    @Override
    public PacketBuilder packRequest() {
        // The packet's string form is logged, so every property value of the request appears in
        // the log.
        NimLog.logRequest(getServiceId(), getCommandId(), getClass().getSimpleName() + " " + property);
        return new PacketBuilder().put(property);
    }

    protected void putFlag(int tag, boolean value) {
        // Booleans travel as ints: true as 1, false as 0.
        property.put(tag, value ? 1 : 0);
    }

    /**
     * The fields of an invite, for invite, cancel, reject and accept.
     */
    protected void putInvite(InviteParam invite) {
        property.put(ChannelParser.CHANNEL_ID, invite.getChannelId());
        property.put(ChannelParser.ACCOUNT, invite.getAccount());
        property.put(ChannelParser.REQUEST_ID, invite.getRequestId());
        // The invite's custom info becomes EVENT_CUSTOM_INFO, which ChannelParser reads back as an
        // event's custom info.
        property.put(ChannelParser.EVENT_CUSTOM_INFO, invite.getExtension());
        putFlag(ChannelParser.OFFLINE_ENABLED, invite.isOfflineEnabled());
        putPushConfig(invite.getPushConfig());
    }

    protected void putPushConfig(SignallingPushConfig config) {
        // Without a config no push tag is written at all, not even NEED_PUSH as 0.
        if (config != null) {
            putFlag(ChannelParser.NEED_PUSH, config.isNeedPush());
            property.put(ChannelParser.PUSH_TITLE, config.getPushTitle());
            property.put(ChannelParser.PUSH_CONTENT, config.getPushContent());
        }
    }
}
