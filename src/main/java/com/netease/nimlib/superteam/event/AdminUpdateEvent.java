package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.ResponseId;

/**
 * The answer to setting the admin (manager) flag of members of a team: their member entries as
 * the team now holds them, read like a member query's.
 */
@ResponseId(serviceId = 21, commandId = "29")
public class AdminUpdateEvent extends MemberQueryEvent {
}
