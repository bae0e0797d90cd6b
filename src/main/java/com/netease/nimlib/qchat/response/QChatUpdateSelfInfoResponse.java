package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to QChatUpdateSelfInfoRequest (service 24, command 96; the id is the project's own):
 * a result code and no body.
 */
@ResponseId(serviceId = 24, commandId = "96")
public class QChatUpdateSelfInfoResponse extends MessageEvent {
}
