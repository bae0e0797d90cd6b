/*
 * Handles QChat session calls. login validates its parameter, hands it with the current
 * transaction to QChatCore.enter, and returns a future whose abort calls logout. logout and
 * kickOtherClients delegate to QChatCore or a device-id request.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.future.ParamAbortableFuture;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.request.KickOtherClientsRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.param.QChatKickOtherClientsParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

public class QChatServiceImpl extends BaseService implements QChatService {
    @Override
    public AbortableFuture<QChatLoginResult> login(QChatLoginParam param) {
        // A null param throws here. An invalid one gets 414 sent and never reaches enter.
        if (!param.isValid()) {
            getTransaction()
                    .setResultCode(414)
                    .sendResult();
            return null;
        }
        QChatCore.getInstance().enter(getTransaction(), param);

        // Aborting a pending login logs out again
        return new ParamAbortableFuture<QChatLoginParam>(param) {
            @Override
            public boolean abort() {
                // Aborting logs out through this service and always reports false.
                QChatServiceImpl.this.logout();
                return false;
            }
        };
    }

    @Override
    public InvocationFuture<Void> logout() {
        QChatCore.getInstance().logout(getTransaction());
        return null;
    }

    @Override
    public InvocationFuture<QChatKickOtherClientsResult> kickOtherClients(QChatKickOtherClientsParam param) {
        sendRequest(new KickOtherClientsRequest(param.getDeviceIds()));
        return null;
    }
}
