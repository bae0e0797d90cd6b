package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatNotifyReason;

import java.util.List;
import java.util.Map;

/**
 * A message of a channel.
 */
public interface QChatMessage {

    long getQChatServerId();

    long getQChatChannelId();

    String getFromAccount();

    int getFromClientType();

    String getFromDeviceId();

    String getFromNick();

    /**
     * Send time, in server time.
     */
    long getTime();

    long getUpdateTime();

    MsgTypeEnum getMsgType();

    String getContent();

    /**
     * The attachment as a string; getAttachment and setAttachment work with the object form.
     */
    String getAttachStr();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    Map<String, Object> getRemoteExtension();

    /**
     * The id the client made for the message.
     */
    String getUuid();

    /**
     * The id the server gave the message.
     */
    long getMsgIdServer();

    boolean isResend();

    /**
     * A raw int status; getSendMsgStatus is a separate value with its own setter.
     */
    int getServerStatus();

    void setServerStatus(int serverStatus);

    MsgStatusEnum getSendMsgStatus();

    void setSendMsgStatus(MsgStatusEnum sendMsgStatus);

    /**
     * Same as {@link #setSendMsgStatus(MsgStatusEnum)}.
     */
    default void setStatus(MsgStatusEnum status) {
        // Only forwards, so overriding setSendMsgStatus also changes what setStatus does.
        setSendMsgStatus(status);
    }

    Map<String, Object> getPushPayload();

    String getPushContent();

    List<String> getMentionedAccidList();

    boolean isMentionedAll();

    List<Long> getMentionedRoleIdList();

    boolean isHistoryEnable();

    boolean isPushEnable();

    boolean isNeedBadge();

    boolean isNeedPushNick();

    boolean isRouteEnable();

    QChatNotifyReason getNotifyReason();

    String getEnv();

    String getCallbackExtension();

    QChatMessageRefer getReplyRefer();

    QChatMessageRefer getThreadRefer();

    /**
     * True when the message is the root of its thread, that is, it has no thread reference.
     */
    boolean isRootThread();

    QChatMessageAntiSpamOption getAntiSpamOption();

    QChatMessageAntiSpamResult getAntiSpamResult();

    QChatMsgUpdateContent getUpdateContent();

    QChatMsgUpdateInfo getUpdateOperatorInfo();

    /**
     * Boxed; callers must handle null before unboxing into an int.
     */
    Integer getSubType();
}
