package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;

/**
 * The answer to joining a team: the info of the team joined, read like a created team's.
 */
@ResponseId(serviceId = 21, commandId = "131")
public class JoinEvent extends SuperTeamCreateResponse {
}
