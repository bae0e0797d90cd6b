package com.netease.nimlib.biz.handler;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.invocation.Transaction;

/**
 * Handles the decoded packets of the response classes it is registered for: finds the request a
 * response answers and replies to the transaction of its call. A handler works by overriding one
 * of handle, processResponse and handleResponse.
 */
public abstract class ResponseHandler {

    /**
     * By default handle passes to processResponse, which passes to handleResponse; overriding an
     * earlier one of the three skips the later ones unless it calls them.
     */
    public void handle(MessageEvent event) {
        processResponse(event);
    }

    public void processResponse(MessageEvent event) {
        handleResponse(event);
    }

    /**
     * Does nothing, so a handler that overrides none of the three ignores the event.
     */
    public void handleResponse(MessageEvent event) {
    }

    /**
     * The request the event answers; null when no request of this link waits for it. By default
     * the request of the IM link; the handlers of another link look on theirs.
     */
    protected BizMessage getRequest(MessageEvent event) {
        return RequestDispatcher.getInstance().findRequest(event);
    }

    /**
     * Goes through getRequest, so a handler that overrides getRequest changes this lookup too.
     */
    protected BizMessage findRequest(MessageEvent event) {
        return getRequest(event);
    }

    /**
     * Replies the event's result code and the given result to the call that sent its request.
     */
    protected void notifyResult(MessageEvent event, Object result) {
        BizMessage request = getRequest(event);
        // If no request is found, or the request was sent without a transaction, nothing is
        // replied.
        Transaction transaction = request == null ? null : request.getTransaction();
        if (transaction != null) {
            // The event's result code and then the result go out in one reply.
            transaction.setResult(event.getResCode()).setResult(result).reply();
        }
    }

    /**
     * callback, replyResult and the two-argument respond all reply with the event's own code.
     */
    protected void callback(MessageEvent event, Object result) {
        notifyResult(event, result);
    }

    protected void replyResult(MessageEvent event, Object result) {
        notifyResult(event, result);
    }

    protected void respond(MessageEvent event, Object result) {
        notifyResult(event, result);
    }

    /**
     * Replies the given code, instead of the event's, and the result.
     */
    protected void respond(MessageEvent event, Object result, int code) {
        BizMessage request = getRequest(event);
        Transaction transaction = request == null ? null : request.getTransaction();
        if (transaction != null) {
            // Same as notifyResult, except that the code given here replaces the event's.
            transaction.setResult(code).setResult(result).reply();
        }
    }
}
