/*
 * Exercises QChatMessageService through NIMClient, with alice logged in before each test and a
 * RawClient logged in as bob sending raw commands whose effects alice's observers should see.
 * Every message lives in server SERVER and channel CHANNEL, with CHANNEL + 1 used as a second
 * channel. send, reply and sendFile go through the service and require a 200 answer. message,
 * packet and raw build and send raw commands. observe registers a queue-backed observer, the two
 * next methods wait on such queues, and the uuids overloads reduce results to ordered uuid lists
 * so that order-sensitive comparisons read plainly.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Pair;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.notification.NotificationType;
import com.netease.nimlib.qchat.cache.QChatLocalMessageCacheDBHelper;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.enums.QChatMessageReferType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.event.QChatMessageDeleteEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageRevokeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatSystemNotificationUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQueryOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.model.QChatQuickCommentDetail;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatAreMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;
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
import com.netease.nimlib.sdk.qchat.param.QChatUpdateParam;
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
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * QChatMessageService through NIMClient against the stand-in, with bob as a raw second login.
 */
public class QChatMessageServiceTest extends StandInTestBase {

    /**
     * Server id used by every message, query and role in these tests.
     */
    private static final long SERVER = 7;
    /**
     * Channel id of the tests; CHANNEL + 1 acts as a second channel, for example one with no
     * messages.
     */
    private static final long CHANNEL = 70;

    private QChatMessageService service;

    private QChatServiceObserver observers;

    /**
     * Runs before every test, so each test starts with a fresh login of alice.
     */
    @Before
    public void loginAlice() throws Exception {
        // the message cache manager reads this once, when it is first used
        NimCore.getSdkOptions().enabledQChatMessageCache = true;
        // Logged in after the cache option is set, so the cache manager sees it enabled when first
        // used.
        login("alice");
        service = NIMClient.getService(QChatMessageService.class);
        observers = NIMClient.getService(QChatServiceObserver.class);
    }

    @Test
    public void sendReplyAndResendGiveTheStoredMessage() throws Exception {
        // Registered before sending so the status change of this send is caught.
        BlockingQueue<QChatMessage> statuses = observe(observers::observeMessageStatusChange);
        QChatMessage sent = send("hello");
        assertEquals("alice", sent.getFromAccount());
        // The server must have assigned a positive id.
        assertTrue(sent.getMsgIdServer() > 0);
        assertEquals(MsgStatusEnum.success, next(statuses).getSendMsgStatus());

        QChatMessage reply = reply("re: hello", sent);
        // Replying to a message that is not itself in a thread makes it both the reply target and
        // the thread root.
        assertEquals(sent.getMsgIdServer(), reply.getReplyRefer().getMsgIdServer());
        assertEquals(sent.getMsgIdServer(), reply.getThreadRefer().getMsgIdServer());

        // Resending an already stored message must give back the same server id, not a new
        // message.
        Outcome<QChatSendMessageResult> resent = await(service.resendMessage(new QChatResendMessageParam(sent)));
        assertEquals(sent.getMsgIdServer(), resent.result.getSentMessage().getMsgIdServer());
    }

    @Test
    public void aFileIsUploadedWithProgressBeforeItsMessageIsSent() throws Exception {
        // Registered before the upload starts, so the first progress event is caught.
        BlockingQueue<AttachmentProgress> progress = observe(observers::observeAttachmentProgress);
        byte[] bytes = "the file".getBytes(StandardCharsets.UTF_8);
        QChatMessage sent = sendFile(bytes);
        String url = ((FileAttachment) sent.getAttachment()).getUrl();
        // The URL must point into the server's file store, showing that the upload finished before
        // the message was sent.
        assertTrue(url, url.startsWith(server.files.getBaseUrl()));
        // The total of the first progress event equals the file size, 8 bytes for "the file".
        assertEquals(bytes.length, next(progress).getTotal());
    }

