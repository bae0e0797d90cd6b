package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer of the signalling commands that give no result, only a code: close (3), leave (5),
 * invite (6), cancel (7), reject (8), accept (9) and control (10); no body.
 */
@ResponseId(serviceId = 15, commandIds = {"3#2", "5#2", "6#2", "7#2", "8#2", "9#2", "10#2"})
public class ChannelActionResponse extends MessageEvent {
}
