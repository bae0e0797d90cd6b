package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.cache.QChatLocalMessageCacheDBHelper.QChatMsgLocalTag;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

/**
 * A channel message as the library hands it out, with the local-only state (checked flag, local
 * extension) kept beside the fields it carries on the wire.
 */
public class QChatMessageImpl extends QChatMessageInternalImpl {

    /**
     * Local-only state that is neither read by fromProperty nor printed by toString.
     */
    private boolean checked;
    private String localExtensionStr;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLocalExtensionStr() {
        return localExtensionStr;
    }

    public void setLocalExtensionStr(String localExtensionStr) {
        this.localExtensionStr = localExtensionStr;
    }

    /**
     * Reads a message from its property packet; null for a null packet.
     */
    public static QChatMessageImpl fromProperty(ProtoPacket property) {
        if (property == null) {
            return null;
        }
        QChatMessageImpl message = new QChatMessageImpl();
        // The parent's reader fills this instance, so the returned type stays QChatMessageImpl.
        fromProperty(property, message);
        return message;
    }

    /**
     * Reads a message stored in the local message table: the message tags plus the local tags for
     * send status, server status, local extension and attachment status.
     */
    public static QChatMessageImpl fromLocalMsgProperty(ProtoPacket property) {
        QChatMessageImpl message = fromProperty(property);
        if (message == null) {
            return null;
        }
        // The local tags are applied after the message tags, so a status stored locally replaces
        // any read from the message tags.
        if (property.has(QChatMsgLocalTag.sendMsgStatus)) {
            int value = property.getInt(QChatMsgLocalTag.sendMsgStatus);
            // The status is matched by its numeric value. An unknown value leaves the send status
            // as fromProperty set it.
            for (MsgStatusEnum status : MsgStatusEnum.values()) {
                if (status.getValue() == value) {
                    message.setSendMsgStatus(status);
                    break;
                }
            }
        }
        if (property.has(QChatMsgLocalTag.serverStatus)) {
            message.setServerStatus(property.getInt(QChatMsgLocalTag.serverStatus));
        }
        // Unlike the other local tags, this one is read without a has check.
        message.localExtensionStr = property.getString(QChatMsgLocalTag.localExtensionStr);
        if (property.has(QChatMsgLocalTag.attachStatus)) {
            int value = property.getInt(QChatMsgLocalTag.attachStatus);
            // An unknown attachment value leaves the attachment status unchanged, the same as for
            // the send status.
            for (AttachStatusEnum status : AttachStatusEnum.values()) {
                if (status.getValue() == value) {
                    message.setAttachStatus(status);
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Builds a new outgoing message from send parameters; null for null parameters.
     */
    public static QChatMessageImpl fromParam(QChatSendMessageParam param) {
        if (param == null) {
            return null;
        }
        QChatMessageImpl message = new QChatMessageImpl();
        // The parent's builder fills this instance, so the returned type stays QChatMessageImpl.
        fromParam(param, message);
        return message;
    }

    @Override
    public String toString() {
        return "QChatMessageImpl{" +
                "serverId=" + getQChatServerId() +
                ", channelId=" + getQChatChannelId() +
                ", uuid='" + getUuid() + '\'' +
                ", msgIdServer=" + getMsgIdServer() +
                ", fromAccount='" + getFromAccount() + '\'' +
                ", time=" + getTime() +
                ", type=" + getMsgType() +
                ", status=" + getSendMsgStatus() +
                '}';
    }
}
