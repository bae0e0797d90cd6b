/*
 * Applies a reply that lists one super team's members. A refresh reply replaces the local member
 * list: every returned member is kept, and local members missing from the reply are flagged
 * invalid and reported removed. An incremental reply deletes members whose valid flag is not 1 and
 * saves the rest. Both paths then record the team's time tag and, when allowed, fetch profiles for
 * members whose user info has no positive update tag.
 */
package com.netease.nimlib.superteam.handler;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.SDKState;
import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.superteam.response.SyncSuperTeamMemberListResponse;
import com.netease.nimlib.superteam.service.TeamKind;
import com.netease.nimlib.user.UserInfoDBHelper;
import com.netease.nimlib.user.UserInfoFetcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 拉取超级群成员资料
 */
public class SyncSuperTeamMemberListHandler extends ResponseHandler {
    @Override
    public void handleResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        SyncSuperTeamMemberListResponse response = (SyncSuperTeamMemberListResponse) event;
        String teamId = response.getTid();
        List<SuperTeamMemberImpl> memberList = new ArrayList<>();
        List<SuperTeamMemberImpl> unValidMemberList = new ArrayList<>();
        List<String> needFetchUserAccounts = new ArrayList<>();

        if (response.isRefresh()) {
            // A set, so a repeated account is looked up and fetched only once.
            HashSet<String> accounts = new HashSet<>();
            for (ProtoPacket p : response.getMembers()) {
                SuperTeamMemberImpl teamMember = SuperTeamMemberImpl.fromProperty(p);
                memberList.add(teamMember);
                accounts.add(teamMember.getAccount());
                // The current user's own member record is also saved separately.
                if (teamMember.getAccount().equals(NimCore.getCurrentAccount())) {
                    SuperTeamManager.saveMyMember(teamMember, TeamKind.SUPER_TEAM);
                }
            }
            NimLog.logTeamMember("SyncSuperTeamMemberListResponseHandler isRefresh getUpdateTimeTags account = " + accounts);
            Map<String, Long> timeTags = UserInfoDBHelper.getUpdateTimeTags(accounts);
            NimLog.logTeamMember("SyncSuperTeamMemberListResponseHandler isRefresh getUpdateTimeTags = " + timeTags);
            for (String account : accounts) {
                Long lastTimeTag = timeTags.get(account);
                // The fetch filter skips empty accounts and the current user, and fetches when no
                // tag exists or the tag is zero or negative; for example, a tag of 0 leads to a
                // fetch and a tag of 5 does not.
                if (!TextUtils.isEmpty(account) && !account.equals(NimCore.getCurrentAccount()) && (lastTimeTag == null || lastTimeTag <= 0)) {
                    needFetchUserAccounts.add(account);
                }
            }
            // Compares the stored list against the reply: with local a, b, c and returned a, b,
            // only c gets valid flag 0 and goes into the removed list.
            List<SuperTeamMemberImpl> needDeletedMembers = SuperTeamDBHelper.queryMemberList(teamId);
            for (SuperTeamMemberImpl teamMember : needDeletedMembers) {
                if (!accounts.contains(teamMember.getAccount())) {
                    teamMember.setValidFlag(0);
                    unValidMemberList.add(teamMember);
                }
            }
            //全量替换本地的群成员列表，另外删除没用的成员数据
            SuperTeamDBHelper.refreshAllTeamMembers(teamId, memberList, unValidMemberList);
            // Observers hear about updates and removals only after the database replace, and
            // removals are reported even when the list is empty.
            ObserverNotifier.notifyMembersUpdated(memberList, TeamKind.SUPER_TEAM);
            ObserverNotifier.notifyMembersRemoved(unValidMemberList, TeamKind.SUPER_TEAM);
        } else {
            HashSet<String> accounts = new HashSet<>();
            for (ProtoPacket p : response.getMembers()) {
                SuperTeamMemberImpl teamMember = SuperTeamMemberImpl.fromProperty(p);
                // Any flag other than 1 counts as leaving: the row is deleted now and the member
                // is reported removed.
                if (teamMember.getValidFlag() != 1) {
                    SuperTeamDBHelper.deleteTeamMember(teamId, teamMember.getAccount());
                    unValidMemberList.add(teamMember);
                } else {
                    // The incremental path stamps the reply's team id on each kept member; the
                    // refresh path passes the team id to refreshAllTeamMembers instead.
                    teamMember.setTid(teamId);
                    memberList.add(teamMember);
                    accounts.add(teamMember.getAccount());
                }

            }
            NimLog.logTeamMember("SyncSuperTeamMemberListResponseHandler getUpdateTimeTags account = " + accounts);
            Map<String, Long> timeTags = UserInfoDBHelper.getUpdateTimeTags(accounts);
            NimLog.logTeamMember("SyncSuperTeamMemberListResponseHandler getUpdateTimeTags = " + timeTags);
            for (String account : accounts) {
                Long lastTimeTag = timeTags.get(account);
                if (!TextUtils.isEmpty(account) && !account.equals(NimCore.getCurrentAccount()) && (lastTimeTag == null || lastTimeTag <= 0)) {
                    needFetchUserAccounts.add(account);
                }
            }

            // The save is skipped when every returned member was invalid.
            if (memberList.size() > 0) {
                SuperTeamManager.saveMembers(memberList, TeamKind.SUPER_TEAM);
            }
            ObserverNotifier.notifyMembersRemoved(unValidMemberList, TeamKind.SUPER_TEAM);
        }
        // Recorded after both paths have written to the database.
        SyncTimeTags.setSuperTeamMemberTimeTag(teamId, response.getTimeTag());
        // Nothing is fetched when every account already has profile data or when
        // SDKState.shouldFetchUserInfo() returns false.
        if (!needFetchUserAccounts.isEmpty() && SDKState.shouldFetchUserInfo()) {
            //自动拉取新增成员用户信息
            NimLog.logTeamMember("SyncSuperTeamMemberListResponseHandler fetchUserInfo account = " + needFetchUserAccounts);
            UserInfoFetcher.fetchUserInfo(needFetchUserAccounts);
        }
        NimLog.debug("SYNC_SUPER_TEAM_MEMBER", "refresh =  " + response.isRefresh() + ", tid = " + teamId + " , member size = " + memberList.size() + " , time = " + response.getTimeTag());
    }
}
