package com.netease.nimlib.biz.channel;

import com.netease.nimlib.biz.response.MessageEvent;

/**
 * Where a response session hands each decoded packet after its handler ran: to the request task
 * waiting for it, or else as a notification.
 */
public interface ResponseHandler {

    /**
     * @return false when no request task waits for the event
     */
    boolean onResponse(MessageEvent response);

    boolean onResponseFallback(MessageEvent response);
}
