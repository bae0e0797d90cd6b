package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.response.MessageEvent;

/**
 * A task a {@link TaskExecutor} keeps until it is answered: executing sends it, a response ends
 * it, and a failure code ends it when it gets no answer.
 */
public abstract class Request {

    protected abstract boolean execute();

    public abstract void onFail(short resCode);

    /**
     * Does nothing by default. A task that needs the answer overrides this.
     */
    public void onResponse(MessageEvent event) {
    }
}
