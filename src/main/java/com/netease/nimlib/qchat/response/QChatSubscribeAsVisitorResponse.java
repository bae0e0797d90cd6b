package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 25, commandId = "9")
public class QChatSubscribeAsVisitorResponse extends MessageEvent {

    private List<QChatChannelIdInfo> channelIdInfos;

    @Override
    public Unpack parseResponse(Unpack byteBufferBody) throws Exception {
        // The count prefix is also used as the initial capacity. A negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        int total = byteBufferBody.readInt();
        // The same packets that become channelIdInfos, kept only for the log.
        List<ProtoPacket> channelIdInfoList = new ArrayList<>();

        channelIdInfos = new ArrayList<>(total);
        ProtoPacket property;
        for (int i = 0; i < total; i++) {
            property = PackHelper.unpackProperty(byteBufferBody);
            channelIdInfoList.add(property);
            // Field 1 is the server id and field 2 is the channel id.
            long serverId = property.getLong(1);
            long channelId = property.getLong(2);
            channelIdInfos.add(new QChatChannelIdInfo(serverId, channelId));
        }

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSubscribeAsVisitorResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "failedList", channelIdInfoList);
            NimLog.info("************ QChatSubscribeAsVisitorResponse end ****************");
        }

        return null;
    }

    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }
}
