/*
 * Copies a QChatGetCommentatorsParam into a tagged ProtoPacket at construction. packRequest wraps
 * it as the single property of a packet for service 25, command 14, the only request in this set
 * outside service 24.
 */
package com.netease.nimlib.qchat.request;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetCommentatorsParam;

public class GetCommentatorsRequest extends BizMessage {

    /**
     * Created with the request and filled only in the constructor.
     */
    private final ProtoPacket property = new ProtoPacket();


    public GetCommentatorsRequest(QChatGetCommentatorsParam param) {
        property.putLong(1, param.getServerId());

        property.putLong(2, param.getChannelId());

        property.putLong(3, param.getMessageServerId());

        property.putInt(5, param.getType());

        Integer limit = param.getLimit();
        // A null limit leaves tag 4 out.
        if(limit != null) {
            property.putInt(4, limit.intValue());
        }

        final String pageToken = param.getPageToken();
        // TextUtils.isEmpty is true for both null and zero-length strings, so tag 6 is written
        // only for a non-empty page token.
        if(!TextUtils.isEmpty(pageToken)) {
            property.putString(6, pageToken);
        }

    }

    @Override
    public PacketBuilder packRequest() {

        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);

        NimLog.logSection("************ QChatGetCommentatorsRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetCommentatorsRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 14;
    }
}
