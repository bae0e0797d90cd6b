package com.netease.nimlib.qchat.protocol.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatLoginMember;

/**
 * Updates the logged-in account's own member state (service 24, command 96; the id is the
 * project's own): the member as a property, tag 1 offline 1 or online 0.
 */
public class QChatUpdateSelfInfoRequest extends BizMessage {

    /**
     * The state is read from it only when packing, so a null member fails then, not in the
     * constructor.
     */
    private final QChatLoginMember loginMember;

    public QChatUpdateSelfInfoRequest(QChatLoginMember loginMember) {
        this.loginMember = loginMember;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket property = new ProtoPacket();
        property.put(1, loginMember.isOffline() ? 1 : 0);
        return new PacketBuilder().putProperty(property);
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 96;
    }

    /**
     * Returns the same member given to the constructor.
     */
    public QChatLoginMember getLoginMember() {
        return loginMember;
    }
}
