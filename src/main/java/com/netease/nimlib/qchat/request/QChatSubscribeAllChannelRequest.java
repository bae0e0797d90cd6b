/*
 * Subscribes to all channels of the given servers. The constructor stores the subscribe type's int
 * value and the server ID list. packRequest writes the type first and then the packed list.
 * getType returns the stored int.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.List;

/**
 * 订阅圈组下的所有频道
 */
public class QChatSubscribeAllChannelRequest extends BizMessage {

    // 订阅类型
    private final int type;
    private final List<Long> serverIds;

    public QChatSubscribeAllChannelRequest(QChatSubscribeType type, List<Long> serverIds) {
        // type must be non-null; only its int value is kept, not the enum.
        this.type = type.getValue();
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // 订阅类型
        builder.put(type);
        // With a null list only the type is sent; an empty list is still passed to packList.
        if (serverIds != null) {
            PackHelper.packList(builder, serverIds);
        }

        NimLog.info("************ QChatSubscribeAllChannelRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "type = " + type);
        NimLog.logRequest(getServiceId(), getCommandId(), "serverIds", serverIds);
        NimLog.info("************ QChatSubscribeAllChannelRequest end ****************");
        return builder;
    }

    public int getType() {
        return type;
    }

    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 0x07;
    }
}