    @Test
    public void downloadAttachmentFetchesTheFileWithADownloadToken() throws Exception {
        // From here on the server's file store serves downloads only with a download token.
        server.files.setTokenRequired(true);
        byte[] bytes = "secret file".getBytes(StandardCharsets.UTF_8);
        QChatMessage sent = sendFile(bytes);
        // The local copy is deleted so the download has to write it anew; assertTrue requires that
        // the copy existed.
        File saved = new File(((FileAttachment) sent.getAttachment()).getPathForSave());
        assertTrue(saved.delete());

        assertEquals(200, await(service.downloadAttachment(new QChatDownloadAttachmentParam(sent, false))).code);
        // The downloaded bytes must equal the uploaded ones.
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        // a file the server no longer has gets no token: the download fails and is no longer in transfer
        FileAttachment attachment = (FileAttachment) sent.getAttachment();
        // Renames the file in the URL, for example ".../files/abc" becomes ".../files/goneabc",
        // which the server does not have.
        attachment.setUrl(attachment.getUrl().replace("/files/", "/files/gone"));
        assertTrue(saved.delete());
        // The download must answer code 4 and leave the attachment marked failed, not in transfer.
        assertEquals(4, await(service.downloadAttachment(new QChatDownloadAttachmentParam(sent, false))).code);
        assertEquals(AttachStatusEnum.fail, sent.getAttachStatus());
    }

    @Test
    public void aMessageOfAnotherLoginReachesTheReceiveObserver() throws Exception {
        send("I am here");
        BlockingQueue<List<QChatMessage>> received = observe(observers::observeReceiveMessage);
        try (RawClient bob = bob()) {
            // Raw command 24/10 from bob carries one text message of the channel; raw itself
            // requires a 200 answer.
            raw(bob, 24, 10, message("hi alice"));
            // The first delivered list must hold bob's message at index 0.
            QChatMessage message = next(received).get(0);
            assertEquals("bob", message.getFromAccount());
            assertEquals("hi alice", message.getContent());
        }
    }

    @Test
    public void historyByIdsLastOfChannelsAndSearchAnswerFromTheStoredMessages() throws Exception {
        QChatMessage first = send("apple one");
        QChatMessage second = send("banana two");
        QChatMessage third = send("apple three");

        QChatGetMessageHistoryParam history = new QChatGetMessageHistoryParam(SERVER, CHANNEL);
        // By default the history is newest first: third, second, first.
        assertEquals(uuids(third, second, first), uuids(await(service.getMessageHistory(history))));
        history.setLimit(2);
        // A limit of 2 with reverse gives the oldest two, oldest first: first, second.
        history.setReverse(true);
        assertEquals(uuids(first, second), uuids(await(service.getMessageHistory(history))));

        // local copies: one never sent, older than the server's page, and a stale copy of the first older still
        QChatMessageImpl unsent = (QChatMessageImpl) text("unsent").toQChatMessage();
        unsent.setTime(first.getTime() - 1);
        com.netease.nimlib.qchat.cache.QChatMessageCache.update(unsent);
        QChatMessageImpl stale = (QChatMessageImpl) text("apple one").toQChatMessage();
        // Same uuid as first but an older time, so it only duplicates a message the server already
        // returns.
        stale.setUuid(first.getUuid());
        stale.setTime(first.getTime() - 2);
        com.netease.nimlib.qchat.cache.QChatMessageCache.update(stale);
        // The test requires saving this stale copy straight to the local database to return -1.
        assertEquals(-1L, QChatLocalMessageCacheDBHelper.saveMessage(stale));
        QChatGetMessageHistoryParam withLocal = new QChatGetMessageHistoryParam(SERVER, CHANNEL);
        withLocal.setIncludeLocalMessages(true);
        // The merged history holds the server's three plus the unsent message at the end; first
        // appears once and the stale copy not at all.
        assertEquals(uuids(third, second, first, unsent), uuids(await(service.getMessageHistory(withLocal))));

        QChatGetMessageHistoryByIdsParam byIds = new QChatGetMessageHistoryByIdsParam(SERVER, CHANNEL,
                Collections.singletonList(new QChatMessageRefer("alice", second.getTime(), second.getMsgIdServer(), second.getUuid())));
        assertEquals(uuids(second), uuids(await(service.getMessageHistoryByIds(byIds))));

        Outcome<QChatGetLastMessageOfChannelsResult> last = await(service.getLastMessageOfChannels(
                new QChatGetLastMessageOfChannelsParam(SERVER, Arrays.asList(CHANNEL, CHANNEL + 1))));
        assertEquals(Collections.singleton(CHANNEL), last.result.getChannelMsgMap().keySet());
        assertEquals(third.getUuid(), last.result.getChannelMsgMap().get(CHANNEL).getUuid());

        // "apple" matches first and third. includeSelf is set because alice sent them, and a limit
        // of 1 makes each page hold a single message.
        QChatSearchMsgByPageParam search = new QChatSearchMsgByPageParam("apple");
        search.setIncludeSelf(true);
        search.setLimit(1);
        Outcome<QChatSearchMsgByPageResult> page = await(service.searchMsgByPage(search));
        // Page one holds the newest match, third, and reports more. The returned cursor then gives
        // first with no more pages.
        assertTrue(page.result.isHasMore());
        assertEquals(third.getUuid(), page.result.getMessages().get(0).getUuid());
        search.setCursor(page.result.getCursor());
        page = await(service.searchMsgByPage(search));
        assertFalse(page.result.isHasMore());
        assertEquals(first.getUuid(), page.result.getMessages().get(0).getUuid());
    }

