/*
 * Applies a super team list sync reply to local storage. A refresh reply clears cached teams and
 * keeps every returned team. An incremental reply splits teams into two groups: those flagged
 * invalid or not-a-member are inserted only if unknown locally and are then marked invalid, and
 * the rest are saved in one batch. Saved teams are announced to observers, and the reply's time
 * tag is recorded.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.response.SyncSuperTeamResponse;
import com.netease.nimlib.superteam.service.TeamKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理拉取超级群资料的响应.
 */
public class SyncSuperTeamHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        SyncSuperTeamResponse response = (SyncSuperTeamResponse) event;
        List<SuperTeamImpl> infos = new ArrayList<>();

        if (response.isRefresh()) {
            // The reset runs before saving, so a refresh replaces the cached list instead of
            // merging with it.
            SuperTeamManager.resetTeams();
            for (ProtoPacket cell : response.getTeams()) {
                infos.add(SuperTeamImpl.fromProperty(cell));
            }
        } else {
            for (ProtoPacket cell : response.getTeams()) {
                //字段8或13为0的群不直接保存
                if (cell.getInt(SuperTeam.TAG_VALID) == 0 || cell.getInt(SuperTeam.TAG_MEMBER_FLAG) == 0) {
                    String tid = cell.getString(SuperTeam.TAG_ID);
                    // A team absent from the database is added first, so it exists locally before
                    // it is marked invalid.
                    if (null == SuperTeamDBHelper.querySuperTeam(tid)) {
                        SuperTeamManager.addTeam(SuperTeamImpl.fromProperty(cell), TeamKind.SUPER_TEAM);
                    }
                    SuperTeamManager.markTeamInvalid(tid, TeamKind.SUPER_TEAM, true, true);
                } else {
                    infos.add(SuperTeamImpl.fromProperty(cell));
                }
            }
        }

        if (infos.size() > 0) {
            SuperTeamDBHelper.saveTeams(infos);
            NimLog.logTeam("save team info and size is " + infos.size());
            ObserverNotifier.notifyTeamsUpdated(infos, TeamKind.SUPER_TEAM);
        }
        // Recorded even when no team was saved.
        SyncTimeTags.setSuperTeamTimeTag(response.getTimeTag());
    }
}
