package com.netease.nimlib.biz.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The server's notice that the login of this link is lost (an operation timed out or the request
 * context is gone) and the client has to log in again; it has no body.
 */
@ResponseId(serviceId = 25, commandId = "16")
public class ReloginRequiredResponse extends MessageEvent {
}
