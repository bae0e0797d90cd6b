/*
 * Turns each server-related QChat call into at most one outgoing request. Some methods first check
 * the argument, then build the request from plain getters, from a ProtoPacket made here, or from a
 * QChatProtocolTransfer builder, and hand it to the inherited sendRequest. Rejected input never
 * reaches sendRequest. Instead code 414 is written to the current transaction, or code 403 is set
 * and sent for manual subscriptions that the auto-subscribe option blocks. The class keeps no
 * state of its own; the only outside value it reads is NimCore.getOptions(). Every method returns
 * null on every path, so the returned value never carries a result.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.AcceptServerApplyRequest;
import com.netease.nimlib.qchat.request.AcceptServerInviteRequest;
import com.netease.nimlib.qchat.request.ApplyServerJoinRequest;
import com.netease.nimlib.qchat.request.CreateServerRequest;
import com.netease.nimlib.qchat.request.DeleteServerRequest;
import com.netease.nimlib.qchat.request.GetInviteApplyHistoryByServerRequest;
import com.netease.nimlib.qchat.request.GetUserPushConfigsRequest;
import com.netease.nimlib.qchat.request.InviteApplyHistorySelfRequest;
import com.netease.nimlib.qchat.request.InviteServerMembersRequest;
import com.netease.nimlib.qchat.request.JoinServerByInviteCodeRequest;
import com.netease.nimlib.qchat.request.KickServerMembersRequest;
import com.netease.nimlib.qchat.request.LeaveServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.LeaveServerRequest;
import com.netease.nimlib.qchat.request.QChatEnterServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatGenerateInviteCodeRequest;
import com.netease.nimlib.qchat.request.QChatGetBannedServerMembersByPageRequest;
import com.netease.nimlib.qchat.request.QChatSearchServerMemberRequest;
import com.netease.nimlib.qchat.request.QChatSearchServerRequest;
import com.netease.nimlib.qchat.request.QChatServerMarkReadRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeAllChannelRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerRequest;
import com.netease.nimlib.qchat.request.QChatUpdateDndPushConfigRequest;
import com.netease.nimlib.qchat.request.QChatUpdateMyMemberInfoRequest;
import com.netease.nimlib.qchat.request.QChatUpdateServerMemberBanRequest;
import com.netease.nimlib.qchat.request.RejectServerApplyRequest;
import com.netease.nimlib.qchat.request.RejectServerInviteRequest;
import com.netease.nimlib.qchat.request.ServerMembersByPageRequest;
import com.netease.nimlib.qchat.request.ServerMembersRequest;
import com.netease.nimlib.qchat.request.ServersByPageRequest;
import com.netease.nimlib.qchat.request.ServersRequest;
import com.netease.nimlib.qchat.request.UpdateServerMemberInfoRequest;
import com.netease.nimlib.qchat.request.UpdateServerRequest;
import com.netease.nimlib.qchat.request.UpdateUserPushConfigRequest;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatServerService;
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
 * Has no fields and each call is independent, so methods can be changed one at a time. Any result
 * a caller sees comes from getTransaction() or sendRequest, never from the null these methods
 * return.
 */
