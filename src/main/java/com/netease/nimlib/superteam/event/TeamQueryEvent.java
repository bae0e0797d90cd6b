package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;

/**
 * The answer to a query of one team: its info as the server holds it, read like a created
 * team's.
 */
@ResponseId(serviceId = 21, commandId = "130")
public class TeamQueryEvent extends SuperTeamCreateResponse {
}
