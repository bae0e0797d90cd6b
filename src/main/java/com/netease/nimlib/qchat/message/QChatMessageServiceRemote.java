/*
 * Turns the message-service calls into validated requests, rate-limited packets or local cache and
 * database operations, and replies to each caller through a transaction, never through the
 * returned future. Most methods check their parameters and fail early with a result code through
 * writeInt, or build a request from QChatProtocolTransfer packets and hand it to sendRequest. Two
 * methods, getReferMessages and areMentionedMeMessages, send their own QChatTask and finish the
 * transaction in its response callback. The only state held is the two per-channel rate limiters,
 * one for read marks and one for typing events.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.cache.QChatMessageDBHelper;
import com.netease.nimlib.qchat.cache.QChatTextCacheDBHelper;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.GetCommentatorsRequest;
import com.netease.nimlib.qchat.request.LastMessageOfChannelsRequest;
import com.netease.nimlib.qchat.request.MentionedMeMessagesRequest;
import com.netease.nimlib.qchat.request.MessageHistoryByIdsRequest;
import com.netease.nimlib.qchat.request.MessageHistoryRequest;
import com.netease.nimlib.qchat.request.MessageThreadInfosRequest;
import com.netease.nimlib.qchat.request.QuickCommentsRequest;
import com.netease.nimlib.qchat.request.GetThreadMessagesRequest;
import com.netease.nimlib.qchat.request.MarkMessagesReadRequest;
import com.netease.nimlib.qchat.request.MarkSystemNotificationsReadRequest;
import com.netease.nimlib.qchat.request.QuickCommentRequest;
import com.netease.nimlib.qchat.request.QChatSearchMsgByPageRequest;
import com.netease.nimlib.qchat.request.QChatSendSystemNotificationRequest;
import com.netease.nimlib.qchat.request.QChatUpdateMessageRequest;
import com.netease.nimlib.qchat.request.UpdateSystemNotificationRequest;
import com.netease.nimlib.qchat.request.GetMyServerIdentifyRequest;
import com.netease.nimlib.qchat.response.GetMessageHistoryByIdsResponse;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.QChatMessageSender;
import com.netease.nimlib.qchat.QChatLoginState;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.ServerRoles;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.enums.QChatMessageReferType;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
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
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QChat 消息服务请求
 */
public class QChatMessageServiceRemote extends BaseService implements QChatMessageService {

    /**
     * 更新频道最后阅读消息的时间间隔
     */
    private final RateLimiter markReadLimiter = new RateLimiter(200L, 0);
    /**
     * 实时消息输入状态通道的通信频率控制
     */
    private final RateLimiter typingEventLimiter;

    /**
     * Sets the typing-event limiter from the configured minimum interval, raised to a floor of
     * 3000 ms: a configured 1000 becomes 3000, while 5000 stays 5000.
     */
    public QChatMessageServiceRemote() {
        long typingEventMinInterval = NimCore.getOptions().qChatTypingEventMinInterval;
        if (typingEventMinInterval < 3000L) {
            typingEventMinInterval = 3000L;
        }
        typingEventLimiter = new RateLimiter(typingEventMinInterval, 0);
    }

