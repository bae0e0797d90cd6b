package com.netease.nimlib.push.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The server's answer to a heartbeat; it has no body.
 */
@ResponseId(serviceId = 24, commandId = "1")
public class HeartbeatResponse extends MessageEvent {
}
