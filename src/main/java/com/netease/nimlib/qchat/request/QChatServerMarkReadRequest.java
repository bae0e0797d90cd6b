/*
 * Marks servers as read: the constructor stores the server ID list, and packRequest packs it as
 * the only body item with PackHelper.packList, then logs it under service 0x19.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

/**
 * 圈组消息标记已读
 */
public class QChatServerMarkReadRequest extends BizMessage {

    /**
     * Kept by reference, so list changes before packing are sent.
     */
    private final List<Long> serverIds;

    public QChatServerMarkReadRequest(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // A null list leaves the body empty while the log call still runs with null.
        if (serverIds != null) {
            PackHelper.packList(builder, serverIds);
        }

        NimLog.info("************ QChatServerMarkReadRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverIds", serverIds);
        NimLog.info("************ QChatServerMarkReadRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 0x05;
    }
}
