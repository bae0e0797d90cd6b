package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to a super team operation whose effects reach the members as a team notification:
 * kick 6, invite 9, leave 13, rename 20, mute members 26/27, mute the team 28; or a message
 * sent to the members (17). Only its result code; no body.
 */
@ResponseId(serviceId = 21, commandIds = {"6", "9", "13", "17", "20", "26", "27", "28"})
public class SuperTeamOperationResponse extends MessageEvent {
}
