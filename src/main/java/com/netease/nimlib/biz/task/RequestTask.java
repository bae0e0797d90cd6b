package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.BizMessage;

/**
 * A request task of the IM link with the default option; its caller overrides onResponse.
 */
public class RequestTask extends CommitRequest {

    /**
     * The default option allows no retry, so one 30 second timeout fails the task.
     */
    public RequestTask(BizMessage message) {
        super(message, TaskOption.DEFAULT);
    }
}
