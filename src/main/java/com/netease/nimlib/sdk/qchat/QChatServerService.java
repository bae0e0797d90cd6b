package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;
import com.netease.nimlib.sdk.qchat.param.QChatAcceptServerApplyParam;
import com.netease.nimlib.sdk.qchat.param.QChatAcceptServerInviteParam;
import com.netease.nimlib.sdk.qchat.param.QChatApplyServerJoinParam;
import com.netease.nimlib.sdk.qchat.param.QChatBanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatEnterServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatGenerateInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetBannedServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfSelfParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatInviteServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatJoinByInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatKickServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatLeaveServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatLeaveServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatRejectServerApplyParam;
import com.netease.nimlib.sdk.qchat.param.QChatRejectServerInviteParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatServerMarkReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeAllChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatUnbanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMyMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatApplyServerJoinResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatEnterServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatGenerateInviteCodeResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetBannedServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfSelfResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatInviteServerMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatLeaveServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatServerMarkReadResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeAllChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMyMemberInfoResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerMemberInfoResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerResult;

/**
 * QChat server service: servers, their members, invites, applications and subscriptions.
 */
public interface QChatServerService {

    /** Creates a server. */
    InvocationFuture<QChatCreateServerResult> createServer(QChatCreateServerParam param);

    /** Deletes a server. */
    InvocationFuture<Void> deleteServer(QChatDeleteServerParam param);

    /** Updates a server's info. */
    InvocationFuture<QChatUpdateServerResult> updateServer(QChatUpdateServerParam param);

    /** Looks up servers by id. */
    InvocationFuture<QChatGetServersResult> getServers(QChatGetServersParam param);

    /** Reads servers, a page at a time. */
    InvocationFuture<QChatGetServersByPageResult> getServersByPage(QChatGetServersByPageParam param);

    /** Invites users to a server. */
    InvocationFuture<QChatInviteServerMembersResult> inviteServerMembers(QChatInviteServerMembersParam param);

    /** Accepts an invite to a server. */
    InvocationFuture<Void> acceptServerInvite(QChatAcceptServerInviteParam param);

    /** Rejects an invite to a server. */
    InvocationFuture<Void> rejectServerInvite(QChatRejectServerInviteParam param);

    /** Applies to join a server. */
    InvocationFuture<QChatApplyServerJoinResult> applyServerJoin(QChatApplyServerJoinParam param);

    /** Accepts an application to join a server. */
    InvocationFuture<Void> acceptServerApply(QChatAcceptServerApplyParam param);

    /** Rejects an application to join a server. */
    InvocationFuture<Void> rejectServerApply(QChatRejectServerApplyParam param);

    /** Removes members from a server. */
    InvocationFuture<Void> kickServerMembers(QChatKickServerMembersParam param);

    /** Leaves a server. */
    InvocationFuture<Void> leaveServer(QChatLeaveServerParam param);

    /** Updates the current account's member info in a server. */
    InvocationFuture<QChatUpdateMyMemberInfoResult> updateMyMemberInfo(QChatUpdateMyMemberInfoParam param);

    /** Updates another member's info in a server. */
    InvocationFuture<QChatUpdateServerMemberInfoResult> updateServerMemberInfo(QChatUpdateServerMemberInfoParam param);

    /** Looks up server members by server id and account. */
    InvocationFuture<QChatGetServerMembersResult> getServerMembers(QChatGetServerMembersParam param);

    /** Reads the members of a server, a page at a time. */
    InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param);

    /** Subscribes to or unsubscribes from the events of servers. */
    InvocationFuture<QChatSubscribeServerResult> subscribeServer(QChatSubscribeServerParam param);

    /** Bans a member of a server. */
    InvocationFuture<Void> banServerMember(QChatBanServerMemberParam param);

    /** Lifts the ban on a member of a server. */
    InvocationFuture<Void> unbanServerMember(QChatUnbanServerMemberParam param);

    /** Reads the banned members of a server, a page at a time. */
    InvocationFuture<QChatGetBannedServerMembersByPageResult> getBannedServerMembersByPage(QChatGetBannedServerMembersByPageParam param);

    /** Sets the current account's push config of a server. */
    InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param);

    /** Reads the current account's push configs of servers. */
    InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param);

    /**
     * Sets the current account's push and do-not-disturb config; its other logins get it through
     * QChatServiceObserver.observePushNoDisturbConfigUpdate, and its next login through the sync.
     */
    InvocationFuture<Void> updatePushNoDisturbConfig(QChatPushConfig config);

    /** Searches servers, a page at a time. */
    InvocationFuture<QChatSearchServerByPageResult> searchServerByPage(QChatSearchServerByPageParam param);

    /** Searches the members of a server. */
    InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(QChatSearchServerMemberByPageParam param);

    /** Generates an invite code for a server. */
    InvocationFuture<QChatGenerateInviteCodeResult> generateInviteCode(QChatGenerateInviteCodeParam param);

    /** Joins a server with an invite code. */
    InvocationFuture<Void> joinByInviteCode(QChatJoinByInviteCodeParam param);

    /** Reads the invite and apply records of a server. */
    InvocationFuture<QChatGetInviteApplyRecordOfServerResult> getInviteApplyRecordOfServer(QChatGetInviteApplyRecordOfServerParam param);

    /** Reads the invite and apply records of the current account. */
    InvocationFuture<QChatGetInviteApplyRecordOfSelfResult> getInviteApplyRecordOfSelf(QChatGetInviteApplyRecordOfSelfParam param);

    /** Marks servers read. */
    InvocationFuture<QChatServerMarkReadResult> markRead(QChatServerMarkReadParam param);

    /** Subscribes to all channels of servers. */
    InvocationFuture<QChatSubscribeAllChannelResult> subscribeAllChannel(QChatSubscribeAllChannelParam param);

    /** Subscribes to or unsubscribes from the events of servers as a visitor. */
    InvocationFuture<QChatSubscribeServerAsVisitorResult> subscribeAsVisitor(QChatSubscribeServerAsVisitorParam param);

    /** Enters servers as a visitor. */
    InvocationFuture<QChatEnterServerAsVisitorResult> enterAsVisitor(QChatEnterServerAsVisitorParam param);

    /** Leaves servers entered as a visitor. */
    InvocationFuture<QChatLeaveServerAsVisitorResult> leaveAsVisitor(QChatLeaveServerAsVisitorParam param);
}