    @Test
    public void updateRevokeAndDeleteChangeTheStoredMessage() throws Exception {
        QChatMessage kept = send("first");
        QChatMessage deleted = send("second");
        // The message is addressed by its time and server id.
        QChatUpdateMessageParam update = new QChatUpdateMessageParam(new QChatUpdateParam(), SERVER, CHANNEL, kept.getTime(), kept.getMsgIdServer());
        update.setBody("edited");
        assertEquals("edited", result(service.updateMessage(update)).getMessage().getContent());

        Outcome<QChatRevokeMessageResult> revoked = await(service.revokeMessage(
                new QChatRevokeMessageParam(new QChatUpdateParam(), SERVER, CHANNEL, kept.getTime(), kept.getMsgIdServer())));
        // A revoke leaves the message with server status 1, and a delete with 2.
        assertEquals(1, revoked.result.getMessage().getServerStatus());
        Outcome<QChatDeleteMessageResult> removed = await(service.deleteMessage(
                new QChatDeleteMessageParam(new QChatUpdateParam(), SERVER, CHANNEL, deleted.getTime(), deleted.getMsgIdServer())));
        assertEquals(2, removed.result.getMessage().getServerStatus());
        // Afterwards the history holds only the revoked message; the deleted one is gone.
        assertEquals(uuids(kept), uuids(await(service.getMessageHistory(new QChatGetMessageHistoryParam(SERVER, CHANNEL)))));

        // Time 1 and server id 999 match no message, so the update is answered 404.
        QChatUpdateMessageParam missing = new QChatUpdateMessageParam(new QChatUpdateParam(), SERVER, CHANNEL, 1, 999);
        assertEquals(404, await(service.updateMessage(missing)).code);
    }

    @Test
    public void updatesRevokesAndDeletesOfAnotherLoginReachTheObservers() throws Exception {
        send("I am here");
        BlockingQueue<QChatMessageUpdateEvent> updates = observe(observers::observeMessageUpdate);
        BlockingQueue<QChatMessageRevokeEvent> revokes = observe(observers::observeMessageRevoke);
        BlockingQueue<QChatMessageDeleteEvent> deletes = observe(observers::observeMessageDelete);
        try (RawClient bob = bob()) {
            // The property in bob's answer gives the values under tags 7 and 14 that address this
            // message in the later commands; tag 14 is what the revoke and delete events report as
            // the server id.
            ProtoPacket message = raw(bob, 24, 10, message("typo"));
            // Raw command 24/25 takes two packets: the first holds "fix", the second addresses the
            // message and carries "fixed" under tag 10, the tag message() uses for the body.
            raw(bob, 24, 25, packet(3, "fix"), packet(1, SERVER, 2, CHANNEL, 7, message.getLong(7), 14, message.getLong(14), 10, "fixed"));
            QChatMessageUpdateEvent update = next(updates);
            assertEquals("fixed", update.getMessage().getContent());
            assertEquals("bob", update.getMsgUpdateInfo().getOperatorAccount());
            // The same command with 1 under tag 16 arrives as a revoke, and with 2 as a delete,
            // matching the server statuses 1 and 2 seen in the update, revoke and delete test.
            raw(bob, 24, 25, packet(3, ""), packet(1, SERVER, 2, CHANNEL, 7, message.getLong(7), 14, message.getLong(14), 16, 1));
            assertEquals(message.getLong(14), next(revokes).getMessage().getMsgIdServer());
            raw(bob, 24, 25, packet(3, ""), packet(1, SERVER, 2, CHANNEL, 7, message.getLong(7), 14, message.getLong(14), 16, 2));
            assertEquals(message.getLong(14), next(deletes).getMessage().getMsgIdServer());
        }
    }

