/*
 * Base for visitor subscriptions, built as a template method. packRequest writes a header
 * ProtoPacket holding the target kind (tag 1) and the operation value (tag 2). It then hands the
 * same builder to the subclass's appendSubscriptions, whose return value becomes the request body.
 * Subclasses supply only the target list.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;

/**
 * 以访客身份订阅的请求基类
 */
public abstract class QChatSubscribeAsVisitorBaseRequest extends BizMessage {

    // 订阅对象类型：6 为频道，7 为圈组
    private final int type;

    // 订阅操作类型
    private final QChatSubscribeOperateType operateType;

    /**
     * operateType must be non-null, because getValue is called on it in packRequest rather than
     * here.
     */
    protected QChatSubscribeAsVisitorBaseRequest(int type, QChatSubscribeOperateType operateType) {
        this.type = type;
        this.operateType = operateType;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        ProtoPacket subReqProp = new ProtoPacket();
        // 订阅对象类型
        subReqProp.put(1, type);

        // 订阅操作类型
        subReqProp.put(2, operateType.getValue());
        builder.put(subReqProp);
        NimLog.logRequest(getServiceId(), getCommandId(), "subReqProp", subReqProp);

        // The header is already in the builder, so the subclass's items always follow it.
        return appendSubscriptions(builder);
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    /**
     * Must append to the given builder and return it; it is called once per packRequest, after the
     * header.
     */
    public abstract PacketBuilder appendSubscriptions(PacketBuilder packetBuilder);

    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 0x09;
    }
}