    /**
     * Rejects a server status below 10000 with code 414: null passes, 9999 fails and 10000 passes;
     * otherwise QChatMessageSender sends the message and answers on the transaction.
     */
    @Override
    public InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param) {
        Integer status = param.getServerStatus();
        if (status != null && status < 10000) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatMessageSender.send(param, getTransaction());
        return null;
    }

    /**
     * A reply is sent only when both the new message and the replied-to message are
     * QChatMessageImpl instances in the same server and channel; any other case fails with code
     * 414.
     */
    @Override
    public InvocationFuture<QChatSendMessageResult> replyMessage(QChatReplyMessageParam param) {
        QChatMessage qChatMessage = param.getMessage();
        QChatMessage anchor = param.getReplyMessage();
        if (!(qChatMessage instanceof QChatMessageImpl) || !(anchor instanceof QChatMessageImpl)) {
            writeInt(getTransaction(), 414);
            return null;
        }
        if (qChatMessage.getQChatServerId() != anchor.getQChatServerId() || qChatMessage.getQChatChannelId() != anchor.getQChatChannelId()) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatMessageImpl message = (QChatMessageImpl) qChatMessage;
        // Both fields are set on the message before send, so the sender sees the resend flag from
        // the param and the replied-to message as its thread anchor.
        message.setResend(param.isResend());
        message.setMessageThread(anchor);
        QChatMessageSender.send(qChatMessage, getTransaction());
        return null;
    }

    /**
     * Only a QChatMessageImpl can be resent; it is flagged as a resend and goes through the same
     * sender as a new message.
     */
    @Override
    public InvocationFuture<QChatSendMessageResult> resendMessage(QChatResendMessageParam param) {
        if (!(param.getMessage() instanceof QChatMessageImpl)) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatMessageImpl message = (QChatMessageImpl) param.getMessage();
        message.setResend(true);

        QChatMessageSender.send(message, getTransaction());
        return null;
    }

    /**
     * Returns null when the downloader creates no task; otherwise wraps the task in a future whose
     * abort cancels it.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(final QChatDownloadAttachmentParam params) {
        com.netease.nimlib.net.http.download.DownloadTask request = com.netease.nimlib.qchat.AttachmentDownloader.downloadAttachment(params.getMessage(), params.isThumb(), getTransaction());
        if (request == null) {
            return null;
        }
        com.netease.nimlib.invocation.TaskAbortableFuture<com.netease.nimlib.net.http.download.DownloadTask> future = new com.netease.nimlib.invocation.TaskAbortableFuture<com.netease.nimlib.net.http.download.DownloadTask>(request) {
            @Override
            public boolean abort() {
                // Abort goes to the external downloader when it is enabled and to DownloadManager
                // otherwise, and reports false in both cases.
                if (com.netease.nimlib.biz.downloader.ExternalDownloader.getInstance().isEnabled()) {
                    com.netease.nimlib.biz.downloader.ExternalDownloader.getInstance().abort(this.task);
                } else {
                    com.netease.nimlib.net.http.download.DownloadManager.getInstance().cancel(task);
                }
                return false;
            }
        };
        return future;
    }

    /**
     * A null param, or a negative limit, fails with code 414; a null or zero limit passes through
     * to the packet builder.
     */
    @Override
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param) {
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if (limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        // The include-local flag travels with the request, separate from the packet, so the
        // request handler can use it when the response arrives.
        sendRequest(new MessageHistoryRequest(QChatProtocolTransfer.buildGetMessageHistoryPacket(param), param.isIncludeLocalMessages()));
        return null;
    }

    /**
     * Uses the same status floor as sendMessage, then builds an update packet plus a message
     * packet; a null status is sent to the request as 0.
     */
    @Override
    public InvocationFuture<QChatUpdateMessageResult> updateMessage(QChatUpdateMessageParam param) {
        Integer status = param.getServerStatus();
        if (status != null && status < 10000) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatUpdateMessageRequest request =
                new QChatUpdateMessageRequest(QChatProtocolTransfer.buildUpdatePacket(param.getUpdateParam()),
                        QChatProtocolTransfer.buildUpdateMessagePacket(param),
                        status == null ? 0 : status
                );
        sendRequest(request);
        return null;
    }

    /**
     * Revoke shares QChatUpdateMessageRequest with update and delete; the third argument is what
     * tells them apart, 1 here, 2 for delete, and the status or 0 for update.
     */
    @Override
    public InvocationFuture<QChatRevokeMessageResult> revokeMessage(QChatRevokeMessageParam param) {
        QChatUpdateMessageRequest request =
                new QChatUpdateMessageRequest(QChatProtocolTransfer.buildUpdatePacket(param.getUpdateParam()),
                        QChatProtocolTransfer.buildRevokeMessagePacket(param),
                        1
                );
        sendRequest(request);
        return null;
    }

    /**
     * Same request type as revoke and update, with 2 as its third argument.
     */
    @Override
    public InvocationFuture<QChatDeleteMessageResult> deleteMessage(QChatDeleteMessageParam param) {
        QChatUpdateMessageRequest request =
                new QChatUpdateMessageRequest(QChatProtocolTransfer.buildUpdatePacket(param.getUpdateParam()),
                        QChatProtocolTransfer.buildDeleteMessagePacket(param),
                        2
                );
        sendRequest(request);
        return null;
    }

    /**
     * The packet is built before the limiter check, so it is built even when the call is then
     * refused.
     */
    @Override
    public InvocationFuture<Void> markMessageRead(QChatMarkMessageReadParam param) {
        MarkMessagesReadRequest request = new MarkMessagesReadRequest(QChatProtocolTransfer.buildMarkMessageReadPacket(param));

        long id = param.getChannelId();
        // The limiter is keyed by channel id: a second call for the same channel before the
        // limiter allows it again is answered with code 416 and sends nothing.
        if (this.markReadLimiter.isAllowed(id)) {
            // Recording before sending means a send that fails later still counts against the
            // channel's interval.
            this.markReadLimiter.record(id);
            // 发送请求包
            this.sendRequest(request);
            // 通过
            com.netease.nimlib.notification.NotificationCenter.clear(com.netease.nimlib.notification.NotificationType.MESSAGE);
        } else {
            // 不通过，回复请求过于频繁
            getTransaction().setResultCode(416).reply();
        }

        return null;
    }

    /**
     * Fails with code 414 when the status is below 10000, or when the notification is to be
     * persisted but has no recipient list; a non-persisted notification may go out with no
     * recipients.
     */
    @Override
    public InvocationFuture<QChatSendSystemNotificationResult> sendSystemNotification(QChatSendSystemNotificationParam param) {
        Integer status = param.getStatus();
        if (status != null && status < 10000) {
            writeInt(getTransaction(), 414);
            return null;
        }
        if ((param.getToAccids() == null || param.getToAccids().isEmpty()) && param.isPersistEnable()) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatSendSystemNotificationRequest request = new QChatSendSystemNotificationRequest(param);
        sendRequest(request);
        return null;
    }

    /**
     * The notification is cast to QChatSystemNotificationImpl, so callers must pass that type; it
     * is flagged as a resend before the request is built from it.
     */
    @Override
    public InvocationFuture<QChatSendSystemNotificationResult> resendSystemNotification(QChatResendSystemNotificationParam param) {
        QChatSystemNotificationImpl systemNotificationImpl = (QChatSystemNotificationImpl) param.getSystemNotification();
        systemNotificationImpl.setResend(true);
        QChatSendSystemNotificationRequest request = new QChatSendSystemNotificationRequest(systemNotificationImpl);
        sendRequest(request);
        return null;
    }

    /**
     * Like updateMessage, this pairs a generic update packet with a payload packet, but it does no
     * status check.
     */
    @Override
    public InvocationFuture<QChatUpdateSystemNotificationResult> updateSystemNotification(QChatUpdateSystemNotificationParam param) {
        UpdateSystemNotificationRequest request = new UpdateSystemNotificationRequest(QChatProtocolTransfer.buildUpdatePacket(param.getUpdateParam()),
                QChatProtocolTransfer.buildUpdateSystemNotificationPacket(param));
        sendRequest(request);
        return null;
    }

    /**
     * The id and type pairs are handed to the request as given; there is no check for null or
     * empty.
     */
    @Override
    public InvocationFuture<Void> markSystemNotificationsRead(QChatMarkSystemNotificationsReadParam param) {
        MarkSystemNotificationsReadRequest request = new MarkSystemNotificationsReadRequest(param.getIdTypePairs());
        sendRequest(request);
        return null;
    }

    /**
     * Clears the same MESSAGE notifications that a successful markMessageRead clears, with no
     * server call.
     */
    @Override
    public void clearMsgNotify() {
        com.netease.nimlib.notification.NotificationCenter.clear(com.netease.nimlib.notification.NotificationType.MESSAGE);
    }

    @Override
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistoryByIds(QChatGetMessageHistoryByIdsParam param) {
        MessageHistoryByIdsRequest request = new MessageHistoryByIdsRequest(param);
        sendRequest(request);
        return null;
    }

    /**
     * Fetches the messages that this message replies to or belongs to as a thread: a null message,
     * a root-thread message or a null refer type fails with code 414.
     */
    @Override
    public InvocationFuture<QChatGetReferMessagesResult> getReferMessages(QChatGetReferMessagesParam param) {
        QChatMessage message = param.getMessage();
        QChatMessageReferType referType = param.getReferType();
        if (message == null
                || message.isRootThread()
                || referType == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        final QChatMessageRefer replyRefer = message.getReplyRefer();
        final QChatMessageRefer threadRefer = message.getThreadRefer();
        // REPLAY asks for the reply target, THREAD for the thread root, ALL for both, in that
        // order.
        List<QChatMessageRefer> refers = new ArrayList<>();
        if (referType == QChatMessageReferType.REPLAY) {
            refers.add(replyRefer);
        } else if (referType == QChatMessageReferType.THREAD) {
            refers.add(threadRefer);
        } else if (referType == QChatMessageReferType.ALL) {
            refers.add(replyRefer);
            refers.add(threadRefer);
        }
        QChatGetMessageHistoryByIdsParam historyByIdsParam = new QChatGetMessageHistoryByIdsParam(
                message.getQChatServerId(),
                message.getQChatChannelId(),
                refers
        );
        // The transaction is taken now and kept in a final local, because the response callback
        // finishes it after this method has returned.
        final Transaction transaction = getTransaction();
        QChatCore.getInstance().sendRequest(new com.netease.nimlib.qchat.task.QChatTask(new MessageHistoryByIdsRequest(historyByIdsParam)) {
            @Override
            public void onResponse(com.netease.nimlib.biz.response.MessageEvent response) {
                // A failed response passes its own result code to the caller; a successful one is
                // matched against the requested refers.
                if (!response.isSuccess()) {
                    writeInt(transaction, response.getResCode());
                } else {
                    QChatMessage replyMessage = null;
                    QChatMessage threadMessage = null;
                    // Messages are matched by server message id; for a single refer type the scan
                    // stops at the first hit, while ALL scans every message so that one response
                    // can fill both slots.
                    for (QChatMessage message : ((GetMessageHistoryByIdsResponse) response).getMessages()) {
                        if (referType == QChatMessageReferType.REPLAY) {
                            if (message.getMsgIdServer() == replyRefer.getMsgIdServer()) {
                                replyMessage = message;
                                break;
                            }
                        } else if (referType == QChatMessageReferType.THREAD) {
                            if (message.getMsgIdServer() == threadRefer.getMsgIdServer()) {
                                threadMessage = message;
                                break;
                            }
                        } else {
                            if (message.getMsgIdServer() == replyRefer.getMsgIdServer()) {
                                replyMessage = message;
                            }
                            if (message.getMsgIdServer() == threadRefer.getMsgIdServer()) {
                                threadMessage = message;
                            }
                        }
                    }
                    // An id the server did not return leaves its slot null, so the result can hold
                    // one message, both or neither.
                    final QChatGetReferMessagesResult result = new QChatGetReferMessagesResult(replyMessage, threadMessage);
                    writeObject(transaction, response.getResCode(), result);
                }
            }
        });
        return null;
    }

    /**
     * Passes the param straight to its request with no local checks, as do the next several
     * lookups and quick-comment calls.
     */
    @Override
    public InvocationFuture<QChatGetThreadMessagesResult> getThreadMessages(QChatGetThreadMessagesParam param) {
        GetThreadMessagesRequest request = new GetThreadMessagesRequest(param);
        sendRequest(request);
        return null;
    }

    @Override
    public InvocationFuture<QChatGetMessageThreadInfosResult> getMessageThreadInfos(QChatGetMessageThreadInfosParam param) {
        MessageThreadInfosRequest request = new MessageThreadInfosRequest(param);
        sendRequest(request);
        return null;
    }

    /**
     * Add and remove use the same request type; the boolean given to the packet builder, true here
     * and false in removeQuickComment, tells them apart.
     */
    @Override
    public InvocationFuture<Void> addQuickComment(QChatAddQuickCommentParam param) {
        QuickCommentRequest request = new QuickCommentRequest(QChatProtocolTransfer.buildQuickCommentPacket(param, true));
        sendRequest(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> removeQuickComment(QChatRemoveQuickCommentParam param) {
        QuickCommentRequest request = new QuickCommentRequest(QChatProtocolTransfer.buildQuickCommentPacket(param, false));
        sendRequest(request);
        return null;
    }

    @Override
    public InvocationFuture<QChatGetQuickCommentsResult> getQuickComments(QChatGetQuickCommentsParam param) {
        QuickCommentsRequest request = new QuickCommentsRequest(param);
        sendRequest(request);
        return null;
    }

    /**
     * Fails with code 414 for a null param, a negative limit, or a server, channel or message
     * server id that is zero or negative.
     */
    @Override
    public InvocationFuture<QChatGetCommentatorsResult> getCommentators(QChatGetCommentatorsParam param) {
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if (limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        if (param.getServerId() <= 0 || param.getChannelId() <= 0 || param.getMessageServerId() <= 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        GetCommentatorsRequest request = new GetCommentatorsRequest(param);
        sendRequest(request);
        return null;
    }

    /**
     * Reads the in-memory cache for one channel and replies with it on the transaction right away;
     * getMessageCacheBlock returns the same list directly.
     */
    @Override
    public InvocationFuture<List<QChatMessageCache>> getMessageCache(long serverId, long channelId) {
        Transaction transaction = getTransaction();
        List<QChatMessageCache> cache = com.netease.nimlib.qchat.cache.QChatCacheManager.getInstance().getMessages(serverId, channelId);
        transaction.setResult(cache).reply();
        return null;
    }

    @Override
    public List<QChatMessageCache> getMessageCacheBlock(long serverId, long channelId) {
        return com.netease.nimlib.qchat.cache.QChatCacheManager.getInstance().getMessages(serverId, channelId);
    }

    /**
     * Clears the message cache held by QChatCacheManager; the text cache in the database is not
     * touched.
     */
    @Override
    public void clearMessageCache() {
        com.netease.nimlib.qchat.cache.QChatCacheManager.getInstance().clearMessages();
    }

    /**
     * Limited per channel id with the interval fixed in the constructor; a refused call gets code
     * 416, and an allowed one is recorded first and then sent as a system-notification request
     * built from a typing-event packet.
     */
    @Override
    public InvocationFuture<QChatSendTypingEventResult> sendTypingEvent(QChatSendTypingEventParam param) {
        long channelId = param.getChannelId();
        // 发包频率控制
        if (this.typingEventLimiter.isAllowed(channelId)) {
            this.typingEventLimiter.record(channelId);
            QChatSendSystemNotificationRequest request = new QChatSendSystemNotificationRequest(QChatProtocolTransfer.buildSendTypingEventPacket(param));
            this.sendRequest(request);
        } else {
            // 不通过，回复请求过于频繁
            getTransaction().setResultCode(416).reply();
        }
        return null;
    }

    @Override
    public InvocationFuture<QChatGetLastMessageOfChannelsResult> getLastMessageOfChannels(QChatGetLastMessageOfChannelsParam param) {
        LastMessageOfChannelsRequest request = new LastMessageOfChannelsRequest(QChatProtocolTransfer.buildGetLastMessageOfChannelsPacket(param));
        sendRequest(request);
        return null;
    }

    /**
     * Same null and negative-limit checks as getMessageHistory before the search packet is built.
     */
    @Override
    public InvocationFuture<QChatSearchMsgByPageResult> searchMsgByPage(QChatSearchMsgByPageParam param) {
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if (limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        QChatSearchMsgByPageRequest request = new QChatSearchMsgByPageRequest(QChatProtocolTransfer.buildSearchMessagePacket(param));
        sendRequest(request);
        return null;
    }

    /**
     * Validation is left to the param's own isValid; a null or invalid param fails with code 414.
     */
    @Override
    public InvocationFuture<QChatGetMentionedMeMessagesResult> getMentionedMeMessages(QChatGetMentionedMeMessagesParam param) {
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new MentionedMeMessagesRequest(QChatProtocolTransfer.buildGetMentionedMeMessagesPacket(param)));
        return null;
    }

    /**
     * Decides for each message whether it mentions the current account, from local data where it
     * can and with a single role fetch for the rest.
     */
    @Override
    public InvocationFuture<QChatAreMentionedMeMessagesResult> areMentionedMeMessages(QChatAreMentionedMeMessagesParam param) {
        List<? extends QChatMessage> messages = param.getMessages();
        if (CollectionUtils.isEmpty(messages)) {
            writeInt(getTransaction(), 414);
            return null;
        }
        // The server id comes from the first message; a visitor in that server gets code 403
        // before the other messages are checked.
        long serverId = messages.get(0).getQChatServerId();
        boolean result = QChatCache.getInstance().isVisitorEnterServer(serverId);
        if (result) {
            writeInt(getTransaction(), 403);
            return null;
        }
        // Every message must share the first message's server id, because role lookup is done for
        // that one server; a mix fails with code 414.
        for (int i = 1; i < messages.size(); i++) {
            if (messages.get(i).getQChatServerId() != serverId) {
                writeInt(getTransaction(), 414);
                return null;
            }
        }
        // Results are keyed by message uuid, so two messages with the same uuid leave only the
        // last decision.
        Map<String, Boolean> metionedResultMap = new HashMap<>();
        List<QChatMessage> remoteFetchList = new ArrayList<>();
        for (QChatMessage message : messages) {
            // Checks run in a fixed order: own message is false, mention-all is true, the account
            // in the mention list is true, no mentioned roles is false, and only then are roles
            // compared.
            String myAccId = QChatLoginState.getInstance().getAccount();
            if (myAccId.equals(message.getFromAccount())) {
                metionedResultMap.put(message.getUuid(), false);
                continue;
            }
            if (message.isMentionedAll()) {
                metionedResultMap.put(message.getUuid(), true);
                continue;
            }
            List<String> metionedAccidList = message.getMentionedAccidList();
            if (metionedAccidList != null && metionedAccidList.contains(myAccId)) {
                metionedResultMap.put(message.getUuid(), true);
                continue;
            }
            List<Long> mentionedRoleIdList = message.getMentionedRoleIdList();
            if (mentionedRoleIdList == null || mentionedRoleIdList.size() <= 0) {
                metionedResultMap.put(message.getUuid(), false);
                continue;
            }
            // With cached roles the answer is true when any non-null mentioned role id is one of
            // the account's role ids; e.g. mentioned roles [5, 7] and own roles {7} give true.
            ServerRoles roles = QChatCache.getInstance().getServerRoles(serverId);
            if (roles != null) {
                boolean isMetionMe = false;
                for (Long roleId : message.getMentionedRoleIdList()) {
                    if (roleId != null && roles.getRoleIds().contains(roleId)) {
                        isMetionMe = true;
                        break;
                    }
                }
                metionedResultMap.put(message.getUuid(), isMetionMe);
            } else {
                // With no cached roles for this server the decision is deferred until after the
                // fetch below.
                remoteFetchList.add(message);
            }
        }
        final Transaction transaction = getTransaction();
        // Sends one role request for this server only when some message was deferred; otherwise
        // the map is complete and is replied to at once with code 200.
        if (remoteFetchList.size() > 0) {
            List<Long> serverIds = new ArrayList<>(1);
            serverIds.add(serverId);
            GetMyServerIdentifyRequest rolesRequest = new GetMyServerIdentifyRequest(serverIds);
            QChatCore.getInstance().sendRequest(new com.netease.nimlib.qchat.task.QChatTask(rolesRequest) {

                @Override
                public void onResponse(com.netease.nimlib.biz.response.MessageEvent response) {
                    // The base handler runs first, then the roles are read again from QChatCache
                    // rather than from the response object.
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        ServerRoles roles = QChatCache.getInstance().getServerRoles(serverId);
                        for (QChatMessage message : remoteFetchList) {
                            // If roles are still missing after a successful response, every
                            // deferred message is marked false; a failed response returns its code
                            // and drops the decisions already made.
                            if (roles != null) {
                                boolean isMetionMe = false;
                                for (Long roleId : message.getMentionedRoleIdList()) {
                                    if (roleId != null && roles.getRoleIds().contains(roleId)) {
                                        isMetionMe = true;
                                        break;
                                    }
                                }
                                metionedResultMap.put(message.getUuid(), isMetionMe);
                            } else {
                                metionedResultMap.put(message.getUuid(), false);
                            }
                        }
                        // The map already holds the locally decided messages, so the reply covers
                        // all of them; e.g. one own message gives false, one mention-all gives
                        // true, and a deferred role-7 mention gives true once role 7 comes back.
                        QChatAreMentionedMeMessagesResult areMentionedMeMessagesResult = new QChatAreMentionedMeMessagesResult(metionedResultMap);
                        writeObject(transaction, 200, areMentionedMeMessagesResult);
                    } else {
                        writeInt(transaction, response.getResCode());
                    }
                }
            });
        } else {
            QChatAreMentionedMeMessagesResult areMentionedMeMessagesResult = new QChatAreMentionedMeMessagesResult(metionedResultMap);
            writeObject(transaction, 200, areMentionedMeMessagesResult);
        }
        return null;
    }

    /**
     * Saves draft text for one channel in the database; server and channel ids must be above zero
     * and the value non-null and at most 10000 characters, so 10000 is accepted and 10001 refused,
     * each failure logged and returned as false.
     */
    @Override
    public boolean insertOrReplaceTextCache(long serverId, long channelId, String value) {
        if (serverId <= 0L) {
            NimLog.e("QChatMessageServiceRemote", "insertOrReplaceTextCache serverId <= 0: " + serverId);
            return false;
        }
        if (channelId <= 0L) {
            NimLog.e("QChatMessageServiceRemote", "insertOrReplaceTextCache channelId <= 0: " + channelId);
            return false;
        }
        if (value == null) {
            NimLog.e("QChatMessageServiceRemote", "insertOrReplaceTextCache value == null");
            return false;
        }
        if (value.length() > 10000) {
            NimLog.e("QChatMessageServiceRemote", String.format("value.length > VALUE_LENGTH_MAX(%s): %s", value.length(), 10000));
            return false;
        }
        return QChatTextCacheDBHelper.insertOrReplaceTextCache(QChatMessageDBHelper.database(), serverId, channelId, value);
    }

    /**
     * Unlike insert and get, zero ids pass here, because only negative server or channel ids are
     * refused; the helper's result is returned as given.
     */
    @Override
    public boolean deleteTextCache(long serverId, long channelId) {
        if (serverId < 0L) {
            NimLog.e("QChatMessageServiceRemote", "deleteTextCache serverId < 0: " + serverId);
            return false;
        }
        if (channelId < 0L) {
            NimLog.e("QChatMessageServiceRemote", "deleteTextCache channelId < 0: " + channelId);
            return false;
        }
        return QChatTextCacheDBHelper.deleteTextCache(QChatMessageDBHelper.database(), serverId, channelId);
    }

    /**
     * Returns null, with a log entry, for a zero or negative server or channel id; otherwise it
     * returns the database query result.
     */
    @Override
    public String getTextCache(long serverId, long channelId) {
        if (serverId <= 0L) {
            NimLog.e("QChatMessageServiceRemote", "getTextCache serverId <= 0: " + serverId);
            return null;
        }
        if (channelId <= 0L) {
            NimLog.e("QChatMessageServiceRemote", "getTextCache channelId <= 0: " + channelId);
            return null;
        }
        return QChatTextCacheDBHelper.queryTextCache(QChatMessageDBHelper.database(), serverId, channelId);
    }
}
