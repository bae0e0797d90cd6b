/*
 * Fills a connection's codec registry by pairing each QChat response and notify class with the
 * handler object that should receive it once decoded. All pairing happens in the single override
 * below, which calls the inherited register method once per class. It starts with connection-level
 * types such as heartbeat, forbidden packet, relogin, connected and download token, some of them
 * passed with null instead of a handler. Handlers are built here, mostly as one new instance per
 * class. The five search types share one instance, and a block of 24 types at the end share one
 * pass-through instance. QChatConnection creates a new registry of this class for every connection
 * it constructs.
 */
package com.netease.nimlib.qchat.codec;

import com.netease.nimlib.biz.connection.CodecRegistry;
import com.netease.nimlib.biz.connection.handler.ForbiddenPacketResponseHandler;
import com.netease.nimlib.biz.protocol.response.ConnectedResponse;
import com.netease.nimlib.biz.response.download.GetDownloadTokenResponse;
import com.netease.nimlib.biz.protocol.response.ForbiddenPacketResponse;
import com.netease.nimlib.qchat.response.QChatBeKickedNotify;
import com.netease.nimlib.biz.protocol.response.ReloginRequiredResponse;
import com.netease.nimlib.push.protocol.handler.HeartbeatResponseHandler;
import com.netease.nimlib.push.protocol.response.HeartbeatResponse;
import com.netease.nimlib.qchat.handler.GetBannedServerMembersResponseHandler;
import com.netease.nimlib.qchat.handler.AddChannelCategoryMemberRoleHandler;
import com.netease.nimlib.qchat.handler.AddMemberRoleResponseHandler;
import com.netease.nimlib.qchat.handler.AddMembersToServerRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatMarkReadResponseHandler;
import com.netease.nimlib.qchat.handler.PassThroughResponseHandler;
import com.netease.nimlib.qchat.handler.CreateChannelCategoryResponseHandler;
import com.netease.nimlib.qchat.handler.CreateServerRoleResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoryBlackWhiteRolesByPageHandler;
import com.netease.nimlib.qchat.handler.GetChannelBlackWhiteMembersResponseHandler;
import com.netease.nimlib.qchat.handler.GetExistingChannelBlackWhiteMembersResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelBlackWhiteRolesResponseHandler;
import com.netease.nimlib.qchat.handler.GetExistingChannelBlackWhiteRolesResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoriesByPageResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoriesResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoryMemberRolesHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoryRolesHandler;
import com.netease.nimlib.qchat.handler.GetLastMessageOfChannelsHandler;
import com.netease.nimlib.qchat.handler.GetQuickCommentsHandler;
import com.netease.nimlib.qchat.handler.GetMyServerIdentifyHandler;
import com.netease.nimlib.qchat.handler.QChatGetServerRolesResponseHandler;
import com.netease.nimlib.qchat.handler.QChatGetServersByPageResponseHandler;
import com.netease.nimlib.qchat.handler.QChatGetServersResponseHandler;
import com.netease.nimlib.qchat.handler.QChatGetThreadMessagesResponseHandler;
import com.netease.nimlib.qchat.handler.QChatGetUnreadInfosResponseHandler;
import com.netease.nimlib.qchat.handler.QChatGetUserPushConfigsResponseHandler;
import com.netease.nimlib.qchat.handler.QChatInviteServerMembersResponseHandler;
import com.netease.nimlib.qchat.handler.QChatKickOtherClientsResponseHandler;
import com.netease.nimlib.qchat.handler.QChatLeaveServerAsVisitorResponseHandler;
import com.netease.nimlib.qchat.handler.QChatLoginResponseHandler;
import com.netease.nimlib.qchat.handler.QChatLogoutResponseHandler;
import com.netease.nimlib.qchat.handler.QChatMarkMessageReadNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatMixPushResponseHandler;
import com.netease.nimlib.qchat.handler.PushResponseHandler;
import com.netease.nimlib.qchat.handler.RemoveMembersFromServerRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSearchResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSendMessageResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSendNotificationResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeAllChannelResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeAsVisitorResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSystemNotificationResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryInfoResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryMemberRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateChannelResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateMessageResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateMyMemberInfoResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateSelfInfoResponseHandler;
import com.netease.nimlib.qchat.response.QChatUpdateSelfInfoResponse;
import com.netease.nimlib.qchat.handler.UpdateServerResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateServerRoleResponseHandler;
import com.netease.nimlib.qchat.response.BannedServerMembersPageResponse;
import com.netease.nimlib.qchat.response.QChatAcceptServerApplyResponse;
import com.netease.nimlib.qchat.response.AcceptServerInviteResponse;
import com.netease.nimlib.qchat.response.QChatAddChannelCategoryMemberRoleResponse;
import com.netease.nimlib.qchat.response.QChatAddMemberRoleResponse;
import com.netease.nimlib.qchat.response.QChatAddMembersToServerRoleResponse;
import com.netease.nimlib.qchat.response.QChatServerMarkReadResponse;
import com.netease.nimlib.qchat.response.QChatMarkMessageReadResponse;
import com.netease.nimlib.qchat.response.QChatCreateChannelCategoryResponse;
import com.netease.nimlib.qchat.response.QChatCreateServerRoleResponse;
import com.netease.nimlib.qchat.response.QChatDeleteChannelCategoryResponse;
import com.netease.nimlib.qchat.response.QChatDeleteChannelResponse;
import com.netease.nimlib.qchat.response.QChatDeleteServerRoleResponse;
import com.netease.nimlib.qchat.response.QChatDeleteServerResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryBlackWhiteRolesByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryMemberRolesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryRolesResponse;
import com.netease.nimlib.qchat.response.GetLastMessageOfChannelsResponse;
import com.netease.nimlib.qchat.response.GetQuoteMessagesResponse;
import com.netease.nimlib.qchat.response.GetMyServerIdentifyResponse;
import com.netease.nimlib.qchat.response.QChatGetServerRolesResponse;
import com.netease.nimlib.qchat.response.QChatGetServersByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetServersResponse;
import com.netease.nimlib.qchat.response.QChatGetThreadMessagesResponse;
import com.netease.nimlib.qchat.response.QChatGetUnreadInfosResponse;
import com.netease.nimlib.qchat.response.QChatGetUserPushConfigsResponse;
import com.netease.nimlib.qchat.response.QChatInviteServerMembersResponse;
import com.netease.nimlib.qchat.response.QChatJoinServerByInviteCodeResponse;
import com.netease.nimlib.qchat.response.QChatKickOtherClientsResponse;
import com.netease.nimlib.qchat.response.QChatKickServerMembersResponse;
import com.netease.nimlib.qchat.response.QChatLeaveServerAsVisitorResponse;
import com.netease.nimlib.qchat.response.QChatLeaveServerResponse;
import com.netease.nimlib.qchat.response.QChatLoginResponse;
import com.netease.nimlib.qchat.response.QChatLogoutResponse;
import com.netease.nimlib.qchat.response.QChatMarkMessageReadNotify;
import com.netease.nimlib.qchat.response.QChatMarkSystemNotificationsReadResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdatePushTokenResponse;
import com.netease.nimlib.qchat.response.QChatRejectServerApplyResponse;
import com.netease.nimlib.qchat.response.QChatRejectServerInviteResponse;
import com.netease.nimlib.qchat.response.QChatRemoveMembersFromServerRoleResponse;
import com.netease.nimlib.qchat.response.QChatQuickCommentResponse;
import com.netease.nimlib.qchat.response.QChatSearchChannelResponse;
import com.netease.nimlib.qchat.response.QChatSearchServerMemberResponse;
import com.netease.nimlib.qchat.response.QChatSearchMsgByPageResponse;
import com.netease.nimlib.qchat.response.QChatSearchServerResponse;
import com.netease.nimlib.qchat.response.QChatSendMessageResponse;
import com.netease.nimlib.qchat.response.QChatSendSystemNotificationResponse;
import com.netease.nimlib.qchat.response.QChatSubscribeAllChannelResponse;
import com.netease.nimlib.qchat.response.QChatSubscribeAsVisitorResponse;
import com.netease.nimlib.qchat.response.QChatSubscribeResponse;
import com.netease.nimlib.qchat.response.QChatSyncUnreadSystemNotificationNotify;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerMemberBanResponse;
import com.netease.nimlib.qchat.response.QChatUpdateCategoryInfoOfChannelResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryMemberRoleResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMemberRoleResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelRoleResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMessageResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMyMemberInfoResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerRoleResponse;
import com.netease.nimlib.qchat.response.QChatUpdateUserPushConfigResponse;
import com.netease.nimlib.qchat.handler.AddChannelCategoryRoleHandler;
import com.netease.nimlib.qchat.handler.AddChannelRoleHandler;
import com.netease.nimlib.qchat.handler.ApplyServerJoinResponseHandler;
import com.netease.nimlib.qchat.handler.AutoSubscribeResponseHandler;
import com.netease.nimlib.qchat.handler.ChannelSyncResponseHandler;
import com.netease.nimlib.qchat.handler.CheckPermissionResponseHandler;
import com.netease.nimlib.qchat.handler.CheckPermissionsResponseHandler;
import com.netease.nimlib.qchat.handler.CreateChannelResponseHandler;
import com.netease.nimlib.qchat.handler.CreateServerResponseHandler;
import com.netease.nimlib.qchat.handler.EnterServerAsVisitorResponseHandler;
import com.netease.nimlib.qchat.handler.GenerateInviteCodeResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelCategoryBlackWhiteMembersResponseHandler;
import com.netease.nimlib.qchat.handler.GetChannelMembersByPageHandler;
import com.netease.nimlib.qchat.handler.GetChannelRolesHandler;
import com.netease.nimlib.qchat.handler.GetChannelsByPageHandler;
import com.netease.nimlib.qchat.handler.GetChannelsHandler;
import com.netease.nimlib.qchat.handler.GetChannelsInCategoryByPageHandler;
import com.netease.nimlib.qchat.handler.GetCommentatorsHandler;
import com.netease.nimlib.qchat.handler.GetExistingAccidsInServerRoleHandler;
import com.netease.nimlib.qchat.handler.GetExistingAccidsOfMemberRolesHandler;
import com.netease.nimlib.qchat.handler.GetExistingChannelCategoryBlackWhiteMembersHandler;
import com.netease.nimlib.qchat.handler.GetExistingChannelCategoryBlackWhiteRolesHandler;
import com.netease.nimlib.qchat.handler.GetExistingChannelRolesByServerRoleIdsHandler;
import com.netease.nimlib.qchat.handler.GetExistingServerRolesByAccidsHandler;
import com.netease.nimlib.qchat.handler.GetInviteApplyRecordOfSelfHandler;
import com.netease.nimlib.qchat.handler.GetInviteApplyRecordOfServerHandler;
import com.netease.nimlib.qchat.handler.GetMemberRolesHandler;
import com.netease.nimlib.qchat.handler.GetMembersFromServerRoleHandler;
import com.netease.nimlib.qchat.handler.GetMentionedMeMessagesHandler;
import com.netease.nimlib.qchat.handler.GetMessageHistoryHandler;
import com.netease.nimlib.qchat.handler.GetMessageHistoryMergeHandler;
import com.netease.nimlib.qchat.handler.GetMessageThreadInfosHandler;
import com.netease.nimlib.qchat.handler.GetRTCChannelInfoHandler;
import com.netease.nimlib.qchat.handler.GetRTCChannelOnlineMembersHandler;
import com.netease.nimlib.qchat.handler.GetRTCChannelTokenHandler;
import com.netease.nimlib.qchat.handler.GetServerMembersByPageHandler;
import com.netease.nimlib.qchat.handler.GetServerMembersHandler;
import com.netease.nimlib.qchat.handler.GetServerRolesByAccidHandler;
import com.netease.nimlib.qchat.handler.QChatMessageUpdateNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatMultiSpotLoginNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatEventResponseHandler;
import com.netease.nimlib.qchat.handler.QChatMemberUpdateResponseHandler;
import com.netease.nimlib.qchat.protocol.response.QChatEventResponse;
import com.netease.nimlib.qchat.protocol.response.QChatLoginMemberUpdateResponse;
import com.netease.nimlib.qchat.handler.QChatNewMessageNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatNewSystemNotificationNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatNotifyResponseHandler;
import com.netease.nimlib.qchat.handler.QChatServerMarkReadNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatSyncDndConfigNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatSyncResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSystemNotificationUpdateNotifyHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateChannelRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateMemberRoleResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateServerMemberInfoResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateServerRolePrioritiesResponseHandler;
import com.netease.nimlib.qchat.handler.UpdateSystemNotificationResponseHandler;
import com.netease.nimlib.qchat.response.GetChannelMembersByPageResponse;
import com.netease.nimlib.qchat.response.GetChannelRolesResponse;
import com.netease.nimlib.qchat.response.GetChannelsByPageResponse;
import com.netease.nimlib.qchat.response.GetChannelsInCategoryByPageResponse;
import com.netease.nimlib.qchat.response.GetChannelsResponse;
import com.netease.nimlib.qchat.response.GetCommentatorsResponse;
import com.netease.nimlib.qchat.response.GetExistingAccidsInServerRoleResponse;
import com.netease.nimlib.qchat.response.GetExistingAccidsOfMemberRolesResponse;
import com.netease.nimlib.qchat.response.GetExistingChannelCategoryBlackWhiteMembersResponse;
import com.netease.nimlib.qchat.response.GetExistingChannelCategoryBlackWhiteRolesResponse;
import com.netease.nimlib.qchat.response.GetExistingChannelRolesByServerRoleIdsResponse;
import com.netease.nimlib.qchat.response.GetInviteApplyHistoryByServerResponse;
import com.netease.nimlib.qchat.response.GetInviteApplyHistorySelfResponse;
import com.netease.nimlib.qchat.response.GetMemberRolesResponse;
import com.netease.nimlib.qchat.response.GetMembersFromServerRoleResponse;
import com.netease.nimlib.qchat.response.GetMentionedMessagesResponse;
import com.netease.nimlib.qchat.response.GetMessageHistoryByIdsResponse;
import com.netease.nimlib.qchat.response.GetMessageHistoryResponse;
import com.netease.nimlib.qchat.response.GetMessageThreadInfosResponse;
import com.netease.nimlib.qchat.response.GetRTCChannelOnlineRoomMembersResponse;
import com.netease.nimlib.qchat.response.GetRTCChannelRoomInfoResponse;
import com.netease.nimlib.qchat.response.GetRTCChannelRoomTokenResponse;
import com.netease.nimlib.qchat.response.GetServerMembersByPageResponse;
import com.netease.nimlib.qchat.response.GetServerMembersResponse;
import com.netease.nimlib.qchat.response.ServerRolesByAccidResponse;
import com.netease.nimlib.qchat.response.GetExistingServerRolesByAccidsResponse;
import com.netease.nimlib.qchat.response.QChatAddChannelCategoryRoleResponse;
import com.netease.nimlib.qchat.response.QChatApplyServerJoinResponse;
import com.netease.nimlib.qchat.response.QChatAutoSubscribeNotify;
import com.netease.nimlib.qchat.response.QChatAutoSubscribeResponse;
import com.netease.nimlib.qchat.response.QChatCheckPermissionResponse;
import com.netease.nimlib.qchat.response.QChatCheckPermissionsResponse;
import com.netease.nimlib.qchat.response.QChatCreateChannelResponse;
import com.netease.nimlib.qchat.response.QChatCreateServerResponse;
import com.netease.nimlib.qchat.response.QChatEnterServerAsVisitorResponse;
import com.netease.nimlib.qchat.response.QChatGenerateInviteCodeResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryBlackWhiteMembersByPageResponse;
import com.netease.nimlib.qchat.response.QChatMessageUpdateNotify;
import com.netease.nimlib.qchat.response.QChatMultiSpotLoginNotify;
import com.netease.nimlib.qchat.response.QChatNewMessageNotify;
import com.netease.nimlib.qchat.response.QChatNewSystemNotificationNotify;
import com.netease.nimlib.qchat.response.QChatNewUnreadInfoNotify;
import com.netease.nimlib.qchat.response.QChatRemoveChannelCategoryMemberRoleResponse;
import com.netease.nimlib.qchat.response.QChatRemoveChannelCategoryRoleResponse;
import com.netease.nimlib.qchat.response.QChatRemoveChannelRoleResponse;
import com.netease.nimlib.qchat.response.QChatRemoveMemberRoleResponse;
import com.netease.nimlib.qchat.response.QChatSearchChannelMembersResponse;
import com.netease.nimlib.qchat.response.QChatServerMarkReadNotify;
import com.netease.nimlib.qchat.response.QChatSyncDndConfigNotify;
import com.netease.nimlib.qchat.response.QChatSyncResponse;
import com.netease.nimlib.qchat.response.QChatSystemNotificationUpdateNotify;
import com.netease.nimlib.qchat.response.QChatUpdateAppBackgroundResponse;
import com.netease.nimlib.qchat.response.QChatUpdateSystemNotificationResponse;
import com.netease.nimlib.qchat.protocol.response.QChatAddChannelRoleResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelBlackWhiteMembersResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelBlackWhiteRolesResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryBlackWhiteMembersResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryBlackWhiteRolesResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryRoleResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateDndPushConfigResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateRTCChannelRoomInfoResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerMemberInfoResponse;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerRolePrioritiesResponse;

