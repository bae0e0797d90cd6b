package com.netease.nimlib.qchat.codec;

import com.netease.nimlib.biz.connection.CodecRegistry;
import com.netease.nimlib.biz.connection.handler.ForbiddenPacketResponseHandler;
import com.netease.nimlib.biz.protocol.response.ConnectedResponse;
import com.netease.nimlib.biz.protocol.response.ForbiddenPacketResponse;
import com.netease.nimlib.biz.protocol.response.PushAckResponse;
import com.netease.nimlib.biz.protocol.response.PushResponse;
import com.netease.nimlib.biz.protocol.response.ReloginRequiredResponse;
import com.netease.nimlib.push.protocol.handler.HeartbeatResponseHandler;
import com.netease.nimlib.push.protocol.response.HeartbeatResponse;
import com.netease.nimlib.qchat.codec.handler.BannedServerMembersPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddChannelCategoryMemberRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddChannelMemberRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddCollectionResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddMemberRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddMemberRoleWithCategoryResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatAddRolePermissionResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatBatchClearChannelUnreadResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatCancelThreadPushResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatClearChannelUnreadResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatClearThreadMessagesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatCommonResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatCreateCategoryResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatCreateRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatCreateRoleWithCategoryResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatDeleteRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatDeleteThreadResponseHandler;
import com.netease.nimlib.qchat.handler.QChatEventResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetCategoryBlackWhiteListResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelBlackWhiteMembersByPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelBlackWhiteMembersResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelBlackWhiteRolesByPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelBlackWhiteRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelCategoriesByPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelCategoriesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelCategoryMemberRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelCategoryRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetChannelLastMessagesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetCustomizedMembersByPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetDefaultChannelResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetJoinedChannelsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetMessageReactionsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetMyServerAppConfigResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetPinnedMessagesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetReadThreadsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetReplyListResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRoleGroupInfoResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRoleGroupsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRolesByServerIdResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRolesWithCategoryResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetRolesWithMemberCountResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetSendBlacklistResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerAppConfigResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerAppInfoByIdResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerAppInfoResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerApplyInfoResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerByIdResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerMuteDataResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerMuteListResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerRolesOnLoginResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServerSubscriptionsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServersByPageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServersOnLoginResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetServersResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetSubscribedThreadsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetSubscribedUsersResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetThreadHistoryResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetThreadMembersResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetThreadMessagesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetThreadSessionsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetThreadsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetUnreadInfosResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetUserBlacklistResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetUserPushConfigsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatGetUserSubscriptionsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatInviteServerMembersResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatKickOtherClientsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatLeaveServerAsVisitorResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatLoginResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatLogoutResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatMarkMessageReadNotifyHandler;
import com.netease.nimlib.qchat.codec.handler.QChatMarkThreadReadResponseHandler;
import com.netease.nimlib.qchat.handler.QChatMemberUpdateResponseHandler;
import com.netease.nimlib.qchat.handler.QChatMixPushResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatPinMessageResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatPushAckResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatPushResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatQueryServerRolesResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatRefreshSubscriptionsResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatRemoveFromBlackWhiteListResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatRemoveMemberRoleResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatRemoveMessageReactionResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatRevokeMessageResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSearchResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSendMessageResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSendNotificationResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatServerInviteNotifyResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatSetDefaultChannelResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatSetNewMemberModeResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeAllChannelResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatSubscribeAllServerResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeAsVisitorResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSubscribeResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatSubscribeServerByIdResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatSubscribeThreadChannelResponseHandler;
import com.netease.nimlib.qchat.handler.QChatSystemNotificationResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatUnsubscribeThreadPushResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryInfoResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryMemberRoleResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateCategoryResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateChannelResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatUpdateMessageResponseHandler;
import com.netease.nimlib.qchat.handler.QChatUpdateSelfInfoResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatUpdateServerResponseHandler;
import com.netease.nimlib.qchat.codec.handler.QChatUpdateServerRoleResponseHandler;
import com.netease.nimlib.qchat.response.BannedServerMembersPageResponse;
import com.netease.nimlib.qchat.response.QChatAcceptServerApplyResponse;
import com.netease.nimlib.qchat.codec.response.QChatAcceptServerInviteResponse;
import com.netease.nimlib.qchat.response.QChatAddChannelCategoryMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatAddChannelMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatAddCollectionResponse;
import com.netease.nimlib.qchat.codec.response.QChatAddMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatAddMemberRoleWithCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatAddRolePermissionResponse;
import com.netease.nimlib.qchat.codec.response.QChatApplyJoinServerResponse;
import com.netease.nimlib.qchat.codec.response.QChatBatchClearChannelUnreadResponse;
import com.netease.nimlib.qchat.codec.response.QChatCancelThreadPushResponse;
import com.netease.nimlib.qchat.codec.response.QChatClearChannelUnreadResponse;
import com.netease.nimlib.qchat.codec.response.QChatClearThreadMessagesResponse;
import com.netease.nimlib.qchat.codec.response.QChatCreateCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatCreateRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatCreateRoleWithCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteMessageResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteServerResponse;
import com.netease.nimlib.qchat.codec.response.QChatDeleteThreadResponse;
import com.netease.nimlib.qchat.codec.response.QChatEventResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetCategoryBlackWhiteListResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesByPageResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryMemberRolesResponse;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryRolesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetChannelLastMessagesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetCustomizedMembersByPageResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetDefaultChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetJoinedChannelsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetMessageReactionsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetMyServerAppConfigResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetPinnedMessagesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetReadThreadsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetReplyListResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRoleGroupInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRoleGroupsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRolesByServerIdResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRolesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRolesWithCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetRolesWithMemberCountResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetSendBlacklistResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerAppConfigResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerAppInfoByIdResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerAppInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerApplyInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerByIdResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerMuteDataResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerMuteListResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerRolesOnLoginResponse;
import com.netease.nimlib.qchat.response.QChatGetServerRolesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServerSubscriptionsResponse;
import com.netease.nimlib.qchat.response.QChatGetServersByPageResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetServersOnLoginResponse;
import com.netease.nimlib.qchat.response.QChatGetServersResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetSubscribedThreadsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetSubscribedUsersResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetThreadHistoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetThreadMembersResponse;
import com.netease.nimlib.qchat.response.QChatGetThreadMessagesResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetThreadSessionsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetThreadsResponse;
import com.netease.nimlib.qchat.response.QChatGetUnreadInfosResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetUserBlacklistResponse;
import com.netease.nimlib.qchat.response.QChatGetUserPushConfigsResponse;
import com.netease.nimlib.qchat.codec.response.QChatGetUserSubscriptionsResponse;
import com.netease.nimlib.qchat.response.QChatInviteServerMembersResponse;
import com.netease.nimlib.qchat.response.QChatJoinServerByInviteCodeResponse;
import com.netease.nimlib.qchat.response.QChatKickOtherClientsResponse;
import com.netease.nimlib.qchat.response.QChatKickServerMembersResponse;
import com.netease.nimlib.qchat.response.QChatLeaveServerAsVisitorResponse;
import com.netease.nimlib.qchat.response.QChatLeaveServerResponse;
import com.netease.nimlib.qchat.response.QChatLoginResponse;
import com.netease.nimlib.qchat.response.QChatLogoutResponse;
import com.netease.nimlib.qchat.response.QChatMarkMessageReadNotify;
import com.netease.nimlib.qchat.codec.response.QChatMarkSystemNotificationsReadResponse;
import com.netease.nimlib.qchat.codec.response.QChatMarkThreadReadResponse;
import com.netease.nimlib.qchat.codec.response.QChatMemberUpdateResponse;
import com.netease.nimlib.qchat.codec.response.QChatMixPushResponse;
import com.netease.nimlib.qchat.codec.response.QChatPinMessageResponse;
import com.netease.nimlib.qchat.codec.response.QChatQueryServerRolesResponse;
import com.netease.nimlib.qchat.codec.response.QChatRefreshSubscriptionsResponse;
import com.netease.nimlib.qchat.codec.response.QChatRejectServerApplyResponse;
import com.netease.nimlib.qchat.codec.response.QChatRejectServerInviteResponse;
import com.netease.nimlib.qchat.codec.response.QChatRemoveChannelMembersResponse;
import com.netease.nimlib.qchat.codec.response.QChatRemoveFromBlackWhiteListResponse;
import com.netease.nimlib.qchat.codec.response.QChatRemoveMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatRemoveMessageReactionResponse;
import com.netease.nimlib.qchat.codec.response.QChatRevokeMessageResponse;
import com.netease.nimlib.qchat.codec.response.QChatSearchChannelsResponse;
import com.netease.nimlib.qchat.codec.response.QChatSearchMembersResponse;
import com.netease.nimlib.qchat.codec.response.QChatSearchMessagesResponse;
import com.netease.nimlib.qchat.codec.response.QChatSearchServersResponse;
import com.netease.nimlib.qchat.codec.response.QChatSendMessageResponse;
import com.netease.nimlib.qchat.codec.response.QChatSendNotificationResponse;
import com.netease.nimlib.qchat.codec.response.QChatSendTypingEventResponse;
import com.netease.nimlib.qchat.codec.response.QChatServerInviteNotifyResponse;
import com.netease.nimlib.qchat.codec.response.QChatSetChannelMuteResponse;
import com.netease.nimlib.qchat.codec.response.QChatSetChannelVisibilityResponse;
import com.netease.nimlib.qchat.codec.response.QChatSetDefaultChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatSetNewMemberModeResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeAllChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeAllServerResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeAsVisitorResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeServerByIdResponse;
import com.netease.nimlib.qchat.codec.response.QChatSubscribeThreadChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatSystemNotificationResponse;
import com.netease.nimlib.qchat.codec.response.QChatUnbanServerMemberResponse;
import com.netease.nimlib.qchat.codec.response.QChatUnhandledNotifyResponse;
import com.netease.nimlib.qchat.codec.response.QChatUnhandledResponse;
import com.netease.nimlib.qchat.codec.response.QChatUnsubscribeThreadPushResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateCategoryInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateCategoryMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateCategoryResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateChannelMemberRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateChannelResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateChannelRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateMemberInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateMessageResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateRolePermissionResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateSelfInfoResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateServerPushConfigResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateServerResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateServerRoleResponse;
import com.netease.nimlib.qchat.codec.response.QChatUpdateUserPushConfigResponse;