    @Test
    public void markReadAnswersWithTheUnreadInfoAndLaterMessagesCountAsUnread() throws Exception {
        BlockingQueue<QChatUnreadInfoChangedEvent> unread = observe(observers::observeUnreadInfoChanged);
        try (RawClient bob = bob()) {
            raw(bob, 24, 10, message("one"));
            raw(bob, 24, 10, message("two"));
            // Marks the channel read up to time 0.
            QChatMarkMessageReadParam read = new QChatMarkMessageReadParam(SERVER, CHANNEL, 0);
            InvocationFuture<Void> first = service.markMessageRead(read);
            // Issued before the first call is answered, so it is refused as too frequent with 416.
            InvocationFuture<Void> tooSoon = service.markMessageRead(read);
            assertEquals(200, await(first).code);
            assertEquals(416, await(tooSoon).code);
            // Skips other unread events until one reports 2. Marking read up to time 0 leaves both
            // of bob's messages unread.
            next(unread, event -> event.getUnreadInfos().get(0).getUnreadCount() == 2);
            raw(bob, 24, 10, message("three"));
            // A later message from bob must raise the unread count to 3.
            next(unread, event -> event.getUnreadInfos().get(0).getUnreadCount() == 3);
        }
    }

    @Test
    public void systemNotificationsAreSentResentUpdatedAndMarkedRead() throws Exception {
        QChatSendSystemNotificationParam param = new QChatSendSystemNotificationParam(SERVER,
                QChatSystemMessageToType.CHANNEL.getValue(), QChatSystemNotificationType.CUSTOM);
        param.setChannelId(CHANNEL);
        param.setBody("note");
        // result() requires 200 and returns the sent custom notification.
        QChatSystemNotification sent = result(service.sendSystemNotification(param)).getSentCustomNotification();
        assertEquals("alice", sent.getFromAccount());
        assertTrue(sent.getMsgIdServer() > 0);
        Outcome<QChatSendSystemNotificationResult> resent = await(service.resendSystemNotification(new QChatResendSystemNotificationParam(sent)));
        // Resending must give back the same server id.
        assertEquals(sent.getMsgIdServer(), resent.result.getSentCustomNotification().getMsgIdServer());

        QChatUpdateSystemNotificationParam update = new QChatUpdateSystemNotificationParam(new QChatUpdateParam(),
                sent.getMsgIdServer(), QChatSystemNotificationType.CUSTOM);
        update.setBody("changed");
        assertEquals("changed", result(service.updateSystemNotification(update)).getSentCustomNotification().getBody());
        // Notifications are marked read by pairs of server id and notification type.
        assertEquals(200, await(service.markSystemNotificationsRead(new QChatMarkSystemNotificationsReadParam(
                Collections.singletonList(new Pair<>(sent.getMsgIdServer(), QChatSystemNotificationType.CUSTOM))))).code);
    }

    @Test
    public void notificationsOfAnotherLoginAndTheirUpdatesReachTheObservers() throws Exception {
        BlockingQueue<List<QChatSystemNotification>> received = observe(observers::observeReceiveSystemNotification);
        BlockingQueue<QChatSystemNotificationUpdateEvent> updates = observe(observers::observeSystemNotificationUpdate);
        try (RawClient bob = bob()) {
            // Raw command 24/13 sends a notification naming alice in a JSON array. A random UUID
            // makes it distinct, and the value under tag 13 of the answer addresses it in the
            // update.
            ProtoPacket sent = raw(bob, 24, 13, packet(1, 3, 2, SERVER, 4, "[\"alice\"]", 11, 100, 12, UUID.randomUUID(), 14, "for alice"));
            assertEquals("for alice", next(received).get(0).getBody());
            // Raw command 24/22 changes the notification's body to "changed"; the update event
            // must name bob as operator.
            raw(bob, 24, 22, packet(3, ""), packet(13, sent.getLong(13), 11, 100, 14, "changed"));
            QChatSystemNotificationUpdateEvent update = next(updates);
            assertEquals("changed", update.getSystemNotification().getBody());
            assertEquals("bob", update.getMsgUpdateInfo().getOperatorAccount());
        }
    }

