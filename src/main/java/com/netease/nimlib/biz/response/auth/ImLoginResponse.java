package com.netease.nimlib.biz.response.auth;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to the IM login; no body.
 */
@ResponseId(serviceId = 1, commandId = "3")
public class ImLoginResponse extends MessageEvent {
}
