/*
 * Uses SuperTeamSyncTask unchanged, adding no behaviour of its own.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.sync.SuperTeamSyncTask;

public class SuperTeamSyncHandler extends SuperTeamSyncTask {
}