    @Test
    public void clearMsgNotifyRemovesTheMessageNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification with the tag and id taken from NotificationType.MESSAGE, the pair
        // clearMsgNotify is expected to remove.
        manager.notify(NotificationType.MESSAGE.name(), NotificationType.MESSAGE.ordinal(), new Notification());
        service.clearMsgNotify();
        // The shadow manager must hold no notifications afterwards.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void referMessagesThreadMessagesAndThreadInfosFollowTheReplies() throws Exception {
        QChatMessage root = send("root");
        QChatMessage first = reply("first", root);
        // A chain root ← first ← second, so second's direct reply target and its thread root
        // differ.
        QChatMessage second = reply("second", first);

        QChatGetReferMessagesResult refer = result(service.getReferMessages(new QChatGetReferMessagesParam(second, QChatMessageReferType.ALL)));
        // With ALL, the reply message is the direct parent, first, and the thread message is the
        // root.
        assertEquals(first.getUuid(), refer.getReplyMessage().getUuid());
        assertEquals(root.getUuid(), refer.getThreadMessage().getUuid());

        QChatGetThreadMessagesResult thread = result(service.getThreadMessages(new QChatGetThreadMessagesParam(root, new QChatMessageQueryOption())));
        assertEquals(root.getUuid(), thread.getThreadMessage().getUuid());
        // The thread of root counts both replies, and lists them newest first: second, first.
        assertEquals(2, thread.getThreadInfo().getTotal());
        assertEquals(uuids(second, first), uuids(thread.getMessages()));

