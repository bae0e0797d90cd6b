package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatKickOtherClientsParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

/**
 * QChat login service: log in, log out, kick the account's other clients.
 */
public interface QChatService {

    /** Logs in to QChat; aborting the future logs out. */
    AbortableFuture<QChatLoginResult> login(QChatLoginParam param);

    /** Logs out of QChat. */
    InvocationFuture<Void> logout();

    /** Kicks the account's other logged-in clients off QChat. */
    InvocationFuture<QChatKickOtherClientsResult> kickOtherClients(QChatKickOtherClientsParam param);
}
