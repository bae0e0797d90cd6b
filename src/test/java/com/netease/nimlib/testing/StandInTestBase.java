package com.netease.nimlib.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StandInServer;

/**
 * Runs the library against an in-process stand-in server: init before each test, shut the QChat
 * core down after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    protected static final String APP_KEY = "test-app";

    protected StandInServer server;

    @Before
    public void startLibrary() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Port 0 lets the system pick a free port, so the link address has to be read back from
        // the started server.
        server = new StandInServer(0, APP_KEY).start();
        SDKOptions options = new SDKOptions();
        options.linkAddress = server.getAddress();
        options.account = "alice";
        options.token = "alice-token";
        options.fileServerUrl = server.files.getBaseUrl();
        NIMClient.init(RuntimeEnvironment.getApplication(), options);
    }

    @After
    public void stopLibrary() {
        QChatCore.getInstance().shutdown();
        server.stop();
    }

    protected QChatLoginParam loginParam(String account, String token) {
        QChatLoginParam param = new QChatLoginParam(APP_KEY, account, token, QChatAuthType.DEFAULT);
        param.setLoginCallback(a -> Collections.singletonList(server.getAddress()));
        return param;
    }

    /**
     * Logs QChat in as the account and checks it succeeds.
     */
    protected void login(String account) throws Exception {
        // The token follows the account plus "-token" pattern, the same form as alice's in the
        // options.
        Outcome<Object> outcome = await(NIMClient.getService(QChatService.class).login(loginParam(account, account + "-token")));
        assertEquals(200, outcome.code);
    }

    /**
     * The outcome of a call, once it has ended.
     */
    public static class Outcome<T> {
        public int code;
        public T result;
        public Throwable exception;
    }

    /**
     * The cast is unchecked because the future arrives as a wildcard, and T is chosen by the
     * caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> Outcome<T> await(InvocationFuture<?> future) throws InterruptedException {
        final Outcome<T> outcome = new Outcome<>();
        // A count of one, released by the single onResult call.
        final CountDownLatch latch = new CountDownLatch(1);
        ((InvocationFuture<T>) future).setCallback(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T result, Throwable exception) {
                outcome.code = code;
                outcome.result = result;
                outcome.exception = exception;
                latch.countDown();
            }
        });
        // Waits at most 10 seconds, then fails rather than hanging. Because the latch is released
        // after the fields are set, the caller sees the values written on the callback's thread.
        assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
        return outcome;
    }
}
