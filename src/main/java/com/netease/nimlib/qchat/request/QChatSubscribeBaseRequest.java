/*
 * Base for member subscriptions: packRequest writes a header ProtoPacket with the subscribe type
 * (tag 1) and operation value (tag 2) and returns the builder with nothing else. It uses service
 * 0x18 and command 0x0F, unlike the visitor base's 0x19 and 0x09.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;

/**
 * Has no abstract hook, so a subclass overrides packRequest, calls super first to get the header,
 * and then appends its own list.
 */
public abstract class QChatSubscribeBaseRequest extends BizMessage {

    // 订阅类型
    private final int type;

    // 订阅操作类型
    private final QChatSubscribeOperateType operateType;


    /**
     * operateType must be non-null, since packRequest reads its value without a check.
     */
    public QChatSubscribeBaseRequest(int type, QChatSubscribeOperateType operateType) {
        this.type = type;
        this.operateType = operateType;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        ProtoPacket subReqProp = new ProtoPacket();
        // 订阅类型
        subReqProp.put(1, type);

        // 订阅操作类型
        subReqProp.put(2, operateType.getValue());
        builder.put(subReqProp);
        NimLog.logRequest(getServiceId(), getCommandId(), "subReqProp", subReqProp);

        // The returned builder holds only the header; anything appended later follows it.
        return builder;
    }

    public int getType() {
        return type;
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x0F;
    }
}
