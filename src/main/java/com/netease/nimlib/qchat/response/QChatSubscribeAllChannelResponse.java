package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.ChannelUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@ResponseId(serviceId = 25, commandId = "7")
public class QChatSubscribeAllChannelResponse extends MessageEvent {


    private List<QChatUnreadInfo> unreadInfoList;
    //对于订阅失败的服务器id
    private List<Long> failedList;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {

        // The body order is fixed: the count, then that many unread-info packets, then a JSON
        // string of failed server ids.
        int total = body.readInt();
        unreadInfoList = new ArrayList<>();
        // The raw packets are kept only so the log can show them.
        List<ProtoPacket> unreadInfoProperties = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            unreadInfoProperties.add(property);
            unreadInfoList.add(ChannelUnreadInfoImpl.fromPacket(property));
        }

        failedList = new ArrayList<>();
        // Unlike the mark-read parsers, this is not in a try. Invalid JSON throws out of
        // parseResponse before anything below is logged.
        String ids = body.readString();
        JSONArray array = new JSONArray(ids);
        for (int i = 0; i < array.length(); i++) {
            failedList.add(array.optLong(i));
        }

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSubscribeAllChannelResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "unreadInfoList", unreadInfoProperties);
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "failedList" + ids);
            NimLog.info("************ QChatSubscribeAllChannelResponse end ****************");
        }
        return null;
    }


    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }

}
