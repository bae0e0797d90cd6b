/*
 * Requests thread information for messages in one channel. It writes a server and channel block,
 * then one block per message holding its time and server message id. While packing, it also
 * records each message's uuid under a MessageKey built from those two values, so reply handling
 * can map keys back to local messages through getUuidByMessageKey. The map is filled only by
 * packRequest, so it is empty until packing has run.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.model.MessageKey;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageThreadInfosParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageThreadInfosRequest extends BizMessage {
    /**
     * Created empty in the constructor and filled with one put per non-null message during
     * packRequest; putting an equal key again replaces the earlier uuid.
     */
    private Map<MessageKey, String> uuidByMessageKey;
    private final QChatGetMessageThreadInfosParam param;

    public MessageThreadInfosRequest(QChatGetMessageThreadInfosParam param) {
        this.param = param;
        this.uuidByMessageKey = new HashMap<>();
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        NimLog.log("************ QChatGetMessageThreadInfosRequest begin ****************");
        // With a null param nothing is written and the map stays empty, though the begin and end
        // log lines still appear.
        if (param != null) {
            ProtoPacket channelIdInfoProperty = new ProtoPacket();
            channelIdInfoProperty.putLong(1, param.getServerId());
            channelIdInfoProperty.putLong(2, param.getChannelId());
            builder.writeProperty(channelIdInfoProperty);
            NimLog.logRequestField(getServiceId(), getCommandId(), "channelIdInfoProperty", channelIdInfoProperty);
            List<QChatMessage> msgList = param.getMsgList();
            if (msgList != null) {
                List<ProtoPacket> msgTags = new ArrayList<>(msgList.size());
                for (QChatMessage msg : msgList) {
                    ProtoPacket packet = new ProtoPacket();
                    if (msg != null) {
                        long time = msg.getTime();
                        long msgIdServer = msg.getMsgIdServer();
                        // Time uses tag 7 and the server message id uses tag 14 here, not the tags
                        // 1 and 2 used by the by-ids references.
                        packet.putLong(7, time);
                        packet.putLong(14, msgIdServer);
                        uuidByMessageKey.put(new MessageKey(msgIdServer, time), msg.getUuid());
                    }
                    msgTags.add(packet);
                }
                PackHelper.writeList(builder, msgTags);
                NimLog.logRequestField(getServiceId(), getCommandId(), "QChatMsgTags", msgTags);
            }
        }
        NimLog.log("************ QChatGetMessageThreadInfosRequest end ****************");
        return builder;
    }

    public Map<MessageKey, String> getUuidByMessageKey() {
        return uuidByMessageKey;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 108;
    }
}
