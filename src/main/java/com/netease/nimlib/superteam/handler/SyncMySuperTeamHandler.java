/*
 * Handles the reply that syncs the current user's own member records across super teams: each
 * returned packet becomes a SuperTeamMemberImpl, the batch is saved through SuperTeamManager, and
 * the reply's time tag is stored for the next sync.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.superteam.response.SyncMySuperTeamMemberResponse;
import com.netease.nimlib.superteam.service.TeamKind;

import java.util.ArrayList;
import java.util.List;

public class SyncMySuperTeamHandler extends ResponseHandler {
    @Override
    public void handleResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        SyncMySuperTeamMemberResponse response = (SyncMySuperTeamMemberResponse) event;
        long timeTag = response.getTimeTag();
        List<SuperTeamMemberImpl> membersInfoList = new ArrayList<>();
        for (ProtoPacket packet : response.getMembers()) {
            SuperTeamMemberImpl teamMember = SuperTeamMemberImpl.fromProperty(packet);
            membersInfoList.add(teamMember);
        }
        NimLog.info("ui", "sync my super team member size=" + membersInfoList.size() + ", response timetag=" + timeTag);
        // An empty batch skips the save, but the time tag below is still stored.
        if (membersInfoList.size() > 0) {
            SuperTeamManager.saveMembers(membersInfoList, TeamKind.SUPER_TEAM);
        }
        // Stored after the save, on every successful reply, even with zero members.
        SyncTimeTags.setMySuperTeamMemberTimeTag(timeTag);
    }
}
