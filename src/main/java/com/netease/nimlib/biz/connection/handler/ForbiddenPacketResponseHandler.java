package com.netease.nimlib.biz.connection.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;

/**
 * Logs a packet the server refused, with the serial id of the refused request and the code.
 */
public class ForbiddenPacketResponseHandler extends ResponseHandler {

    /**
     * Only logs; nothing here completes or fails the refused request.
     */
    @Override
    public void handleResponse(MessageEvent event) {
        NimLog.warn("packet forbidden by server, serial id = " + event.getRequestId() + ", code = " + event.getResCode());
    }
}
