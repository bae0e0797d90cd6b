package com.netease.nimlib.biz.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The server refused a packet this client sent; its header carries the refused packet's serial id
 * and the result code.
 */
@ResponseId(serviceId = 24, commandId = "3")
public class ForbiddenPacketResponse extends MessageEvent {
}
