package com.netease.nimlib.push.protocol.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;

/**
 * Takes the heartbeat answers of a link: the answer itself keeps the link alive, so nothing is
 * replied; each answer is logged only when asked for.
 */
public class HeartbeatResponseHandler extends ResponseHandler {

    private final boolean logAnswers;

    public HeartbeatResponseHandler(boolean logAnswers) {
        this.logAnswers = logAnswers;
    }

    @Override
    public void handleResponse(MessageEvent event) {
        if (logAnswers) {
            NimLog.d("HeartbeatResponseHandler", "heartbeat answered, code = " + event.getResCode());
        }
    }
}
