/*
 * Decodes the reply to creating a channel category. One property packet is unpacked and logged
 * with the result code when a push packet is attached. It is then converted into a
 * channel-category model returned by getChannelCategory.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatChannelCategoryImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

/**
 * 创建频道分组
 */
@ResponseId(serviceId = 24, commandId = "109")
public class QChatCreateChannelCategoryResponse extends MessageEvent {

    /**
     * Null until parseResponse has converted the property.
     */
    private QChatChannelCategory channelCategory;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Unpacked before the log block so that logProperty can print it.
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatCreateChannelCategoryResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatCreateChannelCategoryResponse end ****************");
        }
        // Converted after logging, so the raw property is logged even if fromPacket throws.
        channelCategory = QChatChannelCategoryImpl.fromPacket(property);
        return null;
    }

    public QChatChannelCategory getChannelCategory() {
        return channelCategory;
    }
}
