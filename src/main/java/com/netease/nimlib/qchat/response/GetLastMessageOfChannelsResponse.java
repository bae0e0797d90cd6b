/*
 * Decodes the last message of several channels and indexes it by channel id. parseResponse reads a
 * count and that many property packets, then converts them into QChatMessage objects with
 * QChatMessageImpl.fromProperty. It logs the raw packets when a push packet is attached. Finally
 * it fills a map keyed by each message's channel id, which getLastMessages returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 24-121
 * 批量查询频道的最后一条消息
 */
@ResponseId(serviceId = 24, commandId = "121")
public class GetLastMessageOfChannelsResponse extends MessageEvent {

    /**
     * Keyed by channel id. It is null before a parse and empty when the count is 0.
     */
    private Map<Long, QChatMessage> lastMessages;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        int size = body.readInt();
        // All packets are unpacked first, so the whole body is consumed before any message
        // conversion.
        List<ProtoPacket> properties = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            properties.add(PackHelper.unpackProperty(body));
        }
        // The message list follows the order of the packets it was built from.
        List<QChatMessage> qChatMessages = CollectionUtils.transform(properties, QChatMessageImpl::fromProperty);

        // 接收到的时候加一个日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetLastMessageOfChannelsResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "messageList", properties);
            NimLog.logLine("************ QChatGetLastMessageOfChannelsResponse end ****************");
        }

        // 处理结果，返回值 <频道id，消息>
        lastMessages = new HashMap<>();
        for (QChatMessage message : qChatMessages) {
            // If two messages share a channel id, the later one replaces the earlier. For example,
            // messages for channels 7, 9 and 7 leave two entries, with 7 mapped to the third
            // message.
            lastMessages.put(message.getQChatChannelId(), message);
        }
        // Returns null; the map is read through getLastMessages.
        return null;
    }

    public Map<Long, QChatMessage> getLastMessages() {
        return lastMessages;
    }

}
