/*
 * Implements the QChat channel and channel-category API by turning each call's parameter into a
 * request object and sending it with the inherited sendRequest, which attaches the current
 * transaction. Many requests carry a packet built from the parameter by QChatProtocolTransfer.
 * Paged queries first reject a null parameter or a negative limit by replying 414 on the
 * transaction. Search and visitor subscription reject a null or invalid parameter the same way and
 * also log a warning. When auto-subscribe is on in the SDK options, manual subscription is refused
 * with 403 for some types. Every method returns null instead of a future, and early failures are
 * reported on the transaction.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.GetChannelBlackWhiteRolesRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoriesByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoriesRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoryBlackWhiteMembersByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoryBlackWhiteRolesByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelMembersByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelsByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelsInCategoryByPageRequest;
import com.netease.nimlib.qchat.request.GetChannelsRequest;
import com.netease.nimlib.qchat.request.GetExistingChannelCategoryBlackWhiteMembersRequest;
import com.netease.nimlib.qchat.request.GetExistingChannelCategoryBlackWhiteRolesRequest;
import com.netease.nimlib.qchat.request.QChatGetUnreadInfosRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteMembersByPageRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteMembersRequest;
import com.netease.nimlib.qchat.request.QChatGetChannelBlackWhiteRolesByPageRequest;
import com.netease.nimlib.qchat.request.GetUserPushConfigsRequest;
import com.netease.nimlib.qchat.request.QChatSearchChannelMemberRequest;
import com.netease.nimlib.qchat.request.QChatSearchChannelRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelRequest;
import com.netease.nimlib.qchat.request.QChatUpdateCategoryInfoOfChannelRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelBlackWhiteMembersRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelBlackWhiteRolesRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelCategoryBlackWhiteMembersRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelCategoryBlackWhiteRolesRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelCategoryRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelRequest;
import com.netease.nimlib.qchat.request.UpdateUserPushConfigRequest;
import com.netease.nimlib.qchat.request.CreateChannelCategoryRequest;
import com.netease.nimlib.qchat.request.CreateChannelRequest;
import com.netease.nimlib.qchat.request.DeleteChannelCategoryRequest;
import com.netease.nimlib.qchat.request.DeleteChannelRequest;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatChannelService;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoriesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoriesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelUnreadInfosParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsInCategoryByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelCategoryPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateCategoryInfoOfChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelCategoryPushConfigParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelCategoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteRolesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteRolesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelUnreadInfosResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsInCategoryByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateCategoryInfoOfChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelResult;

/**
 * Holds no state of its own; every method reads the transaction through getTransaction() at the
 * moment it is called.
 */
public class ChannelServiceImpl extends BaseService implements QChatChannelService {

    /**
     * The packet is built from the whole param, and the anti-spam config is passed to the request
     * as its own constructor argument next to that packet.
     */
    @Override
    public InvocationFuture<QChatCreateChannelResult> createChannel(QChatCreateChannelParam param) {
        ProtoPacket packet = QChatProtocolTransfer.buildCreateChannelPacket(param);
        sendRequest(new CreateChannelRequest(param.getAntiSpamConfig(), packet));
        return null;
    }

    /**
     * The channel id is unboxed with longValue(), so a null param or a null channel id throws
     * NullPointerException before any request is sent.
     */
    @Override
    public InvocationFuture<Void> deleteChannel(QChatDeleteChannelParam param) {
        sendRequest(new DeleteChannelRequest(param.getChannelId().longValue()));
        return null;
    }

    /**
     * Unlike most calls here, this one goes through sendRequestWithId, which passes the unboxed
     * channel id along to QChatCore.sendServerRequest. Because the id is unboxed, it must not be
     * null.
     */
    @Override
    public InvocationFuture<QChatUpdateChannelResult> updateChannel(QChatUpdateChannelParam param) {
        QChatUpdateChannelRequest request = new QChatUpdateChannelRequest(
                param.getAntiSpamConfig(),
                QChatProtocolTransfer.buildUpdateChannelPacket(param)
        );
        sendRequestWithId(param.getChannelId().longValue(), request);
        return null;
    }

    /**
     * The id list is sent as given, with no validation; an empty list reaches GetChannelsRequest
     * unchanged.
     */
    @Override
    public InvocationFuture<QChatGetChannelsResult> getChannels(QChatGetChannelsParam param) {
        sendRequest(new GetChannelsRequest(param.getChannelIds()));
        return null;
    }

