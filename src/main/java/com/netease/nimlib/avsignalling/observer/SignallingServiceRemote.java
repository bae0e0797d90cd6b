/*
 * Implements the signalling service by turning each call into a request sent through the
 * RequestDispatcher singleton, with results carried back on the Transaction from getTransaction();
 * every public method itself returns null. Single-step operations attach the transaction to the
 * request, while multi-step ones wrap requests in RequestTask subclasses whose onResponse sends
 * the next request or replies. call() chains create, join and invite, and asks closeOnCallError to
 * close the new channel when join or invite fails; acceptInviteAndJoin chains accept and join.
 * Responses in those chains are cast to CreateChannelResponse, so each of those commands must be
 * answered with that type or the cast throws ClassCastException.
 */
package com.netease.nimlib.avsignalling.observer;

import android.text.TextUtils;

import com.netease.nimlib.avsignalling.model.CallParam;
import com.netease.nimlib.avsignalling.model.ChannelInfo;
import com.netease.nimlib.avsignalling.model.InviteParam;
import com.netease.nimlib.avsignalling.request.AcceptInviteRequest;
import com.netease.nimlib.avsignalling.request.CallExRequest;
import com.netease.nimlib.avsignalling.request.CancelInviteRequest;
import com.netease.nimlib.avsignalling.request.CloseChannelRequest;
import com.netease.nimlib.avsignalling.request.CreateChannelRequest;
import com.netease.nimlib.avsignalling.request.InviteRequest;
import com.netease.nimlib.avsignalling.request.JoinAndAcceptRequest;
import com.netease.nimlib.avsignalling.request.JoinChannelRequest;
import com.netease.nimlib.avsignalling.request.LeaveChannelRequest;
import com.netease.nimlib.avsignalling.request.QueryChannelRequest;
import com.netease.nimlib.avsignalling.request.RejectInviteRequest;
import com.netease.nimlib.avsignalling.request.SendControlRequest;
import com.netease.nimlib.avsignalling.response.CreateChannelResponse;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.transaction.TransactionService;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.CallParamBuilder;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class SignallingServiceRemote extends TransactionService implements SignallingService {

    @Override
    public InvocationFuture<ChannelBaseInfo> create(ChannelType type, String customInfo, String extension) {
        // checkArgument throws when its expression is true, so each check is written as the
        // failure condition; here a null type is rejected before type.getValue() would dereference
        // it.
        checkArgument(type == null, "room type must not be null");
        // customInfo and extension are not checked and may be null.
        CreateChannelRequest request = new CreateChannelRequest(type.getValue(), customInfo, extension);
        // The request carries the caller's transaction and the method returns null; close, join,
        // leave, invite, cancelInvite, rejectInvite, acceptInvite, sendControl and
        // queryChannelInfo follow the same pattern.
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String extension) {
        // TextUtils.isEmpty rejects both a null and an empty channelId, throwing before any
        // request is built.
        checkArgument(TextUtils.isEmpty(channelId), "channelId must not be null");
        CloseChannelRequest request = new CloseChannelRequest(channelId, offlineEnabled, extension);
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled) {
        // Fills customInfo and keepOnlineTime with null and goes through the six-argument
        // overload, which adds a null pushContent, so every join overload ends in the
        // seven-argument version.
        return join(channelId, uid, extension, offlineEnabled, null, null);
    }

    @Override
    public InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled, String customInfo, Long keepOnlineTime) {
        // The null returned by the seven-argument call is not used; this overload returns null on
        // its own.
        join(channelId, uid, extension, offlineEnabled, customInfo, keepOnlineTime, null);
        return null;
    }

    @Override
    public InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled, String customInfo, Long keepOnlineTime, String pushContent) {
        checkArgument(TextUtils.isEmpty(channelId), "channelId must not be null");
        // The constructor order differs from this method's parameters: extension comes second and
        // uid third, the same order joinForCall and joinAfterAccept use.
        JoinChannelRequest request = new JoinChannelRequest(channelId, extension, uid, offlineEnabled, customInfo, keepOnlineTime, pushContent);
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String extension) {
        checkArgument(TextUtils.isEmpty(channelId), "channelId not be null");
        LeaveChannelRequest request = new LeaveChannelRequest(channelId, offlineEnabled, extension);
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> invite(InviteParamBuilder inviteParamBuilder) {
        // The builder is not checked; a null builder fails with NullPointerException at build()
        // before any request is sent, as in the three invite methods below.
        InviteRequest request = new InviteRequest(inviteParamBuilder.build());
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder inviteParamBuilder) {
        CancelInviteRequest request = new CancelInviteRequest(inviteParamBuilder.build());
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder inviteParamBuilder) {
        RejectInviteRequest request = new RejectInviteRequest(inviteParamBuilder.build());
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<Void> acceptInvite(InviteParamBuilder inviteParamBuilder) {
        AcceptInviteRequest request = new AcceptInviteRequest(inviteParamBuilder.build());
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(final InviteParamBuilder inviteParamBuilder, final long uid) {
        return acceptInviteAndJoin(inviteParamBuilder, uid, null, null);
    }

    @Override
    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(final InviteParamBuilder inviteParamBuilder, final long uid, final String extension, final Long keepOnlineTime) {
        // Built once so the same InviteParam feeds both the accept request and the later join.
        final InviteParam inviteParam = inviteParamBuilder.build();
        AcceptInviteRequest request = new AcceptInviteRequest(inviteParam);
        // Kept as a final local because the anonymous RequestTask replies on it later, after the
        // accept response arrives.
        final Transaction callback = getTransaction();
        // Unlike the single-step methods, the transaction is not attached to the request; this
        // RequestTask decides when and with what to reply.
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                // A failed accept replies with its code and never attempts the join.
                if (!response.isSuccess()) {
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                // 接受后调用加入频道接口
                joinAfterAccept(callback, inviteParam, uid, extension, keepOnlineTime, null);
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<Void> sendControl(String channelId, String toAccid, String command) {
        // Only channelId is validated; toAccid and command are sent as given.
        checkArgument(TextUtils.isEmpty(channelId), "channelId not be null");
        SendControlRequest request = new SendControlRequest(channelId, toAccid, command);
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<ChannelFullInfo> call(CallParamBuilder builder) {
        final CallParam callParam = builder.build();
        final Transaction callback = getTransaction();
        // Creates the channel from the call's channel type, channel custom info and channel
        // extension; join and invite happen only after this succeeds.
        CreateChannelRequest channelRequest = new CreateChannelRequest(callParam.getChannelType().getValue(), callParam.getChannelCustomInfo(), callParam.getChannelExtension());
        RequestTask command = new RequestTask(channelRequest) {
            @Override
            public void onResponse(MessageEvent response) {
                // Creation failure replies directly; no channel was made, so nothing is closed.
                if (!response.isSuccess()) {
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                CreateChannelResponse res = (CreateChannelResponse) response;
                // The new channel id from the create response drives both the join and, through
                // channelFullInfo, the invite.
                String channelId = res.getChannelInfo().getChannelId();
                joinForCall(callParam, channelId, callback);
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<CallExResult> callEx(CallExParam param) {
        final Transaction callback = getTransaction();
        // One combined request replaces the create, join and invite chain, so no channel cleanup
        // happens in this method.
        CallExRequest request = new CallExRequest(param);
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                if (!response.isSuccess()) {
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                CreateChannelResponse res = (CreateChannelResponse) response;
                // state is -1 unless the response was parsed as command 16 or 17 with a state
                // property, because that is the only case in which CreateChannelResponse sets it.
                CallExResult result = new CallExResult(res.getChannelInfo(), res.getMembers(), res.getState());
                callback.setResult(result).setResultCode(response.getResCode()).reply();
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param) {
        final Transaction callback = getTransaction();
        // A single request covers join and accept; the result is built as in callEx, with members
        // possibly null and state defaulting to -1.
        JoinAndAcceptRequest commandRequest = new JoinAndAcceptRequest(param);
        RequestTask command = new RequestTask(commandRequest) {
            @Override
            public void onResponse(MessageEvent response) {
                if (!response.isSuccess()) {
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                CreateChannelResponse res = (CreateChannelResponse) response;
                JoinAndAcceptResult result = new JoinAndAcceptResult(res.getChannelInfo(), res.getMembers(), res.getState());
                callback.setResult(result).setResultCode(response.getResCode()).reply();
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    private void joinForCall(final CallParam callParam, final String channelId, final Transaction callback) {
        // callParam.getCustomInfo() fills the extension slot of JoinChannelRequest and
        // getJoinCustomInfo() the customInfo slot; pushContent is null for this join.
        JoinChannelRequest request = new JoinChannelRequest(channelId, callParam.getCustomInfo(), callParam.getUid(), callParam.isOfflineEnabled(), callParam.getJoinCustomInfo(), callParam.getKeepOnlineTime(), null);
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                if (!response.isSuccess()) {
                    // 如果join失败关闭频道
                    closeOnCallError(channelId, response.getResCode());
                    // The reply does not wait for or report the outcome of the close request sent
                    // just before it.
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                CreateChannelResponse res = (CreateChannelResponse) response;
                // The joined channel's info and members form the result returned to the caller if
                // the invite goes through.
                ChannelFullInfo channelFullInfo = new ChannelFullInfo(res.getChannelInfo(), res.getMembers());
                inviteAfterJoin(callParam, channelFullInfo, callback);
            }
        };
        RequestDispatcher.getInstance().send(command);
    }

    private void inviteAfterJoin(CallParam callParam, final ChannelFullInfo channelFullInfo, final Transaction callback) {
        // Invites callParam.getAccount() into the channel just joined, reusing the call's
        // requestId, customInfo, offlineEnabled flag and push config.
        InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(channelFullInfo.getChannelId(), callParam.getAccount(), callParam.getRequestId());
        inviteParamBuilder.customInfo(callParam.getCustomInfo());
        inviteParamBuilder.offlineEnabled(callParam.isOfflineEnabled());
        inviteParamBuilder.pushConfig(callParam.getPushConfig());
        InviteRequest request = new InviteRequest(inviteParamBuilder.build());
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                // 返回码 10201 按成功处理
                if (!response.isSuccess() && response.getResCode() != 10201) {
                    // 失败关闭频道
                    closeOnCallError(channelFullInfo.getChannelId(), response.getResCode());
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                // Worked case: an invite answered with 10201 skips the close and replies with
                // channelFullInfo and code 10201; another failure such as 404 passes the filter in
                // closeOnCallError, closes the channel and replies 404 with no result.
                callback.setResult(channelFullInfo).setResultCode(response.getResCode()).reply();
            }
        };
        RequestDispatcher.getInstance().send(command);
    }

    /**
     * 接受后的处理
     *
     * @param callback     回调
     * @param inviteParam  邀请参数
     * @param uid          uid
     * @param extension    扩展字段
     * @param keepOnline   keepOnlineTime
     * @param pushContent  pushContent
     */
    private void joinAfterAccept(final Transaction callback, final InviteParam inviteParam, final long uid, final String extension, final Long keepOnline, String pushContent) {
        // Channel id and offline flag come from the invite; the invite's extension fills the
        // join's extension slot, this method's extension argument fills the customInfo slot, and
        // keepOnline and pushContent pass through, pushContent being null when called from
        // acceptInviteAndJoin.
        JoinChannelRequest request = new JoinChannelRequest(inviteParam.getChannelId(), inviteParam.getExtension(), uid, inviteParam.isOfflineEnabled(), extension, keepOnline, pushContent);
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                if (!response.isSuccess()) {
                    callback.setResultCode(response.getResCode()).reply();
                    return;
                }
                CreateChannelResponse res = (CreateChannelResponse) response;
                ChannelInfo channelInfo = res.getChannelInfo();
                ArrayList<MemberInfo> members = res.getMembers();
                // On success the caller gets the channel info and member list taken from the join
                // response.
                callback.setResult(new ChannelFullInfo(channelInfo, members)).setResultCode(response.getResCode()).reply();
            }
        };
        RequestDispatcher.getInstance().send(command);
    }

    /**
     * 参数检查
     *
     * @param expression  boolean 表达式
     * @param errorMessage 错误描述
     */
    private void checkArgument(boolean expression, String errorMessage) {
        if (expression) {
            // Thrown synchronously from the public method, before any request is dispatched or any
            // transaction is answered.
            throw new IllegalArgumentException(errorMessage);
        }
    }

    private void closeOnCallError(String channelId, int responseCode) {
        // 以下返回码不关闭频道
        if (responseCode == 200
                || responseCode == 10202
                || responseCode == 10201) {
            return;
        }
        // Sent with offlineEnabled false and no extension, and without a transaction or
        // RequestTask, so no callback here sees its outcome; the debug log records the channel id
        // and the code that triggered the close.
        CloseChannelRequest request = new CloseChannelRequest(channelId, false, null);
        RequestDispatcher.getInstance().send(request);
        NimLog.d("SignallingServiceRemote", "close channel for call err , channelID = " + channelId + ", responseCode = " + responseCode);
    }

    @Override
    public InvocationFuture<ChannelBaseInfo> queryChannelInfo(String channelId) {
        // channelId is not validated here, unlike close, join, leave and sendControl.
        QueryChannelRequest request = new QueryChannelRequest(channelId);
        request.setTransaction(getTransaction());
        RequestDispatcher.getInstance().send(request);
        return null;
    }

    @Override
    public InvocationFuture<ChannelFullInfo> queryChannelFullInfo(String channelId) {
        // This method and the two below send the same QueryChannelRequest and differ only in what
        // they take from the CreateChannelResponse.
        QueryChannelRequest request = new QueryChannelRequest(channelId);
        final Transaction callback = getTransaction();
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                // Base RequestTask handling runs first, then the reply is built from the response.
                super.onResponse(response);
                if (response.isSuccess()) {
                    CreateChannelResponse res = (CreateChannelResponse) response;
                    ChannelFullInfo channelFullInfo = new ChannelFullInfo(res.getChannelInfo(), res.getMembers());
                    // setSuccessResult is used here in place of setResult followed by
                    // setResultCode.
                    callback.setSuccessResult(channelFullInfo).reply();
                } else {
                    callback.setResultCode(response.getResCode()).reply();
                }
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<Integer> queryChannelMemberCount(String channelId) {
        QueryChannelRequest request = new QueryChannelRequest(channelId);
        final Transaction callback = getTransaction();
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    CreateChannelResponse res = (CreateChannelResponse) response;
                    ArrayList<MemberInfo> members = res.getMembers();
                    // members is null when the response carried no parsed member list, so the
                    // count falls back to 0; three members give 3.
                    int size = members != null ? members.size() : 0;
                    callback.setSuccessResult(size).reply();
                } else {
                    callback.setResultCode(response.getResCode()).reply();
                }
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<List<MemberInfo>> queryChannelMemberList(String channelId) {
        QueryChannelRequest request = new QueryChannelRequest(channelId);
        final Transaction callback = getTransaction();
        RequestTask command = new RequestTask(request) {
            @Override
            public void onResponse(MessageEvent response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    CreateChannelResponse res = (CreateChannelResponse) response;
                    ArrayList<MemberInfo> members = res.getMembers();
                    // Unlike the count query, a null member list is passed through unchanged as
                    // the result.
                    callback.setSuccessResult(members).reply();
                } else {
                    callback.setResultCode(response.getResCode()).reply();
                }
            }
        };
        RequestDispatcher.getInstance().send(command);
        return null;
    }
}