/**
 * QChat服务的Codec类型注册管理器
 */
public class QChatCodecRegistry extends CodecRegistry {

    /**
     * Maps each response class to the handler that processes it. A class registered with null is
     * still known to the registry but has no handler attached. Adding a response type means adding
     * a register call here with either a handler or null.
     */
    @Override
    protected void registerCodecs() {
        // 心跳
        register(HeartbeatResponse.class, new HeartbeatResponseHandler(false));
        // 推送
        register(PushResponse.class, new QChatPushResponseHandler());
        // 推送消息ACK
        register(PushAckResponse.class, new QChatPushAckResponseHandler());
        // 禁止包
        register(ForbiddenPacketResponse.class, new ForbiddenPacketResponseHandler());
        // 操作超时、请求上下文丢失需要重登
        register(ReloginRequiredResponse.class, null);
        // 连接成功
        register(ConnectedResponse.class, null);
        // 登录
        register(QChatLoginResponse.class, new QChatLoginResponseHandler());
        // 登出
        register(QChatLogoutResponse.class, new QChatLogoutResponseHandler());
        // 踢出其他登录
        register(QChatKickOtherClientsResponse.class, new QChatKickOtherClientsResponseHandler());
        // 创建角色
        register(QChatCreateRoleResponse.class, new QChatCreateRoleResponseHandler());
        // 查询角色
        register(QChatGetRolesResponse.class, new QChatGetRolesResponseHandler());
        // 登录时拉取服务器角色信息
        register(QChatGetServerRolesOnLoginResponse.class, new QChatGetServerRolesOnLoginResponseHandler());
        // 登录时拉取服务器信息
        register(QChatGetServersOnLoginResponse.class, new QChatGetServersOnLoginResponseHandler());
        // 查询所有加入的服务器信息
        register(QChatGetServersResponse.class, new QChatGetServersResponseHandler());
        // 分页查询加入的服务器信息
        register(QChatGetServersByPageResponse.class, new QChatGetServersByPageResponseHandler());
        // 订阅所有云通信的服务器事件
        register(QChatSubscribeAllServerResponse.class, new QChatSubscribeAllServerResponseHandler());
        // 按服务器id请求订阅事件
        register(QChatSubscribeServerByIdResponse.class, new QChatSubscribeServerByIdResponseHandler());
        // 更新服务器信息
        register(QChatUpdateServerResponse.class, new QChatUpdateServerResponseHandler());
        // 设置默认频道
        register(QChatSetDefaultChannelResponse.class, new QChatSetDefaultChannelResponseHandler());
        // 拉取默认频道
        register(QChatGetDefaultChannelResponse.class, new QChatGetDefaultChannelResponseHandler());
        // 删除角色
        register(QChatDeleteRoleResponse.class, new QChatDeleteRoleResponseHandler());
        // 更新频道信息
        register(QChatUpdateChannelResponse.class, new QChatUpdateChannelResponseHandler());
        // 修改服务器角色信息
        register(QChatUpdateServerRoleResponse.class, new QChatUpdateServerRoleResponseHandler());
        // 为服务器成员增加角色
        register(QChatAddMemberRoleResponse.class, new QChatAddMemberRoleResponseHandler());
        // 为服务器成员删除角色
        register(QChatRemoveMemberRoleResponse.class, new QChatRemoveMemberRoleResponseHandler());
        // 分页拉取频道黑白名单
        register(QChatGetChannelBlackWhiteRolesByPageResponse.class, new QChatGetChannelBlackWhiteRolesByPageResponseHandler());
        // Paged query of the channel black/white list members, the member counterpart of the paged
        // role query above.
        register(QChatGetChannelBlackWhiteMembersByPageResponse.class, new QChatGetChannelBlackWhiteMembersByPageResponseHandler());
        // 拉取频道黑白名单
        register(QChatGetChannelBlackWhiteRolesResponse.class, new QChatGetChannelBlackWhiteRolesResponseHandler());
        // Non-paged query of the channel black/white list members, the member counterpart of the
        // role query above.
        register(QChatGetChannelBlackWhiteMembersResponse.class, new QChatGetChannelBlackWhiteMembersResponseHandler());
        // 为服务器角色增加权限
        register(QChatAddRolePermissionResponse.class, new QChatAddRolePermissionResponseHandler());

        // 更新服务器分组信息
        register(QChatUpdateCategoryResponse.class, new QChatUpdateCategoryResponseHandler());
        // 查询频道分组
        register(QChatGetChannelCategoriesResponse.class, new QChatGetChannelCategoriesResponseHandler());
        // 拉取服务器分组黑白名单
        register(QChatGetCategoryBlackWhiteListResponse.class, new QChatGetCategoryBlackWhiteListResponseHandler());
        // 为服务器成员增加角色(带分组)
        register(QChatAddMemberRoleWithCategoryResponse.class, new QChatAddMemberRoleWithCategoryResponseHandler());

        // 创建角色(带分组)
        register(QChatCreateRoleWithCategoryResponse.class, new QChatCreateRoleWithCategoryResponseHandler());
        // 拉取服务器角色(带分组)
        register(QChatGetRolesWithCategoryResponse.class, new QChatGetRolesWithCategoryResponseHandler());
        // 分页查询频道分组
        register(QChatGetChannelCategoriesByPageResponse.class, new QChatGetChannelCategoriesByPageResponseHandler());
        // 创建服务器分组
        register(QChatCreateCategoryResponse.class, new QChatCreateCategoryResponseHandler());
        // 修改服务器分组信息
        register(QChatUpdateCategoryInfoResponse.class, new QChatUpdateCategoryInfoResponseHandler());
        // 发送消息
        register(QChatSendMessageResponse.class, new QChatSendMessageResponseHandler());
        // 订阅，取消订阅，更新权限
        register(QChatSubscribeResponse.class, new QChatSubscribeResponseHandler());
        // 拉取服务器订阅关系
        register(QChatGetServerSubscriptionsResponse.class, new QChatGetServerSubscriptionsResponseHandler());
        // 拉取订阅关系未读数
        register(QChatGetUnreadInfosResponse.class, new QChatGetUnreadInfosResponseHandler());
        // 清除频道订阅关系未读数
        register(QChatClearChannelUnreadResponse.class, new QChatClearChannelUnreadResponseHandler());
        // 批量清理频道未读数信息
        register(QChatBatchClearChannelUnreadResponse.class, new QChatBatchClearChannelUnreadResponseHandler());
        // 发送通知
        register(QChatSendNotificationResponse.class, new QChatSendNotificationResponseHandler());
        // 撤回消息
        register(QChatRevokeMessageResponse.class, new QChatRevokeMessageResponseHandler());
        // 修改自己的用户信息
        register(QChatUpdateSelfInfoResponse.class, new QChatUpdateSelfInfoResponseHandler());
        // 设置移动端推送
        register(QChatMixPushResponse.class, new QChatMixPushResponseHandler());
        // 邀请服务器成员
        register(QChatInviteServerMembersResponse.class, new QChatInviteServerMembersResponseHandler());

        // 拉取子区
        register(QChatGetThreadsResponse.class, new QChatGetThreadsResponseHandler());

        // 拉取指定消息的历史子区消息
        register(QChatGetThreadMessagesResponse.class, new QChatGetThreadMessagesResponseHandler());

        // 删除子区
        register(QChatDeleteThreadResponse.class, new QChatDeleteThreadResponseHandler());

        // 服务器邀请通知
        register(QChatServerInviteNotifyResponse.class, new QChatServerInviteNotifyResponseHandler());
        // 为频道成员添加身份组
        register(QChatAddChannelMemberRoleResponse.class, new QChatAddChannelMemberRoleResponseHandler());

        // 分页获取被封禁的服务器成员
        register(BannedServerMembersPageResponse.class, new BannedServerMembersPageResponseHandler());
        // 获取用户的PushConfig
        register(QChatGetUserPushConfigsResponse.class, new QChatGetUserPushConfigsResponseHandler());

        // 全文检索
        Class<QChatSearchMessagesResponse> clazz = QChatSearchMessagesResponse.class;
        // One handler instance is registered for all four search response types. Any state it kept
        // would therefore be shared across message, server, channel and member searches.
        QChatSearchResponseHandler handler = new QChatSearchResponseHandler();
        register(clazz, handler);
        register(QChatSearchServersResponse.class, handler);
        register(QChatSearchChannelsResponse.class, handler);
        register(QChatSearchMembersResponse.class, handler);

        // 全部刷新订阅关系
        register(QChatRefreshSubscriptionsResponse.class, new QChatRefreshSubscriptionsResponseHandler());
        // 订阅所有云通信频道事件
        register(QChatSubscribeAllChannelResponse.class, new QChatSubscribeAllChannelResponseHandler());
        // 按服务器ID获取禁言名单
        register(QChatGetServerMuteListResponse.class, new QChatGetServerMuteListResponseHandler());
        // 按服务器ID获取发消息黑名单
        register(QChatGetSendBlacklistResponse.class, new QChatGetSendBlacklistResponseHandler());
        // 更新消息
        register(QChatUpdateMessageResponse.class, new QChatUpdateMessageResponseHandler());

        // 取消推送子区消息
        register(QChatCancelThreadPushResponse.class, new QChatCancelThreadPushResponseHandler());
        // 已读子区消息
        register(QChatMarkThreadReadResponse.class, new QChatMarkThreadReadResponseHandler());
        // 清除子区消息
        register(QChatClearThreadMessagesResponse.class, new QChatClearThreadMessagesResponseHandler());
        // 置顶消息
        register(QChatPinMessageResponse.class, new QChatPinMessageResponseHandler());
        // 拉取PIN消息列表
        register(QChatGetPinnedMessagesResponse.class, new QChatGetPinnedMessagesResponseHandler());
        // 拉取子区成员
        register(QChatGetThreadMembersResponse.class, new QChatGetThreadMembersResponseHandler());
        // 拉取子区历史消息
        register(QChatGetThreadHistoryResponse.class, new QChatGetThreadHistoryResponseHandler());
        // 获取服务器中角色分组列表
        register(QChatGetRoleGroupsResponse.class, new QChatGetRoleGroupsResponseHandler());
        // 移除消息表情
        register(QChatRemoveMessageReactionResponse.class, new QChatRemoveMessageReactionResponseHandler());
        // 拉取子区会话
        register(QChatGetThreadSessionsResponse.class, new QChatGetThreadSessionsResponseHandler());
        // 获取服务器中盖楼列表
        register(QChatGetReplyListResponse.class, new QChatGetReplyListResponseHandler());
        // 按服务器id查询角色
        register(QChatGetRolesByServerIdResponse.class, new QChatGetRolesByServerIdResponseHandler());
        // 查询表情
        register(QChatGetMessageReactionsResponse.class, new QChatGetMessageReactionsResponseHandler());
        // 查询已读子区
        register(QChatGetReadThreadsResponse.class, new QChatGetReadThreadsResponseHandler());
        // 取消推送子区消息
        register(QChatUnsubscribeThreadPushResponse.class, new QChatUnsubscribeThreadPushResponseHandler());
        // 收藏
        register(QChatAddCollectionResponse.class, new QChatAddCollectionResponseHandler());
        // 获取服务器用户订阅信息
        register(QChatGetUserSubscriptionsResponse.class, new QChatGetUserSubscriptionsResponseHandler());
        // 获取服务器用户订阅的子区
        register(QChatGetSubscribedThreadsResponse.class, new QChatGetSubscribedThreadsResponseHandler());
        // 获取角色分组信息
        register(QChatGetRoleGroupInfoResponse.class, new QChatGetRoleGroupInfoResponseHandler());
        // 查询频道分组角色
        register(QChatGetChannelCategoryRolesResponse.class, new QChatGetChannelCategoryRolesResponseHandler());
        // 为频道分组成员添加角色
        register(QChatAddChannelCategoryMemberRoleResponse.class, new QChatAddChannelCategoryMemberRoleResponseHandler());
        // 更新分组成员角色
        register(QChatUpdateCategoryMemberRoleResponse.class, new QChatUpdateCategoryMemberRoleResponseHandler());
        // 查询频道分组成员角色
        register(QChatGetChannelCategoryMemberRolesResponse.class, new QChatGetChannelCategoryMemberRolesResponseHandler());
        // 黑白名单移除身份组或用户
        register(QChatRemoveFromBlackWhiteListResponse.class, new QChatRemoveFromBlackWhiteListResponseHandler());
        // 获取用户加入的频道列表
        register(QChatGetJoinedChannelsResponse.class, new QChatGetJoinedChannelsResponseHandler());
        // 按服务器id查询服务器对象,不包含频道和分组
        register(QChatGetServerByIdResponse.class, new QChatGetServerByIdResponseHandler());
        // 获取服务器身份组
        register(QChatGetServerRolesResponse.class, new QChatGetServerRolesResponseHandler());
        // 分页获取当前服务器所有具备个性化配置的成员列表
        register(QChatGetCustomizedMembersByPageResponse.class, new QChatGetCustomizedMembersByPageResponseHandler());
        // 获取申请服务器的信息
        register(QChatGetServerApplyInfoResponse.class, new QChatGetServerApplyInfoResponseHandler());
        // 查询服务器角色
        register(QChatQueryServerRolesResponse.class, new QChatQueryServerRolesResponseHandler());
        // 以游客身份订阅
        register(QChatSubscribeAsVisitorResponse.class, new QChatSubscribeAsVisitorResponseHandler());
        // 服务器静音数据
        register(QChatGetServerMuteDataResponse.class, new QChatGetServerMuteDataResponseHandler());
        // 以游客身份离开服务器
        register(QChatLeaveServerAsVisitorResponse.class, new QChatLeaveServerAsVisitorResponseHandler());
        // 订阅子区频道
        register(QChatSubscribeThreadChannelResponse.class, new QChatSubscribeThreadChannelResponseHandler());
        // 获取订阅的用户
        register(QChatGetSubscribedUsersResponse.class, new QChatGetSubscribedUsersResponseHandler());
        // 获取服务器应用信息
        register(QChatGetServerAppInfoResponse.class, new QChatGetServerAppInfoResponseHandler());
        // 获取服务器应用配置
        register(QChatGetServerAppConfigResponse.class, new QChatGetServerAppConfigResponseHandler());
        // 获取系统通知
        register(QChatSystemNotificationResponse.class, new QChatSystemNotificationResponseHandler());
        // 拉取服务器应用信息, by serverId
        register(QChatGetServerAppInfoByIdResponse.class, new QChatGetServerAppInfoByIdResponseHandler());
        // 获取用户黑名单列表
        register(QChatGetUserBlacklistResponse.class, new QChatGetUserBlacklistResponseHandler());
        // 添加新成员模式
        register(QChatSetNewMemberModeResponse.class, new QChatSetNewMemberModeResponseHandler());
        // 批量设置已读通知
        register(QChatMarkMessageReadNotify.class, new QChatMarkMessageReadNotifyHandler());
        // 云通信事件
        register(QChatEventResponse.class, new QChatEventResponseHandler());
        // 拉取服务器角色列表和成员个数信息
        register(QChatGetRolesWithMemberCountResponse.class, new QChatGetRolesWithMemberCountResponseHandler());
        // 角色分组成员改变通知
        register(QChatMemberUpdateResponse.class, new QChatMemberUpdateResponseHandler());
        //获取当前用户在服务器下的应用配置
        register(QChatGetMyServerAppConfigResponse.class, new QChatGetMyServerAppConfigResponseHandler());
        // 分页查询指定服务器下频道的最近消息
        register(QChatGetChannelLastMessagesResponse.class, new QChatGetChannelLastMessagesResponseHandler());
        // 以下应答共用同一个处理器
        Class<QChatDeleteServerResponse> commonClazz = QChatDeleteServerResponse.class;
        // A single QChatCommonResponseHandler instance serves every response class registered
        // below. A response type that needs its own processing must get a dedicated handler
        // instead of being added to this list.
        QChatCommonResponseHandler commonHandler = new QChatCommonResponseHandler();
        register(commonClazz, commonHandler);
        register(QChatLeaveServerResponse.class, commonHandler);
        register(QChatKickServerMembersResponse.class, commonHandler);
        register(QChatRejectServerApplyResponse.class, commonHandler);
        register(QChatAcceptServerApplyResponse.class, commonHandler);
        register(QChatRejectServerInviteResponse.class, commonHandler);
        register(QChatAcceptServerInviteResponse.class, commonHandler);
        register(QChatDeleteChannelResponse.class, commonHandler);
        register(QChatApplyJoinServerResponse.class, commonHandler);
        register(QChatSetChannelMuteResponse.class, commonHandler);
        register(QChatSetChannelVisibilityResponse.class, commonHandler);
        register(QChatDeleteCategoryResponse.class, commonHandler);
        register(QChatUpdateUserPushConfigResponse.class, commonHandler);
        register(QChatUpdateServerPushConfigResponse.class, commonHandler);
        register(QChatMarkSystemNotificationsReadResponse.class, commonHandler);
        register(QChatUpdateRolePermissionResponse.class, commonHandler);
        register(QChatUpdateMemberInfoResponse.class, commonHandler);
        register(QChatSendTypingEventResponse.class, commonHandler);
        register(QChatRemoveChannelMembersResponse.class, commonHandler);
        register(QChatDeleteMessageResponse.class, commonHandler);
        register(QChatUpdateChannelRoleResponse.class, commonHandler);
        register(QChatUpdateChannelMemberRoleResponse.class, commonHandler);
        register(QChatJoinServerByInviteCodeResponse.class, commonHandler);
        register(QChatUnbanServerMemberResponse.class, commonHandler);
        // 以下应答不需要处理器
        register(QChatUnhandledNotifyResponse.class, null);
        // Registered with a null handler, like the unhandled notify type above, so these types are
        // known to the registry but nothing processes them.
        register(QChatUnhandledResponse.class, null);
    }
}
