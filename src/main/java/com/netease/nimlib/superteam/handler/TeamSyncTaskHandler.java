/*
 * Stores the time tag of each sync answer as the team sync time; a failed sync does nothing, so
 * the stored time stays as it was.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.handler.sync.SyncTask;
import com.netease.nimlib.biz.response.sync.SyncResponse;

import java.util.List;

/**
 * 群信息的同步
 */
public class TeamSyncTaskHandler extends SyncTask {

    @Override
    protected void onSyncResult(SyncResponse syncResponse) {
        UserConfig.setTeamSyncTime(syncResponse.getTimeTag());
    }

    @Override
    protected void onSyncFailed(int resultCode, List<Long> version) {

    }
}
