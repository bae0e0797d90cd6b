/*
 * Fills the IM link's registry. The base constructor calls registerCodecs, which ties each
 * response class, through the ids in its @ResponseId, to the handler that dispatch will call.
 * Decoding a packet picks the class by its service and command id, and dispatch then finds the
 * handler by that class. Handler instances are created once per registry, and some are shared by
 * two classes, so any state they keep covers both. getSyncTasks is separate from this and gives
 * the login sync its tasks in a fixed order.
 */
package com.netease.nimlib.biz.connection;

import com.netease.nimlib.avsignalling.handler.ChannelResultHandler;
import com.netease.nimlib.avsignalling.handler.InviteAckNotifyHandler;
import com.netease.nimlib.avsignalling.handler.MemberUpdateNotifyHandler;
import com.netease.nimlib.avsignalling.handler.OfflineNotifyHandler;
import com.netease.nimlib.avsignalling.handler.OnlineNotifyHandler;
import com.netease.nimlib.avsignalling.handler.SyncChannelListHandler;
import com.netease.nimlib.avsignalling.response.ChannelActionResponse;
import com.netease.nimlib.avsignalling.response.ChannelBaseInfoResponse;
import com.netease.nimlib.avsignalling.response.ChannelFullInfoResponse;
import com.netease.nimlib.avsignalling.response.CreateChannelResponse;
import com.netease.nimlib.avsignalling.response.InviteAckResponse;
import com.netease.nimlib.avsignalling.response.MemberListResponse;
import com.netease.nimlib.avsignalling.response.SyncChannelListResponse;
import com.netease.nimlib.biz.handler.sync.SyncTask;
import com.netease.nimlib.biz.response.auth.ImLoginResponse;
import com.netease.nimlib.biz.response.mixpush.TokenCommitResponse;
import com.netease.nimlib.biz.response.qchat.QChatTokenResponse;
import com.netease.nimlib.biz.response.sync.SyncResponse;
import com.netease.nimlib.superteam.event.LoginSyncEvent;
import com.netease.nimlib.superteam.event.MemberTimeEvent;
import com.netease.nimlib.superteam.event.MemberTimeUpdateEvent;
import com.netease.nimlib.superteam.event.SessionAckNotifyEvent;
import com.netease.nimlib.superteam.event.SessionReadAckEvent;
import com.netease.nimlib.superteam.handler.SessionAckResponseHandler;
import com.netease.nimlib.superteam.handler.SessionAckSyncHandler;
import com.netease.nimlib.superteam.handler.SessionSyncTaskHandler;
import com.netease.nimlib.superteam.handler.SuperTeamCreateHandler;
import com.netease.nimlib.superteam.handler.SuperTeamDeleteHandler;
import com.netease.nimlib.superteam.handler.SuperTeamMemberTimeHandler;
import com.netease.nimlib.superteam.handler.SuperTeamMemberUpdateHandler;
import com.netease.nimlib.superteam.handler.SuperTeamSessionHandler;
import com.netease.nimlib.superteam.handler.SuperTeamSyncHandler;
import com.netease.nimlib.superteam.handler.SuperTeamSyncStateHandler;
import com.netease.nimlib.superteam.handler.SuperTeamTalkNotifyHandler;
import com.netease.nimlib.superteam.handler.SyncMySuperTeamHandler;
import com.netease.nimlib.superteam.handler.SyncSuperTeamHandler;
import com.netease.nimlib.superteam.handler.SyncSuperTeamMemberListHandler;
import com.netease.nimlib.superteam.handler.TeamSyncTaskHandler;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;
import com.netease.nimlib.superteam.event.SuperTeamNotifyEvent;
import com.netease.nimlib.superteam.response.SuperTeamDeleteResponse;
import com.netease.nimlib.superteam.response.SessionAckAnswer;
import com.netease.nimlib.superteam.response.SuperTeamOperationResponse;
import com.netease.nimlib.superteam.response.SyncMySuperTeamMemberResponse;
import com.netease.nimlib.superteam.response.SyncSuperTeamMemberListResponse;
import com.netease.nimlib.superteam.response.SyncSuperTeamResponse;
import com.netease.nimlib.superteam.event.JoinEvent;
import com.netease.nimlib.superteam.event.MemberQueryEvent;
import com.netease.nimlib.superteam.event.TeamQueryEvent;
import com.netease.nimlib.superteam.event.AdminUpdateEvent;
import com.netease.nimlib.superteam.event.TimeTagEvent;
import com.netease.nimlib.superteam.handler.SuperTeamAckHandler;
import com.netease.nimlib.superteam.handler.SuperTeamQueryHandler;
import com.netease.nimlib.superteam.handler.SuperTeamAdminHandler;
import com.netease.nimlib.superteam.handler.SuperTeamJoinHandler;
import com.netease.nimlib.superteam.handler.SuperTeamMemberQueryHandler;
import com.netease.nimlib.superteam.handler.SuperTeamTimeTagHandler;
import com.netease.nimlib.superteam.response.SuperTeamAckResponse;