        QChatGetMessageThreadInfosResult infos = result(service.getMessageThreadInfos(
                new QChatGetMessageThreadInfosParam(SERVER, CHANNEL, Collections.singletonList(root))));
        assertEquals(2, infos.getMessageThreadInfoMap().get(root.getUuid()).getTotal());
    }

    @Test
    public void quickCommentsAreAddedRemovedAndListedWithTheirCommentators() throws Exception {
        QChatMessage message = send("like me");
        assertEquals(200, await(service.addQuickComment(new QChatAddQuickCommentParam(message, 1))).code);
        assertEquals(200, await(service.addQuickComment(new QChatAddQuickCommentParam(message, 2))).code);
        // Types 1 and 2 are added and 2 is removed, so only type 1 should remain.
        assertEquals(200, await(service.removeQuickComment(new QChatRemoveQuickCommentParam(message, 2))).code);

        QChatGetQuickCommentsResult comments = result(service.getQuickComments(new QChatGetQuickCommentsParam(SERVER, CHANNEL,
                Collections.singletonList(message))));
        // Details are keyed by the message's server id.
        List<QChatQuickCommentDetail> details = comments.getMessageQuickCommentDetailMap().get(message.getMsgIdServer()).getDetails();
        assertEquals(1, details.size());
        assertEquals(1, details.get(0).getType());
        // hasSelf is true because alice added the comment.
        assertTrue(details.get(0).hasSelf());
        Outcome<QChatGetCommentatorsResult> commentators = await(service.getCommentators(
                new QChatGetCommentatorsParam(SERVER, CHANNEL, message.getMsgIdServer(), 1)));
        // Commentators of type 1 on this message: alice.
        assertEquals("alice", commentators.result.getCommentators().get(0).getOperator());
    }

    @Test
    public void theMessageCacheKeepsAChannelsMessagesUntilCleared() throws Exception {
        // Uses CHANNEL + 1, so the cache checked below holds only this message.
        QChatSendMessageParam param = new QChatSendMessageParam(SERVER, CHANNEL + 1, MsgTypeEnum.text);
        param.setBody("cached");
        assertEquals(200, await(service.sendMessage(param)).code);
        // One 10-second deadline shared by both waits below.
        long deadline = System.currentTimeMillis() + 10000;
        // The cache is filled without blocking the send, so the block variant is polled every 50
        // ms until it holds something.
        while (service.getMessageCacheBlock(SERVER, CHANNEL + 1).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Outcome<List<QChatMessageCache>> cache = await(service.getMessageCache(SERVER, CHANNEL + 1));
        assertEquals("cached", cache.result.get(0).getMessage().getContent());

        // Clearing is also not immediate, so the wait runs until the block comes back empty or the
        // deadline passes.
        service.clearMessageCache();
        while (!service.getMessageCacheBlock(SERVER, CHANNEL + 1).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Fails if the deadline passed while cached messages remained.
        assertTrue(service.getMessageCacheBlock(SERVER, CHANNEL + 1).isEmpty());
    }

    @Test
    public void typingEventsAreSentOncePerIntervalAndThoseOfOthersReachTheObserver() throws Exception {
        BlockingQueue<QChatTypingEvent> typing = observe(observers::observeReceiveTypingEvent);
        QChatSendTypingEventParam param = new QChatSendTypingEventParam(SERVER, CHANNEL);
        assertEquals("alice", result(service.sendTypingEvent(param)).getTypingEvent().getFromAccount());
        // A second typing event right after the first is refused with 416.
        assertEquals(416, await(service.sendTypingEvent(param)).code);
        try (RawClient bob = bob()) {
            // The same raw command as notifications, with 2 under tag 1 and a channel, arrives at
            // alice as bob's typing event.
            raw(bob, 24, 13, packet(1, 2, 2, SERVER, 3, CHANNEL, 11, 101, 12, UUID.randomUUID()));
            assertEquals("bob", next(typing).getFromAccount());
        }
    }

    @Test
    public void mentionedMeMessagesComeFromTheServerAndAreAlsoDecidedLocally() throws Exception {
        ProtoPacket mention = message("@alice");
        // Tag 19 holds the mentioned accounts as a JSON array naming alice.
        mention.put(19, "[\"alice\"]");
        try (RawClient bob = bob()) {
            raw(bob, 24, 10, mention);
            raw(bob, 24, 10, message("plain"));
        }
        Outcome<QChatGetMentionedMeMessagesResult> mentioned = await(service.getMentionedMeMessages(
                new QChatGetMentionedMeMessagesParam(SERVER, CHANNEL)));
        // Only the @alice message, identified by the uuid its packet carried under tag 13, is
        // returned as mentioning alice.
        assertEquals(Collections.singletonList(mention.getString(13)), uuids(mentioned.result.getMessages()));

        // Newest first: index 0 is "plain", index 1 is "@alice".
        List<QChatMessage> messages = result(service.getMessageHistory(new QChatGetMessageHistoryParam(SERVER, CHANNEL))).getMessages();
        Outcome<QChatAreMentionedMeMessagesResult> decided = await(service.areMentionedMeMessages(new QChatAreMentionedMeMessagesParam(messages)));
        // Decided locally: true for the mention of alice, false for the plain message.
        assertEquals(Boolean.TRUE, decided.result.getResult().get(messages.get(1).getUuid()));
        assertEquals(Boolean.FALSE, decided.result.getResult().get(messages.get(0).getUuid()));
    }

    @Test
    public void aMessageMentioningARoleIHoldMentionsMe() throws Exception {
        QChatRoleService roles = NIMClient.getService(QChatRoleService.class);
        // Two custom roles, of which only the first gets alice as a member.
        long held = result(roles.createServerRole(new QChatCreateServerRoleParam(SERVER, "held", QChatRoleType.CUSTOM))).getRole().getRoleId();
        long other = result(roles.createServerRole(new QChatCreateServerRoleParam(SERVER, "other", QChatRoleType.CUSTOM))).getRole().getRoleId();
        result(roles.addMembersToServerRole(new QChatAddMembersToServerRoleParam(SERVER, held, Collections.singletonList("alice"))));
        try (RawClient bob = bob()) {
            ProtoPacket toHeld = message("@held");
            // Tag 41 holds mentioned role ids as a JSON array; an id of 12 gives "[12]".
            toHeld.put(41, "[" + held + "]");
            ProtoPacket toOther = message("@other");
            toOther.put(41, "[" + other + "]");
            raw(bob, 24, 10, toHeld);
            raw(bob, 24, 10, toOther);
        }
        List<QChatMessage> messages = result(service.getMessageHistory(new QChatGetMessageHistoryParam(SERVER, CHANNEL))).getMessages();
        QChatAreMentionedMeMessagesResult decided = result(service.areMentionedMeMessages(new QChatAreMentionedMeMessagesParam(messages)));
        // Newest first: index 1 mentions the held role and must count as mentioning alice, while
        // index 0 mentions a role she lacks.
        assertEquals(Boolean.TRUE, decided.getResult().get(messages.get(1).getUuid()));
        assertEquals(Boolean.FALSE, decided.getResult().get(messages.get(0).getUuid()));
    }

    @Test
    public void theDraftTextCacheIsKeptPerChannelWithinItsLimits() {
        assertTrue(service.insertOrReplaceTextCache(SERVER, CHANNEL, "draft"));
        // A second insert for the same server and channel replaces the draft and also returns
        // true.
        assertTrue(service.insertOrReplaceTextCache(SERVER, CHANNEL, "draft 2"));
        assertEquals("draft 2", service.getTextCache(SERVER, CHANNEL));
        // Drafts are kept per channel, so another channel has none.
        assertNull(service.getTextCache(SERVER, CHANNEL + 1));
        assertTrue(service.deleteTextCache(SERVER, CHANNEL));
        assertNull(service.getTextCache(SERVER, CHANNEL));

        // A 10001-character string of null chars must be refused.
        char[] tooLong = new char[10001];
        assertFalse(service.insertOrReplaceTextCache(SERVER, CHANNEL, new String(tooLong)));
        // A server id of 0 is refused, and a channel id of 0 gives no draft.
        assertFalse(service.insertOrReplaceTextCache(0, CHANNEL, "draft"));
        assertNull(service.getTextCache(SERVER, 0));
    }

    @Test
    public void invalidCallsAreRejectedWith414BeforeSending() throws Exception {
        QChatSendMessageParam lowStatus = text("status");
        // A server status of 9999 is rejected with 414 before anything is sent.
        lowStatus.setServerStatus(9999);
        assertEquals(414, await(service.sendMessage(lowStatus)).code);
        QChatMessage sent = send("in channel");
        QChatMessage elsewhere = new QChatSendMessageParam(SERVER, CHANNEL + 1, MsgTypeEnum.text).toQChatMessage();
        // A reply built in CHANNEL + 1 to a message of CHANNEL is rejected with 414.
        assertEquals(414, await(service.replyMessage(new QChatReplyMessageParam(elsewhere, sent))).code);
        // sent is neither a reply nor in a thread, so asking for its refer messages is rejected
        // with 414.
        assertEquals(414, await(service.getReferMessages(new QChatGetReferMessagesParam(sent, QChatMessageReferType.ALL))).code);

        QChatGetMessageHistoryParam history = new QChatGetMessageHistoryParam(SERVER, CHANNEL);
        // Each remaining call carries one invalid value, each rejected with 414: a negative limit,
        // server id 0, message server id 0, an empty message list, and a persisted notification
        // addressed to the whole server.
        history.setLimit(-1);
        assertEquals(414, await(service.getMessageHistory(history)).code);
        assertEquals(414, await(service.getMentionedMeMessages(new QChatGetMentionedMeMessagesParam(0, CHANNEL))).code);
        assertEquals(414, await(service.getCommentators(new QChatGetCommentatorsParam(SERVER, CHANNEL, 0, 1))).code);
        assertEquals(414, await(service.areMentionedMeMessages(new QChatAreMentionedMeMessagesParam(Collections.<QChatMessage>emptyList()))).code);

        QChatSendSystemNotificationParam persisted = new QChatSendSystemNotificationParam(SERVER,
                QChatSystemMessageToType.SERVER.getValue(), QChatSystemNotificationType.CUSTOM);
        persisted.setPersistEnable(true);
        assertEquals(414, await(service.sendSystemNotification(persisted)).code);
    }

    private QChatSendMessageParam text(String body) {
        QChatSendMessageParam param = new QChatSendMessageParam(SERVER, CHANNEL, MsgTypeEnum.text);
        param.setBody(body);
        return param;
    }

    /**
     * Sends a text message through the service, requires a 200 answer and returns the message the
     * server stored.
     */
    private QChatMessage send(String body) throws Exception {
        Outcome<QChatSendMessageResult> outcome = await(service.sendMessage(text(body)));
        assertEquals(200, outcome.code);
        return outcome.result.getSentMessage();
    }

    private QChatMessage reply(String body, QChatMessage to) throws Exception {
        // The reply is built from a text param of the same server and channel, then sent as a
        // reply to `to`.
        Outcome<QChatSendMessageResult> outcome = await(service.replyMessage(new QChatReplyMessageParam(text(body).toQChatMessage(), to)));
        assertEquals(200, outcome.code);
        return outcome.result.getSentMessage();
    }

    private QChatMessage sendFile(byte[] bytes) throws Exception {
        // nanoTime in the name keeps files of different calls apart within the app's cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note-" + System.nanoTime() + ".txt");
        Files.write(file.toPath(), bytes);
        QChatSendMessageParam param = new QChatSendMessageParam(SERVER, CHANNEL, MsgTypeEnum.file);
        // The attachment JSON is built by plain concatenation, with the file's path and a fixed
        // name.
        param.setAttach("{\"path\":\"" + file.getPath() + "\",\"name\":\"note.txt\"}");
        Outcome<QChatSendMessageResult> outcome = await(service.sendMessage(param));
        assertEquals(200, outcome.code);
        return outcome.result.getSentMessage();
    }

    /**
     * A raw second login of bob on his own device, closed by each caller's try-with-resources.
     */
    private RawClient bob() throws Exception {
        return RawClient.loginQChat(server, APP_KEY, "bob", "bob-token", "bob-device");
    }

    /**
     * A text message of the channel as a raw client sends it, counted as unread.
     */
    private static ProtoPacket message(String body) {
        // A fresh random UUID per call keeps each packet's value under tag 13 distinct.
        return packet(1, SERVER, 2, CHANNEL, 9, MsgTypeEnum.text.getValue(), 10, body, 13, UUID.randomUUID(), 102, 1);
    }

    /**
     * Reads arguments as tag, value pairs. Tags must be Integer, values keep their boxed type, so
     * SERVER stays a Long, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static ProtoPacket packet(Object... tagsAndValues) {
        ProtoPacket packet = new ProtoPacket();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            packet.put((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        }
        return packet;
    }

    /**
     * Sends the packets as a command of the raw client; the property it is answered with.
     */
    private static ProtoPacket raw(RawClient client, int serviceId, int commandId, ProtoPacket... packets) throws Exception {
        PacketBuilder body = new PacketBuilder();
        for (ProtoPacket packet : packets) {
            // All packets go into one body, in the order given.
            body.put(packet);
        }
        RawClient.Answer answer = client.request(serviceId, commandId, body);
        // Any answer other than 200 fails the calling test here.
        assertEquals(200, answer.header.getResCode());
        return PackHelper.unpackProperty(answer.body);
    }

    private static List<String> uuids(QChatMessage... messages) {
        return uuids(Arrays.asList(messages));
    }

    private static List<String> uuids(Outcome<QChatGetMessageHistoryResult> outcome) {
        assertEquals(200, outcome.code);
        return uuids(outcome.result.getMessages());
    }

    private static List<String> uuids(List<QChatMessage> messages) {
        // Keeps the order of the input, so callers compare orderings as well as membership.
        String[] uuids = new String[messages.size()];
        for (int i = 0; i < uuids.length; i++) {
            uuids[i] = messages.get(i).getUuid();
        }
        return Arrays.asList(uuids);
    }

    private static <T> T result(InvocationFuture<T> future) throws InterruptedException {
        // Unwraps a result and requires a 200 answer, so callers can chain on the value.
        Outcome<T> outcome = await(future);
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    /**
     * Takes an observer registration such as observers::observeReceiveMessage, registers the
     * queue's add with true, and returns the queue for next to read.
     */
    private static <T> BlockingQueue<T> observe(BiConsumer<Observer<T>, Boolean> observe) {
        BlockingQueue<T> events = new LinkedBlockingQueue<>();
        observe.accept(events::add, true);
        return events;
    }

    /**
     * Waits for an event the test wants, skipping others.
     */
    private static <T> void next(BlockingQueue<T> events, Predicate<T> wanted) throws InterruptedException {
        // One deadline for all polls, so each poll waits only for the time that is left; once it
        // has passed, poll returns null at once.
        long deadline = System.currentTimeMillis() + 10000;
        T event;
        do {
            event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } while (event != null && !wanted.test(event));
        assertNotNull("no wanted event", event);
    }

    private static <T> T next(BlockingQueue<T> events) throws InterruptedException {
        // Blocks up to 10 seconds and fails with "no event" instead of returning null.
        T event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return event;
    }
}
