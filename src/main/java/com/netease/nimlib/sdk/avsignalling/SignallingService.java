/*
 * Declares the signalling calls, each answering through an InvocationFuture. Got through
 * NIMClient.getService, a call runs the registered implementation under a new transaction, and its
 * outcome reaches the callback set on the returned future. Calls on an existing channel name it by
 * the id the server gave in ChannelBaseInfo.
 */
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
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

import java.util.List;

/**
 * Signalling: channels to create, join, leave and close, invites to send, cancel, reject and
 * accept, control commands to members, and queries of a channel.
 */
public interface SignallingService {

    /**
     * The ChannelBaseInfo answered carries the channel id that the other calls take.
     */
    InvocationFuture<ChannelBaseInfo> create(ChannelType type, String customInfo, String extension);

    InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String extension);

    /**
     * The shorter join overloads take a leading subset of the longest one's arguments;
     * keepOnlineTime is a boxed Long, so null can be passed for it.
     */
    InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled);

    InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled, String customInfo, Long keepOnlineTime);

    InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String extension, boolean offlineEnabled, String customInfo, Long keepOnlineTime, String pushContent);

    InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String extension);

    InvocationFuture<Void> invite(InviteParamBuilder inviteParamBuilder);

    InvocationFuture<Void> cancelInvite(InviteParamBuilder inviteParamBuilder);

    InvocationFuture<Void> rejectInvite(InviteParamBuilder inviteParamBuilder);

    InvocationFuture<Void> acceptInvite(InviteParamBuilder inviteParamBuilder);

    /**
     * Unlike acceptInvite, this answers the channel with its members, as join does.
     */
    InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder inviteParamBuilder, long uid);

    InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder inviteParamBuilder, long uid, String extension, Long keepOnlineTime);

    InvocationFuture<Void> sendControl(String channelId, String toAccid, String command);

    /**
     * call answers a ChannelFullInfo, while callEx answers a CallExResult, which adds the state of
     * the invite (1, 0 or -1) to the same channel and members.
     */
    InvocationFuture<ChannelFullInfo> call(CallParamBuilder builder);

    InvocationFuture<CallExResult> callEx(CallExParam param);

    InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param);

    InvocationFuture<ChannelBaseInfo> queryChannelInfo(String channelId);

    InvocationFuture<ChannelFullInfo> queryChannelFullInfo(String channelId);

    /**
     * Count and list are separate calls; queryChannelFullInfo answers the channel together with
     * its members in one call.
     */
    InvocationFuture<Integer> queryChannelMemberCount(String channelId);

    InvocationFuture<List<MemberInfo>> queryChannelMemberList(String channelId);
}