import java.util.Arrays;
import java.util.List;

/**
 * The response classes of the IM link and their handlers.
 */
public class IMCodecRegistry extends CodecRegistry {

    @Override
    protected void registerCodecs() {
        // These three classes get a null handler: their packets are still decoded and passed to
        // the link's callback, but dispatch returns false for them.
        register(ImLoginResponse.class, null);
        register(QChatTokenResponse.class, null);
        register(TokenCommitResponse.class, null);
        // One handler instance serves both the create and the action results.
        ChannelResultHandler channelResult = new ChannelResultHandler();
        register(CreateChannelResponse.class, channelResult);
        register(ChannelActionResponse.class, channelResult);
        register(ChannelFullInfoResponse.class, new MemberUpdateNotifyHandler());
        register(ChannelBaseInfoResponse.class, new OnlineNotifyHandler());
        register(MemberListResponse.class, new OfflineNotifyHandler());
        register(SyncChannelListResponse.class, new SyncChannelListHandler());
        register(InviteAckResponse.class, new InviteAckNotifyHandler());
        register(SuperTeamCreateResponse.class, new SuperTeamCreateHandler());
        register(SuperTeamDeleteResponse.class, new SuperTeamDeleteHandler());
        register(MemberTimeEvent.class, new SuperTeamMemberTimeHandler());
        register(MemberTimeUpdateEvent.class, new SuperTeamMemberUpdateHandler());
        register(SyncSuperTeamMemberListResponse.class, new SyncSuperTeamMemberListHandler());
        register(SuperTeamNotifyEvent.class, new SuperTeamTalkNotifyHandler());
        // Decoded without a handler, like the three at the top.
        register(SuperTeamOperationResponse.class, null);
        // the login sync and the read acks of super team sessions
        register(SyncResponse.class, new SuperTeamSyncStateHandler());
        register(SyncSuperTeamResponse.class, new SyncSuperTeamHandler());
        register(SyncMySuperTeamMemberResponse.class, new SyncMySuperTeamHandler());
        // One instance is shared by the login sync event and the ack notification.
        SessionAckSyncHandler sessionAckSync = new SessionAckSyncHandler();
        register(LoginSyncEvent.class, sessionAckSync);
        register(SessionAckNotifyEvent.class, sessionAckSync);
        register(SessionReadAckEvent.class, new SuperTeamSessionHandler());
        register(SessionAckAnswer.class, new SessionAckResponseHandler());
        // super team queries, join, ack, admin flag and notification setting
        register(TeamQueryEvent.class, new SuperTeamQueryHandler());
        register(JoinEvent.class, new SuperTeamJoinHandler());
        register(MemberQueryEvent.class, new SuperTeamMemberQueryHandler());
        register(AdminUpdateEvent.class, new SuperTeamAdminHandler());
        register(SuperTeamAckResponse.class, new SuperTeamAckHandler());
        register(TimeTagEvent.class, new SuperTeamTimeTagHandler());
    }

    /**
     * The parts of the sync after each IM login, in the order they put their time tags.
     */
    public List<SyncTask> getSyncTasks() {
        // Builds new task objects on each call, so no task state carries over from one call to the
        // next. Arrays.asList gives a fixed-size list: entries can be replaced or reordered, but
        // adding or removing throws UnsupportedOperationException.
        return Arrays.asList(new SessionSyncTaskHandler(), new SuperTeamSyncHandler(), new TeamSyncTaskHandler());
    }
}
