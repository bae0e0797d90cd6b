package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatMessageQuickCommentDetailImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;
import com.netease.nimlib.util.StringUtils;

import java.util.Objects;

/**
 * Holds a message property along with the properties of its reply, its thread message and its
 * quick comments. Each link is decoded lazily into SDK models.
 */
public class QChatCachedMessage implements QChatMessageCache {
    private ProtoPacket messageProperty;
    private ProtoPacket threadProperty;
    private ProtoPacket replyProperty;
    private ProtoPacket commentProperty;

    public QChatCachedMessage(ProtoPacket messageProperty, ProtoPacket threadProperty, ProtoPacket replyProperty, ProtoPacket commentProperty) {
        this.messageProperty = messageProperty;
        this.threadProperty = threadProperty;
        this.replyProperty = replyProperty;
        this.commentProperty = commentProperty;
    }

    /**
     * Get message uuid
     *
     * @return message uuid
     */
    public String getMessageId() {
        // Uuid tag 13, the same tag toValues stores as msg_id.
        return messageProperty.getString(13);
    }

    /**
     * Get thread message uuid
     *
     * @return thread message uuid
     */
    public String getThreadId() {
        return messageProperty.getString(30);
    }

    /**
     * Get reply message uuid
     *
     * @return reply message uuid
     */
    public String getReplyId() {
        return messageProperty.getString(26);
    }

    /**
     * Get {@link Property} by message uuid
     *
     * @param uuid message uuid
     * @return property
     */
    public ProtoPacket getPropertyByUuid(String uuid) {
        if (Objects.equals(uuid, getMessageId())) {
            return messageProperty;
        } else if (Objects.equals(uuid, getReplyId())) {
            return replyProperty;
        } else if (Objects.equals(uuid, getThreadId())) {
            return threadProperty;
        }
        return null;
    }

    /**
     * Set message property
     *
     * @param property message property
     * @return false if the property is null
     */
    public boolean setMessageProperty(ProtoPacket property) {
        if (property == null) {
            return false;
        }
        messageProperty = property;
        return true;
    }

    /**
     * Set reply property
     *
     * @param property reply message property
     * @return true if it matches the reply uuid and was set
     */
    public boolean setReplyProperty(ProtoPacket property) {
        if (property == null) {
            return false;
        }
        String uuid = getReplyId();
        if (StringUtils.isEmpty(uuid)) {
            return false;
        }
        // message uuid tag
        if (!Objects.equals(property.getString(13), uuid)) {
            return false;
        }
        replyProperty = property;
        return true;
    }

    /**
     * Set thread property
     *
     * @param property thread message property
     * @return true if it matches the thread uuid and was set
     */
    public boolean setThreadProperty(ProtoPacket property) {
        if (property == null) {
            return false;
        }
        String uuid = getThreadId();
        if (StringUtils.isEmpty(uuid)) {
            return false;
        }
        // message uuid tag
        if (!Objects.equals(property.getString(13), uuid)) {
            return false;
        }
        threadProperty = property;
        return true;
    }

    /**
     * Set message comment property
     *
     * @param property comment property
     */
    public void setCommentProperty(ProtoPacket property) {
        commentProperty = property;
    }

    /**
     * Determine if the replying message has been missing.
     * Replying message is that which uuid is not empty and content is empty.
     *
     * @return true if missing
     */
    public boolean isReplyMissing() {
        // True when a reply id exists but no reply property has been set. This matches the rows
        // found by queryMissedReplyUuid.
        return getReplyMessage() == null && StringUtils.isNotEmpty(getReplyId());
    }

    /**
     * Determine if the thread message has been missing.
     * Thread message is that which uuid is not empty and content is empty.
     *
     * @return true if missing
     */
    public boolean isThreadMissing() {
        return getThreadMessage() == null && StringUtils.isNotEmpty(getThreadId());
    }

    /**
     * Get message property {@link Property}
     */
    public ProtoPacket getMessageProperty() {
        return messageProperty;
    }

    /**
     * Get thread message property {@link Property}
     */
    public ProtoPacket getThreadProperty() {
        return threadProperty;
    }

    /**
     * Get reply message property {@link Property}
     */
    public ProtoPacket getReplyProperty() {
        return replyProperty;
    }

    /**
     * 获取贴表情回复列表内容
     */
    public ProtoPacket getCommentProperty() {
        return commentProperty;
    }

    @Override
    public QChatMessage getMessage() {
        return messageProperty == null ? null : QChatMessageImpl.fromProperty(messageProperty);
    }

    @Override
    public QChatMessage getReplyMessage() {
        return replyProperty == null ? null : QChatMessageImpl.fromProperty(replyProperty);
    }

    @Override
    public QChatMessage getThreadMessage() {
        return threadProperty == null ? null : QChatMessageImpl.fromProperty(threadProperty);
    }

    @Override
    public QChatMessageQuickCommentDetail getMessageQuickCommentDetail() {
        return commentProperty == null ? null : QChatMessageQuickCommentDetailImpl.fromProperty(commentProperty);
    }
}
