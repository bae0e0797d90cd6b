package com.netease.nimlib.biz.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The server's notice that the link is connected; it has no body.
 */
@ResponseId(serviceId = 25, commandId = "15")
public class ConnectedResponse extends MessageEvent {
}