    /**
     * Two guards reply 414 and stop: a null param, or a limit below zero. A null limit is allowed.
     * For example, a limit of -1 is rejected, while 0 or null goes on to be sent.
     */
    @Override
    public InvocationFuture<QChatGetChannelsByPageResult> getChannelsByPage(QChatGetChannelsByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        // Server id and time tag are unboxed with longValue(), so both must be set. The limit
        // stays a boxed Integer and may be null here.
        sendRequest(new GetChannelsByPageRequest(param.getServerId().longValue(), param.getTimeTag().longValue(), param.getLimit()));
        return null;
    }

    /**
     * Uses the same null-param and negative-limit guards as getChannelsByPage; after them, the
     * whole param goes to the request unchanged.
     */
    @Override
    public InvocationFuture<QChatGetChannelMembersByPageResult> getChannelMembersByPage(QChatGetChannelMembersByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new GetChannelMembersByPageRequest(param));
        return null;
    }

    /**
     * The param goes straight to the request, with no null or limit check, unlike the paged
     * queries.
     */
    @Override
    public InvocationFuture<Void> updateChannelBlackWhiteRoles(QChatUpdateChannelBlackWhiteRolesParam param) {
        sendRequest(new QChatUpdateChannelBlackWhiteRolesRequest(param));
        return null;
    }

    /**
     * Uses the same two 414 guards, so the request constructor only ever receives a non-null param
     * whose limit is null or non-negative.
     */
    @Override
    public InvocationFuture<QChatGetChannelBlackWhiteRolesByPageResult> getChannelBlackWhiteRolesByPage(QChatGetChannelBlackWhiteRolesByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new QChatGetChannelBlackWhiteRolesByPageRequest(param));
        return null;
    }

    /**
     * No guard: the param is handed to GetChannelBlackWhiteRolesRequest as is.
     */
    @Override
    public InvocationFuture<QChatGetExistingChannelBlackWhiteRolesResult> getExistingChannelBlackWhiteRoles(QChatGetExistingChannelBlackWhiteRolesParam param) {
        sendRequest(new GetChannelBlackWhiteRolesRequest(param));
        return null;
    }

    /**
     * Like the role update, the member update passes its param through unchecked.
     */
    @Override
    public InvocationFuture<Void> updateChannelBlackWhiteMembers(QChatUpdateChannelBlackWhiteMembersParam param) {
        sendRequest(new QChatUpdateChannelBlackWhiteMembersRequest(param));
        return null;
    }

    /**
     * Applies the shared 414 guards before building the paged member query. A limit of 0 passes,
     * because only values below zero are refused.
     */
    @Override
    public InvocationFuture<QChatGetChannelBlackWhiteMembersByPageResult> getChannelBlackWhiteMembersByPage(QChatGetChannelBlackWhiteMembersByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new QChatGetChannelBlackWhiteMembersByPageRequest(param));
        return null;
    }

    /**
     * Sends the existing-member lookup without validation.
     */
    @Override
    public InvocationFuture<QChatGetExistingChannelBlackWhiteMembersResult> getExistingChannelBlackWhiteMembers(QChatGetExistingChannelBlackWhiteMembersParam param) {
        sendRequest(new QChatGetChannelBlackWhiteMembersRequest(param));
        return null;
    }

    /**
     * getChannelIdInfos() is read directly from the param, so a null param throws
     * NullPointerException.
     */
    @Override
    public InvocationFuture<QChatGetChannelUnreadInfosResult> getChannelUnreadInfos(QChatGetChannelUnreadInfosParam param) {
        // Unread info is fetched with a request built from the channel id list.
        sendRequest(new QChatGetUnreadInfosRequest(param.getChannelIdInfos()));
        return null;
    }

    /**
     * Checks run in order. A null param replies 414. Then, with auto-subscribe on, four
     * subscription types are refused. Anything else is sent with its type, operate type and
     * channel list.
     */
    @Override
    public InvocationFuture<QChatSubscribeChannelResult> subscribeChannel(QChatSubscribeChannelParam param) {
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        if (NimCore.getOptions().qchatAutoSubscribe) {
            // 自动订阅模式下，部分订阅动作会被拦截
            switch (param.getType()) {
                // These four cases share one branch, which replies 403, logs the type, operate
                // type and channel count, and returns without sending. Every other type reaches
                // default and continues on to sendRequest.
                case CHANNEL_MSG_UNREAD_STATUS:
                case CHANNEL_MSG_UNREAD_COUNT:
                case CHANNEL_MSG:
                case SERVER_MSG:
                    getTransaction().setResult(403).reply();
                    NimLog.error(String.format("subscribe channel failed, manual subscribe is not allowed in auto subscribe mode. type: %s, operateType: %s, channel amount: %s",
                            param.getType(), param.getOperateType(), CollectionUtils.size(param.getChannelIdInfos())));
                    return null;
                default:
                    break;
            }
        }

        // Reached when auto-subscribe is off, or when the type is not one of the four blocked
        // ones.
        sendRequest(new QChatSubscribeChannelRequest(param.getType(),param.getOperateType(),param.getChannelIdInfos()));
        return null;
    }

    /**
     * Channel and category push-config updates share UpdateUserPushConfigRequest. The overload of
     * buildUpdateUserPushConfigPacket chosen by the param type builds the packet.
     */
    @Override
    public InvocationFuture<Void> updateUserChannelPushConfig(QChatUpdateUserChannelPushConfigParam param) {
        sendRequest(new UpdateUserPushConfigRequest(QChatProtocolTransfer.buildUpdateUserPushConfigPacket(param)));
        return null;
    }

    /**
     * Channel and category push-config reads both send GetUserPushConfigsRequest and differ only
     * in which packet builder they use.
     */
    @Override
    public InvocationFuture<QChatGetUserPushConfigsResult> getUserChannelPushConfigs(QChatGetUserChannelPushConfigsParam param) {
        sendRequest(new GetUserPushConfigsRequest(QChatProtocolTransfer.buildGetUserChannelPushConfigsPacket(param)));
        return null;
    }

    /**
     * Uses the same request type as updateUserChannelPushConfig; only the param type, and with it
     * the builder overload, differs.
     */
    @Override
    public InvocationFuture<Void> updateUserChannelCategoryPushConfig(QChatUpdateUserChannelCategoryPushConfigParam param) {
        sendRequest(new UpdateUserPushConfigRequest(QChatProtocolTransfer.buildUpdateUserPushConfigPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetUserPushConfigsResult> getUserChannelCategoryPushConfigs(QChatGetUserChannelCategoryPushConfigsParam param) {
        sendRequest(new GetUserPushConfigsRequest(QChatProtocolTransfer.buildGetUserChannelCategoryPushConfigsPacket(param)));
        return null;
    }

    /**
     * Passes null as the first request argument, the slot where createChannel passes the anti-spam
     * config.
     */
    @Override
    public InvocationFuture<QChatCreateChannelCategoryResult> createChannelCategory(QChatCreateChannelCategoryParam param) {
        ProtoPacket packet = QChatProtocolTransfer.buildCreateChannelCategoryPacket(param);
        sendRequest(new CreateChannelCategoryRequest(null, packet));
        return null;
    }

    /**
     * The category id is unboxed, so a null param or a null id throws NullPointerException before
     * anything is sent.
     */
    @Override
    public InvocationFuture<Void> deleteChannelCategory(QChatDeleteChannelCategoryParam param) {
        sendRequest(new DeleteChannelCategoryRequest(param.getCategoryId().longValue()));
        return null;
    }

    /**
     * As in createChannelCategory, the first request argument is null, and only the built packet
     * carries the update.
     */
    @Override
    public InvocationFuture<QChatUpdateChannelCategoryResult> updateChannelCategory(QChatUpdateChannelCategoryParam param) {
        sendRequest(new QChatUpdateChannelCategoryRequest(null, QChatProtocolTransfer.buildUpdateChannelCategoryPacket(param)));
        return null;
    }

    /**
     * Sends the category id list as given, without checks.
     */
    @Override
    public InvocationFuture<QChatGetChannelCategoriesResult> getChannelCategories(QChatGetChannelCategoriesParam param) {
        sendRequest(new GetChannelCategoriesRequest(param.getCategoryIds()));
        return null;
    }

    /**
     * Builds the packet from the whole param, with no guard in front of it.
     */
    @Override
    public InvocationFuture<QChatUpdateCategoryInfoOfChannelResult> updateCategoryInfoOfChannel(QChatUpdateCategoryInfoOfChannelParam param) {
        sendRequest(new QChatUpdateCategoryInfoOfChannelRequest(QChatProtocolTransfer.buildUpdateCategoryInfoOfChannelPacket(param)));
        return null;
    }

    /**
     * Sends the category-level role update without validation, in the same way as the member
     * variant below.
     */
    @Override
    public InvocationFuture<Void> updateChannelCategoryBlackWhiteRoles(QChatUpdateChannelCategoryBlackWhiteRolesParam param) {
        sendRequest(new QChatUpdateChannelCategoryBlackWhiteRolesRequest(QChatProtocolTransfer.buildUpdateChannelCategoryBlackWhiteRolesPacket(param)));
        return null;
    }

    /**
     * Runs the paged-query guards first, so the packet builder is only called once the param is
     * known to be non-null and its limit is not negative.
     */
    @Override
    public InvocationFuture<QChatGetChannelCategoryBlackWhiteRolesByPageResult> getChannelCategoryBlackWhiteRolesByPage(QChatGetChannelCategoryBlackWhiteRolesByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new GetChannelCategoryBlackWhiteRolesByPageRequest(QChatProtocolTransfer.buildGetChannelCategoryBlackWhiteRolesPacket(param)));
        return null;
    }

    /**
     * Sends the existing-role lookup for a category without validation.
     */
    @Override
    public InvocationFuture<QChatGetExistingChannelCategoryBlackWhiteRolesResult> getExistingChannelCategoryBlackWhiteRoles(QChatGetExistingChannelCategoryBlackWhiteRolesParam param) {
        sendRequest(new GetExistingChannelCategoryBlackWhiteRolesRequest(QChatProtocolTransfer.buildGetExistingChannelCategoryBlackWhiteRolesPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<Void> updateChannelCategoryBlackWhiteMembers(QChatUpdateChannelCategoryBlackWhiteMembersParam param) {
        sendRequest(new QChatUpdateChannelCategoryBlackWhiteMembersRequest(QChatProtocolTransfer.buildUpdateChannelCategoryBlackWhiteMembersPacket(param)));
        return null;
    }

    /**
     * Uses the same 414 guards as the other paged queries, then builds the category member packet.
     */
    @Override
    public InvocationFuture<QChatGetChannelCategoryBlackWhiteMembersByPageResult> getChannelCategoryBlackWhiteMembersByPage(QChatGetChannelCategoryBlackWhiteMembersByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new GetChannelCategoryBlackWhiteMembersByPageRequest(QChatProtocolTransfer.buildGetChannelCategoryBlackWhiteMembersPacket(param)));
        return null;
    }

    /**
     * No guard precedes the existing-member lookup for a category.
     */
    @Override
    public InvocationFuture<QChatGetExistingChannelCategoryBlackWhiteMembersResult> getExistingChannelCategoryBlackWhiteMembers(QChatGetExistingChannelCategoryBlackWhiteMembersParam param) {
        sendRequest(new GetExistingChannelCategoryBlackWhiteMembersRequest(QChatProtocolTransfer.buildGetExistingChannelCategoryBlackWhiteMembersPacket(param)));
        return null;
    }

    /**
     * A negative limit, for example -5, replies 414 and nothing is sent, while a null limit goes
     * through to the packet builder.
     */
    @Override
    public InvocationFuture<QChatGetChannelCategoriesByPageResult> getChannelCategoriesByPage(QChatGetChannelCategoriesByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new GetChannelCategoriesByPageRequest(QChatProtocolTransfer.buildGetChannelCategoriesPacket(param)));
        return null;
    }

    /**
     * Applies the standard null and negative-limit guards before the in-category channel query.
     */
    @Override
    public InvocationFuture<QChatGetChannelsInCategoryByPageResult> getChannelsInCategoryByPage(QChatGetChannelsInCategoryByPageParam param) {
        if(param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer limit = param.getLimit();
        if(limit != null && limit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new GetChannelsInCategoryByPageRequest(QChatProtocolTransfer.buildGetChannelsInCategoryPacket(param)));
        return null;
    }

    /**
     * A null param, or one whose isValid() returns false, gets 414 plus a warning that includes
     * the param's string form; string concatenation prints "null" when the param is absent.
     * Otherwise the search packet is built and sent.
     */
    @Override
    public InvocationFuture<QChatSearchChannelByPageResult> searchChannelByPage(QChatSearchChannelByPageParam param) {
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.warn("searchChannelByPage with invalid param: " + param);
            return null;
        }

        ProtoPacket packet = QChatProtocolTransfer.buildSearchChannelPacket(param);
        sendRequest(new QChatSearchChannelRequest(packet));
        return null;
    }

    /**
     * Validated like searchChannelByPage: a null or invalid param gets 414 and a warning.
     */
    @Override
    public InvocationFuture<QChatSearchChannelMembersResult> searchChannelMembers(QChatSearchChannelMembersParam param) {
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.warn("searchChannelMembers with invalid param: " + param);
            return null;
        }

        ProtoPacket packet = QChatProtocolTransfer.buildSearchChannelMembersPacket(param);
        sendRequest(new QChatSearchChannelMemberRequest(packet));
        return null;
    }

    /**
     * Validated like the search calls. No auto-subscribe check is made here, and no subscription
     * type is sent, only the operate type and the channel list.
     */
    @Override
    public InvocationFuture<QChatSubscribeChannelAsVisitorResult> subscribeAsVisitor(QChatSubscribeChannelAsVisitorParam param) {
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.warn("subscribeAsVisitor with invalid param: " + param);
            return null;
        }

        sendRequest(new QChatSubscribeChannelAsVisitorRequest(param.getOperateType() ,param.getChannelIdInfos()));
        return null;
    }
}
