package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.param.QChatAddQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatAreMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatDownloadAttachmentParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetCommentatorsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetLastMessageOfChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryByIdsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageThreadInfosParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetQuickCommentsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetReferMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetThreadMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkMessageReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkSystemNotificationsReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatReplyMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatResendMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatResendSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.param.QChatRevokeMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchMsgByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendTypingEventParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.result.QChatAreMentionedMeMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetCommentatorsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetLastMessageOfChannelsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMentionedMeMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageThreadInfosResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetQuickCommentsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetReferMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetThreadMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRevokeMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchMsgByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendSystemNotificationResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendTypingEventResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateSystemNotificationResult;

import java.util.List;

/**
 * QChat message service: messages, system notifications, quick comments and local caches.
 */
public interface QChatMessageService {

    /** Sends a message to a channel. */
    InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param);

    /** Sends a message that replies to another message. */
    InvocationFuture<QChatSendMessageResult> replyMessage(QChatReplyMessageParam param);

    /** Sends a message that failed to send again. */
    InvocationFuture<QChatSendMessageResult> resendMessage(QChatResendMessageParam param);

    /** Downloads a message's attachment or its thumbnail. */
    AbortableFuture<Void> downloadAttachment(QChatDownloadAttachmentParam params);

    /** Reads the message history of a channel. */
    InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param);

    /** Updates a message. */
    InvocationFuture<QChatUpdateMessageResult> updateMessage(QChatUpdateMessageParam param);

    /** Revokes a message. */
    InvocationFuture<QChatRevokeMessageResult> revokeMessage(QChatRevokeMessageParam param);

    /** Deletes a message. */
    InvocationFuture<QChatDeleteMessageResult> deleteMessage(QChatDeleteMessageParam param);

    /** Marks the messages of a channel read. */
    InvocationFuture<Void> markMessageRead(QChatMarkMessageReadParam param);

    /** Sends a system notification. */
    InvocationFuture<QChatSendSystemNotificationResult> sendSystemNotification(QChatSendSystemNotificationParam param);

    /** Sends a system notification that failed to send again. */
    InvocationFuture<QChatSendSystemNotificationResult> resendSystemNotification(QChatResendSystemNotificationParam param);

    /** Updates a system notification. */
    InvocationFuture<QChatUpdateSystemNotificationResult> updateSystemNotification(QChatUpdateSystemNotificationParam param);

    /** Marks system notifications read. */
    InvocationFuture<Void> markSystemNotificationsRead(QChatMarkSystemNotificationsReadParam param);

    /** Clears the message notification from the status bar. */
    void clearMsgNotify();

    /** Reads messages of a channel by their ids. */
    InvocationFuture<QChatGetMessageHistoryResult> getMessageHistoryByIds(QChatGetMessageHistoryByIdsParam param);

    /** Reads the messages a message replies to or belongs to. */
    InvocationFuture<QChatGetReferMessagesResult> getReferMessages(QChatGetReferMessagesParam param);

    /** Reads the messages of a thread. */
    InvocationFuture<QChatGetThreadMessagesResult> getThreadMessages(QChatGetThreadMessagesParam param);

    /** Reads the thread info of messages. */
    InvocationFuture<QChatGetMessageThreadInfosResult> getMessageThreadInfos(QChatGetMessageThreadInfosParam param);

    /** Adds a quick comment to a message. */
    InvocationFuture<Void> addQuickComment(QChatAddQuickCommentParam param);

    /** Removes a quick comment from a message. */
    InvocationFuture<Void> removeQuickComment(QChatRemoveQuickCommentParam param);

    /** Reads the quick comments of messages. */
    InvocationFuture<QChatGetQuickCommentsResult> getQuickComments(QChatGetQuickCommentsParam param);

    /** Reads who made a quick comment. */
    InvocationFuture<QChatGetCommentatorsResult> getCommentators(QChatGetCommentatorsParam param);

    /** Reads the locally cached recent messages of a channel. */
    InvocationFuture<List<QChatMessageCache>> getMessageCache(long serverId, long channelId);

    /** Reads the locally cached recent messages of a channel, at once. */
    List<QChatMessageCache> getMessageCacheBlock(long serverId, long channelId);

    /** Clears the local cache of recent messages. */
    void clearMessageCache();

    /** Tells a channel that the current account is typing. */
    InvocationFuture<QChatSendTypingEventResult> sendTypingEvent(QChatSendTypingEventParam param);

    /** Reads the last message of each of the given channels. */
    InvocationFuture<QChatGetLastMessageOfChannelsResult> getLastMessageOfChannels(QChatGetLastMessageOfChannelsParam param);

    /** Searches messages, a page at a time. */
    InvocationFuture<QChatSearchMsgByPageResult> searchMsgByPage(QChatSearchMsgByPageParam param);

    /** Reads the messages of a channel that mention the current account, a page at a time. */
    InvocationFuture<QChatGetMentionedMeMessagesResult> getMentionedMeMessages(QChatGetMentionedMeMessagesParam param);

    /** Tells which of the given messages mention the current account. */
    InvocationFuture<QChatAreMentionedMeMessagesResult> areMentionedMeMessages(QChatAreMentionedMeMessagesParam param);

    /** Stores the draft text of a channel locally. */
    boolean insertOrReplaceTextCache(long serverId, long channelId, String value);

    /** Deletes the locally stored draft text of a channel. */
    boolean deleteTextCache(long serverId, long channelId);

    /** Reads the locally stored draft text of a channel. */
    String getTextCache(long serverId, long channelId);
}
