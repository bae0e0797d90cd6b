package com.netease.nimlib.biz.response.mixpush;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to the push token commit; no body.
 */
@ResponseId(serviceId = 1, commandId = "7")
public class TokenCommitResponse extends MessageEvent {
}
