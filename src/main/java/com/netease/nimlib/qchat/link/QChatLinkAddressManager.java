/*
 * Obtains the list of chat link addresses, either from the server through a token request or from
 * the app's login callback. It turns that list into an AddressProvider, which getLinkAddress
 * advances by one address per call. requestToken reports one result code to its TokenCallback. A
 * successful result with a non-empty list replaces the provider. clearLinkAddress drops it, after
 * which getLinkAddress returns null until a new request succeeds. Methods touching the provider or
 * the current address are synchronized, because results can arrive from other threads, such as the
 * posted handler task.
 */
package com.netease.nimlib.qchat.link;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.request.qchat.QChatTokenRequest;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.qchat.QChatTokenResponse;
import com.netease.nimlib.biz.task.CommitRequest;
import com.netease.nimlib.common.handler.HandlerManager;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.net.lbs.AddressProvider;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.qchat.QChatLoginState;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

import java.util.Arrays;
import java.util.List;

public class QChatLinkAddressManager {

    private static QChatLinkAddressManager instance = new QChatLinkAddressManager();

    /**
     * Null until a successful non-empty address list arrives, and again after clearLinkAddress.
     */
    private AddressProvider addressProvider;
    /**
     * The last address handed out by getLinkAddress, kept for getCurrentAddress.
     */
    private String currentAddress;

    public static QChatLinkAddressManager getInstance() {
        return instance;
    }

    private QChatLinkAddressManager() {

    }

    /**
     * 请求qchat的token
     */
    public void requestToken(TokenCallback callback) {
        final TokenRequest request = new TokenRequest();
        request.callback = callback;

        // Integer division, then a 15-second floor: 10000 ms gives 10, raised to 15; 15500 ms
        // gives 15; 30000 ms gives 30.
        int timeoutSecond = NimCore.getSdkConfig().getRequestTimeout() / 1000;
        if (timeoutSecond < 15) {
            // 超时时间不少于15s
            timeoutSecond = 15;
        }
        QChatLoginParam loginParam = QChatLoginState.getInstance().getLoginParam();
        // Without login parameters nothing is sent, and the callback gets 1001 at once, the same
        // code fetchTokensFromApp sets on failure.
        if (loginParam == null) {
            if (callback != null) {
                callback.onGetQChatToken(1001);
            }
            return;
        }
        if (loginParam.getLoginCallback() != null) {
            // When the app supplies the addresses, the callback is run on the handler, and its
            // result is wrapped as a response so both paths end in handleTokenResult.
            HandlerManager.getInstance().getHandler().post(() -> handleTokenResult(fetchTokensFromApp(loginParam), request));
        } else {
            QChatTokenRequest requestContent = new QChatTokenRequest();
            // The server path dispatches a QChatTokenRequest and treats the reply as a
            // QChatTokenResponse.
            CommitRequest commitRequest = new CommitRequest(requestContent, new com.netease.nimlib.biz.task.TaskOption(0, timeoutSecond)) {
                @Override
                public void onResponse(MessageEvent event) {
                    handleTokenResult((QChatTokenResponse) event, request);
                }
            };
            RequestDispatcher.getInstance().dispatch(commitRequest);
        }
        NimLog.log("send qchat token request, set timeout=" + (timeoutSecond * 1000));
    }

    /**
     * Addresses are stored only on success, but the callback is told the result code either way.
     * The callback is then cleared, so a request reports at most once.
     */
    private void handleTokenResult(QChatTokenResponse event, TokenRequest request) {
        if (event.isSuccess()) {
            List<String> addresses = event.getAddresses();
            storeAddresses(addresses);
        }
        if (request.callback != null) {
            request.callback.onGetQChatToken(event.getResCode());
        }
        request.callback = null;
    }

    /**
     * 获取qchat连接地址
     */
    public synchronized com.netease.nimlib.push.net.lbs.LinkAddress getLinkAddress() {
        // Each call moves the provider to its next address. A null return tells QChatLinkManager
        // to request addresses instead.
        if (addressProvider != null) {
            currentAddress = addressProvider.nextAddress();
            return new com.netease.nimlib.push.net.lbs.LinkAddress(currentAddress);
        }
        return null;
    }

    public synchronized String getCurrentAddress() {
        return currentAddress;
    }

    /**
     * 取消请求qchat连接地址
     */
    public synchronized void cancelRequest() {
        if (addressProvider != null) {
            addressProvider.cancel();
        }
    }

    public synchronized void clearLinkAddress() {
        addressProvider = null;
    }

    private synchronized void storeAddresses(List<String> addresses) {
        // A null or empty list leaves the existing provider in place rather than clearing it.
        if (addresses == null || addresses.size() == 0) {
            return;
        }

        // 用返回的地址列表生成获取下一个连接地址的请求
        AddressProvider provider = new AddressProvider("ServerDataKeyQChat", null, null, 3);
        // The list is copied into a new array, so later changes to the response's list do not
        // reach the provider.
        provider.setAddresses(addresses.toArray(new String[addresses.size()]));
        addressProvider = provider;
    }

    /**
     * Wraps the app callback's answer in a locally built response with a fresh header. Only
     * failure writes a code into that header: 1001, for an empty result or a thrown exception.
     */
    private QChatTokenResponse fetchTokensFromApp(QChatLoginParam loginParam) {
        QChatTokenResponse response = new QChatTokenResponse();
        PushPacket packet = new PushPacket();
        response.setHeader(packet);
        boolean success = true;
        try {
            List<String> links = loginParam.getLoginCallback().getQChatLinkAddresses(loginParam.getAccount());
            if (links != null && !links.isEmpty()) {
                response.setAddresses(links);
                NimLog.log("get qchat token from app success, tokens are " + Arrays.toString(links.toArray()));
            } else {
                success = false;
                NimLog.log("get qchat token from app failed, as get empty");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (loginParam == null) {
                NimLog.log("get qchat token from app exception, enter qchat data is null! Maybe the qchat has been reset before");
            } else {
                NimLog.log("get qchat token from app exception, error=" + e.getMessage() + ", maybe the callback throws exception!");
            }
            success = false;
        }
        if (!success) {
            packet.setResCode((short) 1001);
        }
        return response;
    }

    public interface TokenCallback {
        /**
         * token请求结果回调
         *
         * @param resCode 错误码
         */
        void onGetQChatToken(int resCode);
    }

    /**
     * Mutable holder, so handleTokenResult can null the callback after its first report.
     */
    private static class TokenRequest {
        TokenCallback callback;
    }
}
