/*
 * Checks that events and member updates pushed by `server` reach observers registered through
 * QChatServiceObserver. Each test logs in through the base class, registers an observer that adds
 * to a LinkedBlockingQueue, has the server push, polls up to 10 seconds and then unregisters.
 * firstMemberAfter pushes an offline update with the given timestamp and then an online one. The
 * first member that arrives therefore shows whether the offline update was delivered or dropped.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.qchat.event.QChatEventImpl;
import com.netease.nimlib.qchat.model.QChatLoginMember;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Events and member updates the server pushes to a QChat login.
 */
public class QChatEventTest extends StandInTestBase {

    @Test
    public void aPushedEventReachesObserveEvent() throws Exception {
        login("gina");
        final BlockingQueue<QChatEventImpl> events = new LinkedBlockingQueue<>();
        // The queue hands each callback over to the test thread, which blocks on poll until
        // delivery or timeout.
        Observer<QChatEventImpl> observer = events::add;
        NIMClient.getService(QChatServiceObserver.class).observeEvent(observer, true);
        server.pushEvent("gina", 3, "{\"k\":1}");
        // poll returns null after 10 seconds, so a lost event fails on the getEventType call below
        // instead of hanging the test.
        QChatEventImpl event = events.poll(10, TimeUnit.SECONDS);
        // Unregistered before the assertions, so the observer is removed whether or not they pass.
        NIMClient.getService(QChatServiceObserver.class).observeEvent(observer, false);
        assertEquals(3, event.getEventType());
        assertEquals("{\"k\":1}", event.getEventData());
    }

    @Test
    public void aMemberUpdateReachesObserveStatusChange() throws Exception {
        // A non-zero timestamp, so the offline update should be the first member to arrive.
        QChatLoginMember member = firstMemberAfter("hank", 5L);
        assertTrue(member.isOffline());
        assertTrue(member.isUpdated());
        // An offline member is expected to report UNLOGIN as its status.
        assertEquals(StatusCode.UNLOGIN, member.getStatus());
    }

    @Test
    public void anOfflineUpdateWithTimestampZeroIsIgnored() throws Exception {
        // With timestamp 0 the offline update is skipped, so the first member polled is the online
        // one that follows it, and isOffline is false. A null here would fail with a
        // NullPointerException.
        assertFalse(firstMemberAfter("ivan", 0L).isOffline());
    }

    /**
     * Logs the account in, pushes it an offline update with the timestamp, then an online one,
     * and returns the first member update that reaches observeStatusChange.
     */
    private QChatLoginMember firstMemberAfter(String account, long timestamp) throws Exception {
        login(account);
        final BlockingQueue<QChatLoginMember> members = new LinkedBlockingQueue<>();
        Observer<QChatStatusChangeEvent> observer = event -> {
            // Only QChatLoginMember instances are queued; other status change events that reach
            // the same observer are skipped.
            if (event instanceof QChatLoginMember) {
                members.add((QChatLoginMember) event);
            }
        };
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, true);
        server.pushMemberUpdate(account, timestamp, true);
        // The online update with timestamp 6 works as a marker: because it comes second, it is
        // polled first only when the offline update never arrived.
        server.pushMemberUpdate(account, 6L, false);
        // Null when nothing arrives within 10 seconds; callers then fail on the dereference.
        QChatLoginMember member = members.poll(10, TimeUnit.SECONDS);
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, false);
        return member;
    }
}