public class QChatServerServiceImpl extends BaseService implements QChatServerService {
    @Override
    public InvocationFuture<QChatCreateServerResult> createServer(QChatCreateServerParam param) {
        // The whole parameter is encoded into a packet by QChatProtocolTransfer, while the
        // anti-spam config goes beside it as a separate constructor argument.
        ProtoPacket protoPacket = QChatProtocolTransfer.buildCreateServerPacket(param);
        sendRequest(new CreateServerRequest(param.getAntiSpamConfig(), protoPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> deleteServer(QChatDeleteServerParam param) {
        // There is no null check here, so a null param throws NullPointerException at getServerId
        // before anything is sent, unlike the paging methods that answer 414.
        sendRequest(new DeleteServerRequest(param.getServerId()));
        return null;
    }

    @Override
    public InvocationFuture<QChatUpdateServerResult> updateServer(QChatUpdateServerParam param) {
        // Uses the same two-part request shape as createServer: the anti-spam config plus a packet
        // built from the full parameter.
        sendRequest(new UpdateServerRequest(param.getAntiSpamConfig(), QChatProtocolTransfer.buildUpdateServerPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetServersResult> getServers(QChatGetServersParam param) {
        // The server id list is forwarded as given; neither emptiness nor null is checked at this
        // level.
        sendRequest(new ServersRequest(param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetServersByPageResult> getServersByPage(QChatGetServersByPageParam param) {
        // A null param is answered with code 414 and an early return instead of a
        // NullPointerException.
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        Integer specifyLimit = param.getLimit();
        // Only a negative limit is rejected. A null limit passes through and the request receives
        // null. For example, limit -1 yields 414, while 0 and 100 are sent.
        if (specifyLimit != null && specifyLimit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }

        // The time tag is forwarded without any check; only the limit was validated above.
        sendRequest(new ServersByPageRequest(param.getTimeTag(), param.getLimit()));
        return null;
    }

    @Override
    public InvocationFuture<QChatInviteServerMembersResult> inviteServerMembers(QChatInviteServerMembersParam param) {
        // The option packet is always created and passed, even when empty. Ttl is stored under key
        // 1 only when the caller set it, so an unset ttl sends an empty packet rather than a null
        // one.
        ProtoPacket optionPacket = new ProtoPacket();
        if (param.getTtl() != null) {
            optionPacket.put(1, param.getTtl());
        }
        sendRequest(new InviteServerMembersRequest(param.getServerId(), param.getAccids(), param.getPostscript(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> acceptServerInvite(QChatAcceptServerInviteParam param) {
        // The request id is mandatory for accepting an invite. A null id ends with 414 before any
        // packet is built. The param itself is not null-checked, so a null param throws here.
        Long optionRequestId = param.getRequestId();
        if (optionRequestId == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        ProtoPacket optionPacket = new ProtoPacket();
        // The id goes into the option packet under key 1, the same key that inviteServerMembers
        // uses for ttl.
        optionPacket.put(1, optionRequestId);
        sendRequest(new AcceptServerInviteRequest(param.getServerId(), param.getAccid(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> rejectServerInvite(QChatRejectServerInviteParam param) {
        // Same rule as acceptServerInvite: a missing request id gives 414. The reject request also
        // carries the caller's postscript.
        Long optionRequestId = param.getRequestId();
        if (optionRequestId == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        ProtoPacket optionPacket = new ProtoPacket();
        optionPacket.put(1, optionRequestId);
        sendRequest(new RejectServerInviteRequest(param.getServerId(), param.getAccid(), param.getPostscript(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<QChatApplyServerJoinResult> applyServerJoin(QChatApplyServerJoinParam param) {
        // Mirrors inviteServerMembers: ttl under key 1 when present, an empty option packet
        // otherwise.
        ProtoPacket optionPacket = new ProtoPacket();
        if (param.getTtl() != null) {
            optionPacket.put(1, param.getTtl());
        }
        sendRequest(new ApplyServerJoinRequest(param.getServerId(), param.getPostscript(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> acceptServerApply(QChatAcceptServerApplyParam param) {
        // Accepting an application needs the request id just like accepting an invite; a null id
        // returns after writing 414.
        Long optionRequestId = param.getRequestId();
        if (optionRequestId == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        ProtoPacket optionPacket = new ProtoPacket();
        optionPacket.put(1, optionRequestId);
        sendRequest(new AcceptServerApplyRequest(param.getServerId(), param.getAccid(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> rejectServerApply(QChatRejectServerApplyParam param) {
        // Same request-id check as the other accept and reject methods; the postscript is
        // forwarded with the rejection.
        Long optionRequestId = param.getRequestId();
        if (optionRequestId == null) {
            writeInt(getTransaction(), 414);
            return null;
        }

        ProtoPacket optionPacket = new ProtoPacket();
        optionPacket.put(1, optionRequestId);
        sendRequest(new RejectServerApplyRequest(param.getServerId(), param.getAccid(), param.getPostscript(), optionPacket));
        return null;
    }

    @Override
    public InvocationFuture<Void> kickServerMembers(QChatKickServerMembersParam param) {
        // The member id list is passed on unchecked; an empty or null list reaches the request as
        // is.
        sendRequest(new KickServerMembersRequest(param.getServerId(), param.getAccids()));
        return null;
    }

    @Override
    public InvocationFuture<Void> leaveServer(QChatLeaveServerParam param) {
        sendRequest(new LeaveServerRequest(param.getServerId()));
        return null;
    }

    @Override
    public InvocationFuture<QChatUpdateMyMemberInfoResult> updateMyMemberInfo(QChatUpdateMyMemberInfoParam param) {
        // The anti-spam config and a packet encoded from the whole parameter are passed as two
        // separate arguments, as in createServer.
        sendRequest(new QChatUpdateMyMemberInfoRequest(
                param.getAntiSpamConfig(),
                QChatProtocolTransfer.buildUpdateMyMemberInfoPacket(param))
        );
        return null;
    }

    @Override
    public InvocationFuture<QChatUpdateServerMemberInfoResult> updateServerMemberInfo(QChatUpdateServerMemberInfoParam param) {
        // Same construction as updateMyMemberInfo, but the packet comes from the builder for
        // another member's info.
        sendRequest(new UpdateServerMemberInfoRequest(
                param.getAntiSpamConfig(),
                QChatProtocolTransfer.buildUpdateServerMemberInfoPacket(param))
        );
        return null;
    }

    @Override
    public InvocationFuture<QChatGetServerMembersResult> getServerMembers(QChatGetServerMembersParam param) {
        // The server-id/accid pair list goes straight into the request with no validation here.
        sendRequest(new ServerMembersRequest(param.getServerIdAccidPairList()));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param) {
        // Follows the getServersByPage checks: a null param or a negative limit gives 414, and a
        // null limit is sent as null.
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        Integer specifyLimit = param.getLimit();
        if (specifyLimit != null && specifyLimit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new ServerMembersByPageRequest(param.getServerId(), param.getTimeTag(), param.getLimit()));
        return null;
    }

    @Override
    public InvocationFuture<QChatSubscribeServerResult> subscribeServer(QChatSubscribeServerParam param) {
        // This null check has to come before the auto-subscribe switch, because param.getType()
        // would otherwise throw.
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        // Manual subscription of these types is rejected while auto-subscribe is enabled
        if (NimCore.getOptions().qchatAutoSubscribe) {
            // Four types are blocked while auto-subscribe is on; any other type hits default and
            // is still sent. When the option is off, every type is sent. A null type would throw
            // in this switch, but only when the option is on.
            switch (param.getType()) {
                case SERVER_MSG:
                case CHANNEL_MSG:
                case CHANNEL_MSG_UNREAD_COUNT:
                case CHANNEL_MSG_UNREAD_STATUS:
                    // Here the failure is reported with setResultCode(403) and sendResult rather
                    // than writeInt. The log line counts the server ids with CollectionUtils.size.
                    getTransaction().setResultCode(403).sendResult();
                    NimLog.logQChat(String.format("subscribe server failed, manual subscribe is not allowed in auto subscribe mode. type: %s, operateType: %s, server amount: %s", param.getType(), param.getOperateType(), CollectionUtils.size(param.getServerIds())));
                    return null;
                default:
                    break;
            }
        }
        // Reached either with auto-subscribe off or with a type outside the four blocked ones.
        sendRequest(new QChatSubscribeServerRequest(param.getType(), param.getOperateType(), param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<Void> banServerMember(QChatBanServerMemberParam param) {
        // Validity is decided by the param's own isValid. A failure is logged with the param's
        // string form and answered with 414.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("banServerMember with invalid param: " + param);
            return null;
        }
        // Ban and unban build the same request class. Which builder overload runs is chosen at
        // compile time by the param type, which is the only difference between the two paths.
        sendRequest(new QChatUpdateServerMemberBanRequest(QChatProtocolTransfer.buildUpdateServerMemberBanPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<Void> unbanServerMember(QChatUnbanServerMemberParam param) {
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("unbanServerMember with invalid param: " + param);
            return null;
        }
        // Shares the request class with banServerMember; the unban param selects its own overload
        // of buildUpdateServerMemberBanPacket.
        sendRequest(new QChatUpdateServerMemberBanRequest(QChatProtocolTransfer.buildUpdateServerMemberBanPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetBannedServerMembersByPageResult> getBannedServerMembersByPage(QChatGetBannedServerMembersByPageParam param) {
        if (param == null) {
            writeInt(getTransaction(), 414);
            return null;
        }
        // Same limit rule as the other paging methods, but here the checked local value is what
        // gets passed to the request.
        Integer specifyLimit = param.getLimit();
        if (specifyLimit != null && specifyLimit < 0) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new QChatGetBannedServerMembersByPageRequest(param.getServerId(), param.getTimeTag(), specifyLimit));
        return null;
    }

    @Override
    public InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param) {
        // Rejects a null or self-declared invalid param with 414 and a log line before any packet
        // is encoded.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("updateUserServerPushConfig with invalid param: " + param);
            return null;
        }
        sendRequest(new UpdateUserPushConfigRequest(QChatProtocolTransfer.buildUpdateUserPushConfigPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param) {
        // Same guard pattern as updateUserServerPushConfig; only a param that passes isValid
        // reaches the packet builder.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("getUserServerPushConfigs with invalid param: " + param);
            return null;
        }
        sendRequest(new GetUserPushConfigsRequest(QChatProtocolTransfer.buildGetUserServerPushConfigsPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<Void> updatePushNoDisturbConfig(QChatPushConfig config) {
        // Only null is rejected. The config object is handed to the request directly, not through
        // QChatProtocolTransfer.
        if (config == null) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("updatePushNoDisturbConfig with null config");
            return null;
        }
        sendRequest(new QChatUpdateDndPushConfigRequest(config));
        return null;
    }

    @Override
    public InvocationFuture<QChatSearchServerByPageResult> searchServerByPage(QChatSearchServerByPageParam param) {
        // Search params are checked by isValid and then encoded by their own builder; failures log
        // the param and write 414.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("searchServerByPage with invalid param: " + param);
            return null;
        }
        sendRequest(new QChatSearchServerRequest(QChatProtocolTransfer.buildSearchServerPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(QChatSearchServerMemberByPageParam param) {
        // Same guard and encoding pattern as searchServerByPage, applied to member search.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("searchServerMemberByPage with invalid param: " + param);
            return null;
        }
        sendRequest(new QChatSearchServerMemberRequest(QChatProtocolTransfer.buildSearchServerMemberPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGenerateInviteCodeResult> generateInviteCode(QChatGenerateInviteCodeParam param) {
        // Invalid or null params end with 414 and a log line; valid ones are encoded into a packet
        // for the request.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("generateInviteCode with invalid param: " + param);
            return null;
        }
        sendRequest(new QChatGenerateInviteCodeRequest(QChatProtocolTransfer.buildGenerateInviteCodePacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<Void> joinByInviteCode(QChatJoinByInviteCodeParam param) {
        // The log text names joinServerByInviteCode, matching the request class rather than this
        // method's name.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("joinServerByInviteCode with invalid param: " + param);
            return null;
        }
        sendRequest(new JoinServerByInviteCodeRequest(QChatProtocolTransfer.buildJoinByInviteCodePacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetInviteApplyRecordOfServerResult> getInviteApplyRecordOfServer(QChatGetInviteApplyRecordOfServerParam param) {
        // The log text uses the request's naming, getInviteApplyHistoryByServer, so it is the
        // string to look for in logs.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("getInviteApplyHistoryByServer with invalid param: " + param);
            return null;
        }
        sendRequest(new GetInviteApplyHistoryByServerRequest(QChatProtocolTransfer.buildGetInviteApplyRecordOfServerPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatGetInviteApplyRecordOfSelfResult> getInviteApplyRecordOfSelf(QChatGetInviteApplyRecordOfSelfParam param) {
        // Same validity guard as its neighbours, but a rejection here writes 414 without a log
        // line.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            return null;
        }
        sendRequest(new InviteApplyHistorySelfRequest(QChatProtocolTransfer.buildGetInviteApplyRecordOfSelfPacket(param)));
        return null;
    }

    @Override
    public InvocationFuture<QChatServerMarkReadResult> markRead(QChatServerMarkReadParam param) {
        // No validation: a null param throws at getServerIds, and the id list is forwarded
        // unchecked.
        sendRequest(new QChatServerMarkReadRequest(param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<QChatSubscribeAllChannelResult> subscribeAllChannel(QChatSubscribeAllChannelParam param) {
        // Validity is checked before the auto-subscribe guard. Failures are logged through
        // logQChat rather than logQChatApi.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChat("subscribeAllChannel with invalid param: " + param);
            return null;
        }
        // Manual subscription of these types is rejected while auto-subscribe is enabled
        if (NimCore.getOptions().qchatAutoSubscribe) {
            // Blocks the same four types as subscribeServer. The log omits an operate type because
            // this request carries none.
            switch (param.getType()) {
                case SERVER_MSG:
                case CHANNEL_MSG:
                case CHANNEL_MSG_UNREAD_COUNT:
                case CHANNEL_MSG_UNREAD_STATUS:
                    getTransaction().setResultCode(403).sendResult();
                    NimLog.logQChat(String.format("subscribe server failed, manual subscribe is not allowed in auto subscribe mode. type: %s, server amount: %s", param.getType(), CollectionUtils.size(param.getServerIds())));
                    return null;
                default:
                    break;
            }
        }
        // Only the type and server ids go into the request; no operate type is passed.
        sendRequest(new QChatSubscribeAllChannelRequest(param.getType(), param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<QChatSubscribeServerAsVisitorResult> subscribeAsVisitor(QChatSubscribeServerAsVisitorParam param) {
        // Visitor subscriptions are not subject to the auto-subscribe block; only isValid gates
        // them.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("subscribeAsVisitor with invalid param: " + param);
            return null;
        }
        sendRequest(new QChatSubscribeServerAsVisitorRequest(param.getOperateType(), param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<QChatEnterServerAsVisitorResult> enterAsVisitor(QChatEnterServerAsVisitorParam param) {
        // Null or invalid input gets 414 and a log line; otherwise the server ids are sent
        // unchanged.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("enterAsVisitor with invalid param: " + param);
            return null;
        }
        sendRequest(new QChatEnterServerAsVisitorRequest(param.getServerIds()));
        return null;
    }

    @Override
    public InvocationFuture<QChatLeaveServerAsVisitorResult> leaveAsVisitor(QChatLeaveServerAsVisitorParam param) {
        // Same guard as enterAsVisitor; the server ids are forwarded to the leave request.
        if (param == null || !param.isValid()) {
            writeInt(getTransaction(), 414);
            NimLog.logQChatApi("leaveAsVisitor with invalid param: " + param);
            return null;
        }
        sendRequest(new LeaveServerAsVisitorRequest(param.getServerIds()));
        return null;
    }
}
