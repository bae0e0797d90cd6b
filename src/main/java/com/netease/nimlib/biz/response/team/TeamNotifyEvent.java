package com.netease.nimlib.biz.response.team;

import com.netease.nimlib.superteam.event.TalkNotifyEvent;

/**
 * A team message pushed to the members, read like any pushed team message; a subclass names the
 * service and command it comes as.
 */
public class TeamNotifyEvent extends TalkNotifyEvent {
}
