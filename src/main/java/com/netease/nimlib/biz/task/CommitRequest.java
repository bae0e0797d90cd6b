package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;

/**
 * A task that sends one request packet and waits for its response, within the time of its option.
 * By itself it travels over the IM link; a QChat task goes over the QChat link instead.
 */
public class CommitRequest extends Request {

    private final BizMessage message;

    private final TaskOption option;

    /**
     * Counts the sends made again after a timeout, as retry() records them.
     */
    private int retried;

    public CommitRequest(BizMessage message, TaskOption option) {
        this.message = message;
        this.option = option;
    }

    @Override
    protected boolean execute() {
        return RequestDispatcher.getInstance().dispatch(this);
    }

    /**
     * Ends the task with a local failure code, answered like a response of the server.
     */
    @Override
    public void onFail(short resCode) {
        // The payload carries this request's own header, so the dispatcher treats it like the
        // server's answer to this task.
        RequestDispatcher.getInstance().onReceive(MessageEvent.Payload.create(message.getHeader(), resCode));
    }

    public BizMessage getMessage() {
        return message;
    }

    /**
     * Milliseconds to wait for the response.
     */
    public long getTimeout() {
        // The long multiply keeps large option values from overflowing an int. The default 30
        // seconds gives 30000 ms.
        return option.getTimeoutSeconds() * 1000L;
    }

    /**
     * Counts one more send after a timeout; false when the option allows no more.
     */
    boolean retry() {
        // Compares before counting. With a retry count of 2, the first two timeouts send again and
        // the third gives false. With 0, the first timeout already gives false.
        return retried++ < option.getRetryCount();
    }
}
