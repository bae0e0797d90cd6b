package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to marking a super team session read
 * ({@link com.netease.nimlib.superteam.request.SessionAckRequest}); it has no body.
 */
@ResponseId(serviceId = 21, commandId = "114")
public class SessionAckAnswer extends MessageEvent {
}
