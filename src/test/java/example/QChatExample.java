package example;

import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StandInServer;

/**
 * The README's example, run under Robolectric: init the library, log QChat in to the stand-in
 * server (-Dstandin.address=host:port, else one started here), print the login result, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatExample {

    @Test
    public void run() throws Exception {
        String address = System.getProperty("standin.address");
        StandInServer local = null;
        if (address == null) {
            local = new StandInServer(0, "stand-in-app").start();
            address = local.getAddress();
        }
        // This is an effectively final copy, so the login callback's lambda can capture it.
        final String linkAddress = address;
        NIMClient.init(RuntimeEnvironment.getApplication(), new SDKOptions());

        QChatLoginParam param = new QChatLoginParam("stand-in-app", "example", "example-token", QChatAuthType.DEFAULT);
        // For any account, the address list holds only the chosen server.
        param.setLoginCallback(account -> Collections.singletonList(linkAddress));
        QChatLoginResult result = call(NIMClient.getService(QChatService.class).login(param));
        System.out.println("login result: device " + result.getClientInfo().getDeviceId()
                + ", os " + result.getClientInfo().getOs() + ", other clients " + result.getOtherClients());
        call(NIMClient.getService(QChatService.class).logout());
        System.out.println("logged out");

        // QChat is shut down before the local server is stopped, the same order the test base
        // uses.
        QChatCore.getInstance().shutdown();
        if (local != null) {
            local.stop();
        }
    }

    private static <T> T call(InvocationFuture<T> future) throws InterruptedException {
        // Slot 0 holds the boxed code and slot 1 holds the result.
        final Object[] outcome = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        future.setCallback(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T result, Throwable exception) {
                outcome[0] = code;
                outcome[1] = result;
                done.countDown();
            }
        });
        // Throws on a timeout after 30 seconds, where the message reads "call ended with null". It
        // also throws on any other code; for example, 408 gives "call ended with 408".
        if (!done.await(30, TimeUnit.SECONDS) || !Integer.valueOf(200).equals(outcome[0])) {
            throw new IllegalStateException("call ended with " + outcome[0]);
        }
        @SuppressWarnings("unchecked")
        T result = (T) outcome[1];
        return result;
    }
}
