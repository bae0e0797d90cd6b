/*
 * Exercises NIMClient.getService with two kinds of interface. EchoService is registered with
 * NimCore, and its implementation replies through its transaction. EchoServiceObserver is answered
 * by getService without any implementation registered here. The first test checks that a callback
 * set on the returned future receives the code and data of each reply. The second checks that an
 * observer added through observeEcho receives events published under
 * "EchoServiceObserver/observeEcho", and none once it is unregistered.
 */
package com.netease.nimlib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.transaction.TransactionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NIMClientTest {

    public interface EchoService {
        InvocationFuture<String> echo(String text);
    }

    public interface EchoServiceObserver {
        void observeEcho(Observer<String> observer, boolean register);
    }

    /**
     * Replies later, from another thread, as the services do when their response arrives.
     */
    public static class EchoServiceImpl extends TransactionService implements EchoService {
        @Override
        public InvocationFuture<String> echo(String text) {
            // Taken on the calling thread and captured by the worker, which sends the reply from
            // its own thread.
            final com.netease.nimlib.invocation.Transaction transaction = getTransaction();
            Thread thread = new Thread(() -> {
                // Empty text replies 414 with no data; otherwise 200 with the text doubled, so
                // "ab" gives "abab".
                if (text.isEmpty()) {
                    transaction.setResultCode(414).reply();
                } else {
                    transaction.setResult(200).setResultData(text + text).reply();
                }
            });
            thread.start();
            try {
                // The join lets the reply finish before echo returns, so the callback set
                // afterwards must still receive an outcome that is already there.
                thread.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The caller calls setCallback on what echo returns, which shows that the proxy behind
            // getService hands back its own future rather than this null.
            return null;
        }
    }

    @Test
    public void callReachesCallbackWithTheCodeAndResultItsTransactionReplied() {
        NimCore.registerService(EchoService.class, new EchoServiceImpl());
        final List<Object> outcomes = new ArrayList<>();
        RequestCallbackWrapper<String> callback = new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String result, Throwable exception) {
                outcomes.add(code);
                outcomes.add(result);
            }
        };
        EchoService service = NIMClient.getService(EchoService.class);
        service.echo("ab").setCallback(callback);
        service.echo("").setCallback(callback);
        // Each of the two calls adds its code and its result, giving four entries in call order.
        assertEquals(4, outcomes.size());
        assertEquals(200, outcomes.get(0));
        assertEquals("abab", outcomes.get(1));
        assertEquals(414, outcomes.get(2));
        assertNull(outcomes.get(3));
    }

    @Test
    public void observerGetsPublishedEventsUntilUnregistered() {
        final List<String> events = new ArrayList<>();
        Observer<String> observer = events::add;
        EchoServiceObserver observers = NIMClient.getService(EchoServiceObserver.class);
        observers.observeEcho(observer, true);
        ObserverNotifier.notifyObservers("EchoServiceObserver/observeEcho", "one");
        // An event published under another method name must not reach this observer.
        ObserverNotifier.notifyObservers("EchoServiceObserver/observeOther", "other");
        observers.observeEcho(observer, false);
        // Published after unregistering, so "two" must not be recorded.
        ObserverNotifier.notifyObservers("EchoServiceObserver/observeEcho", "two");
        assertEquals(1, events.size());
        assertEquals("one", events.get(0));
    }
}
