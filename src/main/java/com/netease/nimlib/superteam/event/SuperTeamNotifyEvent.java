/*
 * Binds service 21, command 101 responses to TeamNotifyEvent's parsing and adds no fields.
 */
package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.team.TeamNotifyEvent;

@ResponseId(serviceId = 21, commandId = "101")
public class SuperTeamNotifyEvent extends TeamNotifyEvent {
}
