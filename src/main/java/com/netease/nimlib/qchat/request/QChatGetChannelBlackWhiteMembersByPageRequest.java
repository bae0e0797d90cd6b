/*
 * Requests a page of a channel's black or white list members. packRequest reads the param at call
 * time and writes the server id, channel id, list type value, time tag and optional limit into
 * tags 1 to 5, then wraps and logs the packet. Its service and command pair, 24 and 57, matches
 * the @ResponseId on QChatGetChannelBlackWhiteMembersByPageResponse.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;

/**
 * 分页查询频道的某个黑/白名单列表
 */
public class QChatGetChannelBlackWhiteMembersByPageRequest extends BizMessage {

    private final QChatGetChannelBlackWhiteMembersByPageParam param;

    public QChatGetChannelBlackWhiteMembersByPageRequest(QChatGetChannelBlackWhiteMembersByPageParam param) {
        this.param = param;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 57;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket proto = new ProtoPacket();
        proto.putLong(1, param.getServerId());
        proto.putLong(2, param.getChannelId());
        // getType must return non-null, or getValue throws before anything is built.
        proto.putInt(3, param.getType().getValue());
        proto.putLong(4, param.getTimeTag());
        // A null limit omits tag 5. Otherwise the Integer is unboxed on the next line.
        if (param.getLimit() != null) {
            proto.putInt(5, param.getLimit());
        }
        PacketBuilder packet = new PacketBuilder();
        packet.put(proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteMembersByPageRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteMembersByPageRequest end ****************");
        return packet;
    }
}
