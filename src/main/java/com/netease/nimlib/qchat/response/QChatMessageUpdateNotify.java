/*
 * Handles a pushed message-update notice whose body holds two property packets in order: the
 * update details first, then the updated message. Both packets are logged when a header is present
 * and then decoded. The update's push content is copied onto the message, and the raw message
 * packet is handed to the shared cache manager. Callers read the message and update info through
 * the getters after handleResponse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.cache.QChatCacheManager;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatMsgUpdateInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

@ResponseId(serviceId = 24, commandId = "26")
public class QChatMessageUpdateNotify extends MessageEvent {
    /**
     * The updated message decoded from the second packet, carrying the push content copied from
     * updateInfo.
     */
    private QChatMessageImpl message;
    /**
     * Update details decoded from the first packet of the body.
     */
    private QChatMsgUpdateInfo updateInfo;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        // Read order matters: the first property is the update info and the second is the message,
        // so swapping these two lines would decode each packet as the wrong type.
        ProtoPacket updateInfoProperty = PackHelper.unpackProperty(body);
        ProtoPacket msgProperty = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatMessageUpdateNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "updateInfoProperty", updateInfoProperty);
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "msgProperty", msgProperty);

            NimLog.logLine("************ QChatMessageUpdateNotify end ****************");
        }

        updateInfo = QChatMsgUpdateInfoImpl.fromProperty(updateInfoProperty);
        message = QChatMessageImpl.fromProperty(msgProperty);
        // The push content comes from the update info, so it is copied onto the message only when
        // that info was decoded.
        if (updateInfo != null) {
            message.setPushContent(updateInfo.getPushContent());
        }

        // 消息更新之后，需要更新缓存
        QChatCacheManager.getInstance().onMessageUpdate(msgProperty);

        return null;
    }

    public QChatMessageImpl getMessage() {
        return message;
    }

    public QChatMsgUpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
