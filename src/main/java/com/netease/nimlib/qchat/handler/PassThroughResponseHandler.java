/*
 * Forwards every response, whether it succeeded or failed, to callback with a null result and
 * builds no result object.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;

/**
 * 透传响应处理器
 */
public class PassThroughResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        callback(responseEvent, null);
    }
}
