package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The server's ack of a team ack request (the fields set 10, or removed 30): only its result
 * code; the request keeps what is applied.
 */
@ResponseId(serviceId = 21, commandIds = {"10", "30"})
public class SuperTeamAckResponse extends MessageEvent {
}
