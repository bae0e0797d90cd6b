package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.ChannelUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅感兴趣的几个子区的未读信息
 */
@ResponseId(serviceId = 24, commandId = "15")
public class QChatSubscribeResponse extends MessageEvent {


    private List<QChatUnreadInfo> unreadInfoList;
    //对于订阅失败的子区id
    private List<QChatChannelIdInfo> failedList;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {

        // The unread-info section comes first: a count, then that many packets.
        int total = body.readInt();
        unreadInfoList = new ArrayList<>();
        List<ProtoPacket> unreadInfoProperties = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            unreadInfoProperties.add(property);
            unreadInfoList.add(ChannelUnreadInfoImpl.fromPacket(property));
        }

        // This empty default means getFailedList never returns null, even when the body ends after
        // the unread section.
        failedList = new ArrayList<>();
        List<ProtoPacket> failedProperties = new ArrayList<>();
        // The failed section is optional and is read only when bytes remain after the unread
        // packets.
        if (body.remaining() > 0) {
            try {
                int len = body.readInt();
                // A negative len throws here and is caught, leaving the empty default. A failure
                // partway through the loop keeps the entries already added.
                failedList = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    ProtoPacket property = PackHelper.unpackProperty(body);
                    failedProperties.add(property);
                    long serverId = property.getLong(1);
                    long channelId = property.getLong(2);
                    failedList.add(new QChatChannelIdInfo(serverId, channelId));
                }
            } catch (Exception e) {
                // Only the exception's string goes to the log, with no stack trace, and the rest
                // of the response still counts as parsed.
                NimLog.warn("24-15 parse failedList failed,e = " + e);
            }
        }

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSubscribeResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "unreadInfoList", unreadInfoProperties);
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "failedList", failedProperties);
            NimLog.info("************ QChatSubscribeResponse end ****************");
        }
        return null;
    }


    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }


    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }

}
