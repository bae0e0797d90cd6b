/*
 * Request that is sent through QChatCore and carries a channel id, which QChatTaskGroup uses to
 * place it in a per-channel executor.
 */
package com.netease.nimlib.qchat.task;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.CommitRequest;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.qchat.QChatCore;

/**
 * QChat 模块专用 Task
 */

public class QChatTask extends CommitRequest {

    private final String channelId;

    public QChatTask(BizMessage bizMsg) {
        // Without a channel id, requests share the "Default_QChat_Id" key, so they all land in one
        // common executor.
        this("Default_QChat_Id", bizMsg, TaskOption.DEFAULT);
    }

    public QChatTask(String channelId, BizMessage bizMsg) {
        this(channelId, bizMsg, TaskOption.DEFAULT);
    }

    public QChatTask(String channelId, BizMessage bizMsg, TaskOption option) {
        super(bizMsg, option);
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Passes this request to QChatCore.sendRequest and returns true without waiting for any
     * result.
     */
    @Override
    protected boolean execute() {
        QChatCore.getInstance().sendRequest(this);
        return true;
    }

    /**
     * Turns a failure code into a response payload that carries this message's header and feeds it
     * to QChatCore.onReceive, so a failed request goes down the same path as a received reply. The
     * method is final, so subclasses cannot change this.
     */
    @Override
    public final void onFail(short resCode) {
        MessageEvent.Payload payload = MessageEvent.Payload.create(getMessage().getHeader(), resCode);
        QChatCore.getInstance().onReceive(payload);
    }
}