/**
 * QChat服务的Codec类型注册管理器
 */
public class QChatCodecRegistry extends CodecRegistry {

    /**
     * Runs the whole class-to-handler table as a flat sequence of register calls with no
     * branching, so every call below runs each time this method does. Handler objects are
     * constructed inside this method, so each run gets its own handlers. Where one local variable
     * is passed to several register calls, those types share a single handler object. Keep each
     * class to one register call, since how a repeated class is treated is decided by the
     * inherited register, not here. Response classes come from both the qchat.response and
     * qchat.protocol.response packages, so check the import when adding one.
     */
    @Override
    protected void registerCodecs() {
        // 心跳
        register(HeartbeatResponse.class, new HeartbeatResponseHandler(false));
        // 推送
        register(QChatBeKickedNotify.class, new PushResponseHandler());
        // 推送消息ACK
        // 禁止包
        register(ForbiddenPacketResponse.class, new ForbiddenPacketResponseHandler());
        // 操作超时、请求上下文丢失需要重登
        register(ReloginRequiredResponse.class, null);
        // 连接成功
        register(ConnectedResponse.class, null);
        // Passed with null as its handler, like ReloginRequiredResponse and ConnectedResponse just
        // above, and grouped with those connection-level types rather than with the QChat request
        // answers that follow.
        register(GetDownloadTokenResponse.class, null);
        // 登录
        register(QChatLoginResponse.class, new QChatLoginResponseHandler());
        // 登出
        register(QChatLogoutResponse.class, new QChatLogoutResponseHandler());
        // 踢出其他登录
        register(QChatKickOtherClientsResponse.class, new QChatKickOtherClientsResponseHandler());
        // 创建角色
        register(QChatCreateServerRoleResponse.class, new CreateServerRoleResponseHandler());
        // 查询角色
        // 登录时拉取服务器角色信息
        register(GetMyServerIdentifyResponse.class, new GetMyServerIdentifyHandler());
        // 登录时拉取服务器信息
        // 查询所有加入的服务器信息
        register(QChatGetServersResponse.class, new QChatGetServersResponseHandler());
        // 分页查询加入的服务器信息
        register(QChatGetServersByPageResponse.class, new QChatGetServersByPageResponseHandler());
        // 订阅所有云通信的服务器事件
        // 按服务器id请求订阅事件
        // 更新服务器信息
        register(QChatUpdateServerResponse.class, new UpdateServerResponseHandler());
        // 设置默认频道
        // 拉取默认频道
        // 删除角色
        register(QChatDeleteServerRoleResponse.class, new PassThroughResponseHandler());
        // 更新频道信息
        register(QChatUpdateChannelResponse.class, new QChatUpdateChannelResponseHandler());
        // 修改服务器角色信息
        register(QChatUpdateServerRoleResponse.class, new UpdateServerRoleResponseHandler());
        // 为服务器成员增加角色
        register(QChatAddMembersToServerRoleResponse.class, new AddMembersToServerRoleResponseHandler());
        // 为服务器成员删除角色
        register(QChatRemoveMembersFromServerRoleResponse.class, new RemoveMembersFromServerRoleResponseHandler());
        // 分页拉取频道黑白名单
        register(QChatGetChannelBlackWhiteRolesByPageResponse.class, new GetChannelBlackWhiteRolesResponseHandler());
        // The by-page member list goes to GetChannelBlackWhiteMembersResponseHandler, whose name
        // lacks ByPage, while the non-paged lists below go to the GetExisting handlers; the
        // pairing is set only by these lines, so match on the class passed, not on handler names.
        register(QChatGetChannelBlackWhiteMembersByPageResponse.class, new GetChannelBlackWhiteMembersResponseHandler());
        // 拉取频道黑白名单
        register(QChatGetChannelBlackWhiteRolesResponse.class, new GetExistingChannelBlackWhiteRolesResponseHandler());
        // Mirrors the roles pair just above: the non-paged members response gets the GetExisting
        // handler, and swapping it with the handler of the by-page class would send each response
        // to the other's handler.
        register(QChatGetChannelBlackWhiteMembersResponse.class, new GetExistingChannelBlackWhiteMembersResponseHandler());
        // 为服务器角色增加权限

        // 更新服务器分组信息
        register(QChatUpdateChannelCategoryResponse.class, new QChatUpdateCategoryResponseHandler());
        // 查询频道分组
        register(QChatGetChannelCategoriesResponse.class, new GetChannelCategoriesResponseHandler());
        // 拉取服务器分组黑白名单
        register(QChatGetChannelCategoryBlackWhiteRolesByPageResponse.class, new GetChannelCategoryBlackWhiteRolesByPageHandler());
        // 为服务器成员增加角色(带分组)

        // 创建角色(带分组)
        // 拉取服务器角色(带分组)
        // 分页查询频道分组
        register(QChatGetChannelCategoriesByPageResponse.class, new GetChannelCategoriesByPageResponseHandler());
        // 创建服务器分组
        register(QChatCreateChannelCategoryResponse.class, new CreateChannelCategoryResponseHandler());
        // 修改服务器分组信息
        register(QChatUpdateCategoryInfoOfChannelResponse.class, new QChatUpdateCategoryInfoResponseHandler());
        // 发送消息
        register(QChatSendMessageResponse.class, new QChatSendMessageResponseHandler());
        // 订阅，取消订阅，更新权限
        register(QChatSubscribeResponse.class, new QChatSubscribeResponseHandler());
        // 拉取服务器订阅关系
        // 拉取订阅关系未读数
        register(QChatGetUnreadInfosResponse.class, new QChatGetUnreadInfosResponseHandler());
        // 清除频道订阅关系未读数
        register(QChatMarkMessageReadResponse.class, new PassThroughResponseHandler());
        // 批量清理频道未读数信息
        register(QChatServerMarkReadResponse.class, new QChatMarkReadResponseHandler());
        // 发送通知
        register(QChatSendSystemNotificationResponse.class, new QChatSendNotificationResponseHandler());
        // 撤回消息
        // 修改自己的用户信息
        register(QChatUpdateMyMemberInfoResponse.class, new UpdateMyMemberInfoResponseHandler());
        // A second self-info update type, bound to its own QChatUpdateSelfInfoResponseHandler
        // rather than to the UpdateMyMemberInfoResponseHandler registered on the previous line,
        // although both sit under the same comment.
        register(QChatUpdateSelfInfoResponse.class, new QChatUpdateSelfInfoResponseHandler());
        // 设置移动端推送
        register(QChatUpdatePushTokenResponse.class, new QChatMixPushResponseHandler());
        // 邀请服务器成员
        register(QChatInviteServerMembersResponse.class, new QChatInviteServerMembersResponseHandler());

        // 拉取子区

        // 拉取指定消息的历史子区消息
        register(QChatGetThreadMessagesResponse.class, new QChatGetThreadMessagesResponseHandler());

        // 删除子区

        // 服务器邀请通知
        // 为频道成员添加身份组
        register(QChatAddMemberRoleResponse.class, new AddMemberRoleResponseHandler());

        // 分页获取被封禁的服务器成员
        register(BannedServerMembersPageResponse.class, new GetBannedServerMembersResponseHandler());
        // 获取用户的PushConfig
        register(QChatGetUserPushConfigsResponse.class, new QChatGetUserPushConfigsResponseHandler());

        // 全文检索
        Class<QChatSearchMsgByPageResponse> clazz = QChatSearchMsgByPageResponse.class;
        // One QChatSearchResponseHandler object is created and handed to five register calls, so
        // message, server, channel, server member and channel member search results all reach the
        // same instance; anything that handler keeps between calls is shared by all five types.
        QChatSearchResponseHandler handler = new QChatSearchResponseHandler();
        // The clazz local is used only here, so this registers the same pair as passing
        // QChatSearchMsgByPageResponse.class inline.
        register(clazz, handler);
        register(QChatSearchServerResponse.class, handler);
        register(QChatSearchChannelResponse.class, handler);
        register(QChatSearchServerMemberResponse.class, handler);
        // Last of the five search types; a search response class added to this group reaches the
        // shared instance only if it is passed handler rather than a new
        // QChatSearchResponseHandler.
        register(QChatSearchChannelMembersResponse.class, handler);

        // 全部刷新订阅关系
        // 订阅所有云通信频道事件
        register(QChatSubscribeAllChannelResponse.class, new QChatSubscribeAllChannelResponseHandler());
        // 按服务器ID获取禁言名单
        // 按服务器ID获取发消息黑名单
        // 更新消息
        register(QChatUpdateMessageResponse.class, new UpdateMessageResponseHandler());

        // 取消推送子区消息
        // 已读子区消息
        // 清除子区消息
        // 置顶消息
        // 拉取PIN消息列表
        // 拉取子区成员
        // 拉取子区历史消息
        // 获取服务器中角色分组列表
        // 移除消息表情
        register(QChatQuickCommentResponse.class, new PassThroughResponseHandler());
        // 拉取子区会话
        // 获取服务器中盖楼列表
        // 按服务器id查询角色
        // 查询表情
        register(GetQuoteMessagesResponse.class, new GetQuickCommentsHandler());
        // 查询已读子区
        // 取消推送子区消息
        // 收藏
        // 获取服务器用户订阅信息
        // 获取服务器用户订阅的子区
        // 获取角色分组信息
        // 查询频道分组角色
        register(QChatGetChannelCategoryRolesResponse.class, new GetChannelCategoryRolesHandler());
        // 为频道分组成员添加角色
        register(QChatAddChannelCategoryMemberRoleResponse.class, new AddChannelCategoryMemberRoleHandler());
        // 更新分组成员角色
        register(QChatUpdateChannelCategoryMemberRoleResponse.class, new QChatUpdateCategoryMemberRoleResponseHandler());
        // 查询频道分组成员角色
        register(QChatGetChannelCategoryMemberRolesResponse.class, new GetChannelCategoryMemberRolesHandler());
        // 黑白名单移除身份组或用户
        // 获取用户加入的频道列表
        // 按服务器id查询服务器对象,不包含频道和分组
        // 获取服务器身份组
        register(QChatGetServerRolesResponse.class, new QChatGetServerRolesResponseHandler());
        // 分页获取当前服务器所有具备个性化配置的成员列表
        // 获取申请服务器的信息
        // 查询服务器角色
        // 以游客身份订阅
        register(QChatSubscribeAsVisitorResponse.class, new QChatSubscribeAsVisitorResponseHandler());
        // 服务器静音数据
        // 以游客身份离开服务器
        register(QChatLeaveServerAsVisitorResponse.class, new QChatLeaveServerAsVisitorResponseHandler());
        // 订阅子区频道
        // 获取订阅的用户
        // 获取服务器应用信息
        // 获取服务器应用配置
        // 获取系统通知
        register(QChatSyncUnreadSystemNotificationNotify.class, new QChatSystemNotificationResponseHandler());
        // 拉取服务器应用信息, by serverId
        // 获取用户黑名单列表
        // 添加新成员模式
        // 批量设置已读通知
        register(QChatMarkMessageReadNotify.class, new QChatMarkMessageReadNotifyHandler());
        // 云通信事件
        // 拉取服务器角色列表和成员个数信息
        // 角色分组成员改变通知
        //获取当前用户在服务器下的应用配置
        // 分页查询指定服务器下频道的最近消息
        register(GetLastMessageOfChannelsResponse.class, new GetLastMessageOfChannelsHandler());

        // The other answers of the requests in qchat/request, and the pushes of service 24 and 25,
        // each with the handler that turns it into the call's result or the observer's event
        register(QChatMultiSpotLoginNotify.class, new QChatMultiSpotLoginNotifyHandler());
        // QChatEventResponse is imported from qchat.protocol.response, and its handler name keeps
        // the Response suffix while dropping the protocol package, so handler and type can't be
        // matched by package.
        register(QChatEventResponse.class, new QChatEventResponseHandler());
        // The login member update type is paired with QChatMemberUpdateResponseHandler, whose name
        // drops the Login part, so this line alone ties the two together.
        register(QChatLoginMemberUpdateResponse.class, new QChatMemberUpdateResponseHandler());
        // New message pushes have their own handler, separate from
        // QChatSendMessageResponseHandler, which is bound to the answer for a message sent from
        // this client.
        register(QChatNewMessageNotify.class, new QChatNewMessageNotifyHandler());
        // The new-unread-info notify goes to the generically named QChatNotifyResponseHandler, not
        // to QChatGetUnreadInfosResponseHandler, which serves the answer to an unread-info query
        // above.
        register(QChatNewUnreadInfoNotify.class, new QChatNotifyResponseHandler());
        // Distinct from QChatSyncUnreadSystemNotificationNotify, which is bound above to
        // QChatSystemNotificationResponseHandler; each system notification push type has its own
        // handler class.
        register(QChatNewSystemNotificationNotify.class, new QChatNewSystemNotificationNotifyHandler());
        // GetMessageHistoryResponse goes to the Merge handler, while
        // GetMessageHistoryByIdsResponse further down goes to GetMessageHistoryHandler, so the
        // plainly named handler is not the one for the plainly named response.
        register(GetMessageHistoryResponse.class, new GetMessageHistoryMergeHandler());
        // The answer to a system notification update and the notify that reports such an update on
        // the next line are separate classes with separate handlers.
        register(QChatUpdateSystemNotificationResponse.class, new UpdateSystemNotificationResponseHandler());
        // Notify counterpart of the update answer above; swapping the two handlers would route
        // each to code built for the other class.
        register(QChatSystemNotificationUpdateNotify.class, new QChatSystemNotificationUpdateNotifyHandler());
        // Message update notify, distinct from QChatUpdateMessageResponse, which is bound higher
        // up to UpdateMessageResponseHandler.
        register(QChatMessageUpdateNotify.class, new QChatMessageUpdateNotifyHandler());
        // The DND config sync notify has a dedicated handler, while the answer to a DND push
        // config update, QChatUpdateDndPushConfigResponse, goes to the shared pass-through
        // instance at the end.
        register(QChatSyncDndConfigNotify.class, new QChatSyncDndConfigNotifyHandler());
        register(QChatSyncResponse.class, new QChatSyncResponseHandler());
        // Server creation has a dedicated handler, while deleting and leaving a server go to the
        // shared pass-through instance below.
        register(QChatCreateServerResponse.class, new CreateServerResponseHandler());
        // Applying to join has its own handler, while accepting or rejecting an apply shares the
        // pass-through instance at the end.
        register(QChatApplyServerJoinResponse.class, new ApplyServerJoinResponseHandler());
        // Imported from qchat.protocol.response; its handler drops the QChat prefix, unlike the
        // class it serves.
        register(QChatUpdateServerMemberInfoResponse.class, new UpdateServerMemberInfoResponseHandler());
        // The full member list and the paged list on the next line use separate handler classes,
        // and each must stay with its own response class.
        register(GetServerMembersResponse.class, new GetServerMembersHandler());
        register(GetServerMembersByPageResponse.class, new GetServerMembersByPageHandler());
        register(QChatCreateChannelResponse.class, new CreateChannelResponseHandler());
        // Plain and paged channel lists, and the paged channel members on the following lines,
        // each map to their own handler with the Response suffix dropped.
        register(GetChannelsResponse.class, new GetChannelsHandler());
        register(GetChannelsByPageResponse.class, new GetChannelsByPageHandler());
        register(GetChannelMembersByPageResponse.class, new GetChannelMembersByPageHandler());
        // Adding a channel role has a dedicated handler, while removing one,
        // QChatRemoveChannelRoleResponse, shares the pass-through instance at the end.
        register(QChatAddChannelRoleResponse.class, new AddChannelRoleHandler());
        // Channel role update, also from qchat.protocol.response, bound to a handler that keeps
        // the QChat prefix, unlike AddChannelRoleHandler on the line above.
        register(QChatUpdateChannelRoleResponse.class, new QChatUpdateChannelRoleResponseHandler());
        register(GetChannelRolesResponse.class, new GetChannelRolesHandler());
        // Member role update is bound here, while adding a member role uses
        // AddMemberRoleResponseHandler above and removing one goes to the shared pass-through
        // instance.
        register(QChatUpdateMemberRoleResponse.class, new QChatUpdateMemberRoleResponseHandler());
        register(GetMemberRolesResponse.class, new GetMemberRolesHandler());
        register(GetMembersFromServerRoleResponse.class, new GetMembersFromServerRoleHandler());
        // ServerRolesByAccidResponse has no Get prefix, but its handler does, so only this line
        // links them.
        register(ServerRolesByAccidResponse.class, new GetServerRolesByAccidHandler());
        // The GetExisting family on these lines each pair a response with the handler of the same
        // stem, minus the Response suffix.
        register(GetExistingServerRolesByAccidsResponse.class, new GetExistingServerRolesByAccidsHandler());
        register(GetExistingChannelRolesByServerRoleIdsResponse.class, new GetExistingChannelRolesByServerRoleIdsHandler());
        register(GetExistingAccidsOfMemberRolesResponse.class, new GetExistingAccidsOfMemberRolesHandler());
        // Role priority updates come from qchat.protocol.response and have a dedicated handler
        // rather than the shared pass-through one.
        register(QChatUpdateServerRolePrioritiesResponse.class, new UpdateServerRolePrioritiesResponseHandler());
        register(GetExistingAccidsInServerRoleResponse.class, new GetExistingAccidsInServerRoleHandler());
        // Single-permission and multi-permission checks, the latter being
        // QChatCheckPermissionsResponse further down, are separate classes with separate handlers.
        register(QChatCheckPermissionResponse.class, new CheckPermissionResponseHandler());
        register(QChatAddChannelCategoryRoleResponse.class, new AddChannelCategoryRoleHandler());
        // Category role update, paired with QChatUpdateCategoryRoleResponseHandler, whose name
        // drops Channel, while adding a category role on the previous line uses
        // AddChannelCategoryRoleHandler.
        register(QChatUpdateChannelCategoryRoleResponse.class, new QChatUpdateCategoryRoleResponseHandler());
        // GetMessageHistoryByIdsResponse uses GetMessageHistoryHandler; see the Merge handler
        // bound to GetMessageHistoryResponse above.
        register(GetMessageHistoryByIdsResponse.class, new GetMessageHistoryHandler());
        register(GetMessageThreadInfosResponse.class, new GetMessageThreadInfosHandler());
        // The same naming gap as the channel black and white member list: the by-page category
        // members response goes to a handler without ByPage in its name.
        register(QChatGetChannelCategoryBlackWhiteMembersByPageResponse.class, new GetChannelCategoryBlackWhiteMembersResponseHandler());
        // Non-paged category black and white roles and members, on this line and the next, get the
        // GetExisting handlers, matching the channel-level pattern above.
        register(GetExistingChannelCategoryBlackWhiteRolesResponse.class, new GetExistingChannelCategoryBlackWhiteRolesHandler());
        register(GetExistingChannelCategoryBlackWhiteMembersResponse.class, new GetExistingChannelCategoryBlackWhiteMembersHandler());
        register(GetChannelsInCategoryByPageResponse.class, new GetChannelsInCategoryByPageHandler());
        // Invite code generation has its own handler, while joining by invite code,
        // QChatJoinServerByInviteCodeResponse, shares the pass-through instance at the end.
        register(QChatGenerateInviteCodeResponse.class, new GenerateInviteCodeResponseHandler());
        // The invite and apply history responses pair with handlers named Record rather than
        // History: ByServer goes to OfServer here, and Self goes to OfSelf on the next line.
        register(GetInviteApplyHistoryByServerResponse.class, new GetInviteApplyRecordOfServerHandler());
        register(GetInviteApplyHistorySelfResponse.class, new GetInviteApplyRecordOfSelfHandler());
        register(QChatCheckPermissionsResponse.class, new CheckPermissionsResponseHandler());
        // Mentioned-messages response paired with a handler named MentionedMe; only this line ties
        // the two.
        register(GetMentionedMessagesResponse.class, new GetMentionedMeMessagesHandler());
        // The three RTC channel responses carry Room in their names and their handlers do not;
        // token, room info and online members map one to one across these lines.
        register(GetRTCChannelRoomTokenResponse.class, new GetRTCChannelTokenHandler());
        register(GetRTCChannelRoomInfoResponse.class, new GetRTCChannelInfoHandler());
        register(GetRTCChannelOnlineRoomMembersResponse.class, new GetRTCChannelOnlineMembersHandler());
        // Server mark-read notify, separate from QChatServerMarkReadResponse, which is bound above
        // to QChatMarkReadResponseHandler.
        register(QChatServerMarkReadNotify.class, new QChatServerMarkReadNotifyHandler());
        // Entering as a visitor has its own handler, as does leaving as a visitor, registered
        // earlier.
        register(QChatEnterServerAsVisitorResponse.class, new EnterServerAsVisitorResponseHandler());
        // The auto-subscribe answer and the auto-subscribe notify on the next line go to different
        // handlers.
        register(QChatAutoSubscribeResponse.class, new AutoSubscribeResponseHandler());
        // The notify is bound to ChannelSyncResponseHandler, whose name does not mention
        // subscription, so this line is the only link between them.
        register(QChatAutoSubscribeNotify.class, new ChannelSyncResponseHandler());
        register(GetCommentatorsResponse.class, new GetCommentatorsHandler());
        // 以下应答共用同一个处理器
        Class<QChatDeleteServerResponse> commonClazz = QChatDeleteServerResponse.class;
        // One PassThroughResponseHandler is shared by the 24 classes registered from here to the
        // end of the method, so a class added to this group gets exactly the handling the others
        // get. The PassThroughResponseHandler registrations above, for role deletion, message
        // mark-read and quick comment, each create their own instance instead.
        PassThroughResponseHandler commonHandler = new PassThroughResponseHandler();
        // commonClazz is used only here, so this registers the same pair as passing
        // QChatDeleteServerResponse.class directly.
        register(commonClazz, commonHandler);
        register(QChatLeaveServerResponse.class, commonHandler);
        register(QChatKickServerMembersResponse.class, commonHandler);
        // Reject and accept answers for both server applies and invites, on these four lines, all
        // reach the one instance, so nothing here routes an accept differently from a reject.
        register(QChatRejectServerApplyResponse.class, commonHandler);
        register(QChatAcceptServerApplyResponse.class, commonHandler);
        register(QChatRejectServerInviteResponse.class, commonHandler);
        register(AcceptServerInviteResponse.class, commonHandler);
        register(QChatDeleteChannelResponse.class, commonHandler);
        register(QChatDeleteChannelCategoryResponse.class, commonHandler);
        // User push config updates share the pass-through instance, while reading those configs
        // has its own QChatGetUserPushConfigsResponseHandler above.
        register(QChatUpdateUserPushConfigResponse.class, commonHandler);
        register(QChatMarkSystemNotificationsReadResponse.class, commonHandler);
        register(QChatJoinServerByInviteCodeResponse.class, commonHandler);
        // One of seven classes in this shared group imported from qchat.protocol.response; the
        // other seventeen come from qchat.response.
        register(QChatUpdateServerMemberBanResponse.class, commonHandler);
        register(QChatUpdateAppBackgroundResponse.class, commonHandler);
        register(QChatUpdateDndPushConfigResponse.class, commonHandler);
        // Channel black and white list updates for roles and members share this instance, while
        // the queries for those lists each have a dedicated handler above.
        register(QChatUpdateChannelBlackWhiteRolesResponse.class, commonHandler);
        register(QChatUpdateChannelBlackWhiteMembersResponse.class, commonHandler);
        // Role removals at channel, member, category and category member level, on these four
        // lines, all share the pass-through instance, while each matching add has its own handler
        // above.
        register(QChatRemoveChannelRoleResponse.class, commonHandler);
        register(QChatRemoveMemberRoleResponse.class, commonHandler);
        register(QChatRemoveChannelCategoryRoleResponse.class, commonHandler);
        register(QChatRemoveChannelCategoryMemberRoleResponse.class, commonHandler);
        // Category black and white list updates follow the channel pattern: shared instance for
        // the updates, dedicated handlers for the queries.
        register(QChatUpdateChannelCategoryBlackWhiteRolesResponse.class, commonHandler);
        register(QChatUpdateChannelCategoryBlackWhiteMembersResponse.class, commonHandler);
        // RTC room info updates share the pass-through instance, while the RTC token, room info
        // and online member queries each have their own handler above.
        register(QChatUpdateRTCChannelRoomInfoResponse.class, commonHandler);
        // 以下应答不需要处理器
        // Registered with a null handler, like the unhandled notify type above, so these types are
        // known to the registry but nothing processes them.
    }
}
