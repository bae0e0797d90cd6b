/*
 * Turns a QChatUpdateChannelBlackWhiteMembersParam into a property packet for service 24, command
 * 56. The packet holds the server and channel ids, the list type, the operate type and the account
 * list. It is rebuilt from the param on every packRequest call, so changes to the param show up in
 * the next packing.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteMembersParam;

import org.json.JSONArray;

/**
 * 变更频道成员黑白名单协议封装
 */
public class QChatUpdateChannelBlackWhiteMembersRequest extends BizMessage {
    private final QChatUpdateChannelBlackWhiteMembersParam param;

    public QChatUpdateChannelBlackWhiteMembersRequest(QChatUpdateChannelBlackWhiteMembersParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket property = new ProtoPacket();
        // 服务器id
        property.put(1, param.getServerId());
        // 频道id
        property.put(2, param.getChannelId());
        // 黑白名单类型
        property.put(3, param.getType().getValue());
        // 添加或删除黑白名单
        property.put(4, param.getOperateType().getValue());
        // The account ids travel as one JSON array string, not as a list of packets: accounts a
        // and b become ["a","b"]. getToAccids() must not be null, because this loop walks it
        // directly.
        JSONArray array = new JSONArray();
        for (String accid :
                param.getToAccids()) {
            array.put(accid);
        }
        // 账号列表
        property.put(5, array.toString());
        PacketBuilder builder = new PacketBuilder();
        builder.putProperty(property);


        NimLog.logText("************ QChatUpdateChannelBlackWhiteMembersRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateChannelBlackWhiteMembersRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 56;
    }
}
