/*
 * Requests a page of a channel's black or white list roles. At each packRequest call it builds the
 * same five tags as the member variant from the param: server id, channel id, list type value,
 * time tag and optional limit. The pair 24 and 55 matches
 * QChatGetChannelBlackWhiteRolesByPageResponse.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;

/**
 * 分页获取频道黑/白名单身份组列表
 */
public class QChatGetChannelBlackWhiteRolesByPageRequest extends BizMessage {

    private final QChatGetChannelBlackWhiteRolesByPageParam param;

    public QChatGetChannelBlackWhiteRolesByPageRequest(QChatGetChannelBlackWhiteRolesByPageParam param) {
        this.param = param;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 55;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket proto = new ProtoPacket();
        proto.putLong(1, param.getServerId());
        proto.putLong(2, param.getChannelId());
        // The type is sent as its integer value, so getType must not be null.
        proto.putInt(3, param.getType().getValue());
        proto.putLong(4, param.getTimeTag());
        // Without a limit, tag 5 is absent rather than zero.
        if (param.getLimit() != null) {
            proto.putInt(5, param.getLimit());
        }
        PacketBuilder packet = new PacketBuilder();
        packet.put(proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteRolesByPageRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteRolesByPageRequest end ****************");
        return packet;
    }
}
