/*
 * Processes a pushed super-team message: the packet is converted to a message and stored, and if
 * it is a notification it is applied to the local team and member records before listeners are
 * told. handle uses JsonMapUtils to split the messages into a batch, which is saved and dispatched
 * as one event, and a single message, which is reported and passed to afterSave. Notifications
 * first update member rows through updateMembersByNotify, then team rows through
 * handleNotification. A true result from handleNotification, on a dismiss or a self-kick, makes
 * handle notify team-change observers at the end. Manager writes carry the tag from getSourceTag,
 * which subclasses can override.
 */
package com.netease.nimlib.superteam.handler;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.database.DatabaseHolder;
import com.netease.nimlib.notify.NotifyDispatcher;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.stats.StatsReporter;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.session.MessageConverter;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.TeamMember;
import com.netease.nimlib.superteam.event.TalkNotifyEvent;
import com.netease.nimlib.superteam.request.MemberSyncRequest;
import com.netease.nimlib.superteam.service.SuperTeamService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SuperTeamTalkNotifyHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        // Header seq id (0 when there is no header), send flag and start time are captured up
        // front and handed to every stats report below.
        final long fromHeaderSeqId = event.getHeader() != null ? event.getHeader().getSeqId() : 0;
        final int flag = event.getSendFlag();
        final long startTime = SystemClock.elapsedRealtime();

        TalkNotifyEvent talkNotifyEvent = (TalkNotifyEvent) event;

        // Only the one packet of the event is processed, but it is kept in a list because the
        // grouping and text helpers work on lists.
        List<ProtoPacket> packets = new ArrayList<>();
        packets.add(talkNotifyEvent.getPacket());

        ArrayList<IMMessageImpl> messages = new ArrayList<>();
        for (ProtoPacket packet : packets) {
            IMMessageImpl message = MessageConverter.toMessage(packet, false);
            // A packet that cannot be converted is skipped with a warning; if none convert, handle
            // returns before anything is stored.
            if (message == null) {
                NimLog.warn("SuperTeamTalkNotifyHandler toMessage null");
                continue;
            }
            messages.add(message);
        }
        if (messages.isEmpty()) {
            return;
        }

        // group splits the messages into batch and single parts using the result of
        // queryStoredUuids; only the batch is saved here, and the single part goes to afterSave
        // further down.
        JsonMapUtils.MessageGroup group = JsonMapUtils.group(messages, JsonMapUtils.queryStoredUuids(messages));
        MsgDBHelper.saveMessages(group.batch);

        JsonMapUtils.onPacketsReceived(packets);
        // teamLost records whether handling any notification returned true, which happens for a
        // dismiss or for a kick that includes the current account.
        boolean teamLost = false;
        for (IMMessageImpl message : messages) {
            if (message.getMsgType() == MsgTypeEnum.notification) {
                JsonMapUtils.preprocess(message);
                // Member rows are changed before handleNotification changes the team row for the
                // same notification.
                updateMembersByNotify(message);

                // handleNotification sits left of || so it still runs for every message after teamLost
                // is already true. Swapping the operands would skip it.
                teamLost = handleNotification(message) || teamLost;
            }
        }

        if (group.hasBatch()) {
            // The text is the first non-empty body among the packets, or the last value read if
            // all are empty.
            final String text = extractMessageText(packets);
            for (IMMessageImpl message : group.batch) {
                StatsReporter.getInstance().reportMessage(message, fromHeaderSeqId, flag, startTime);
            }
            // All batch messages go out in one event built with the extracted text, after each has
            // been reported to stats.
            NotifyDispatcher.dispatch(MessageConverter.buildEvent((ArrayList) group.batch, text));
        }

        if (group.hasSingle()) {
            StatsReporter.getInstance().reportMessage(group.single, fromHeaderSeqId, flag, startTime);
            // The single message is not part of the dispatched event; after its stats report it
            // goes to afterSave.
            JsonMapUtils.afterSave(group.single);
        }

        if (teamLost) {
            // With one packet there is at most one message, so the first message's session id is
            // the team that changed, and the observers get the team as it is now stored.
            String superTeamId = messages.get(0).getSessionId();
            SuperTeam notifyTeam = SuperTeamDBHelper.querySuperTeam(superTeamId);
            SuperTeamService.notifyChange(notifyTeam);
        }
    }


    /**
     * Returns null for an empty list; TextUtils.isEmpty treats null and empty alike, so the loop
     * keeps reading until a body has characters.
     */
    protected String extractMessageText(List<ProtoPacket> packets) {
        String message = null;
        for (ProtoPacket packet : packets) {
            message = packet.getString(MessageConverter.TAG_BODY);
            if (!TextUtils.isEmpty(message)) {
                break;
            }
        }
        return message;
    }

    /**
     * Tag attached to every SuperTeamManager write from this handler; subclasses may return
     * another.
     */
    protected String getSourceTag() {
        return SuperTeamService.SOURCE_TAG;
    }

    /**
     * Applies a notification to the stored team. Returns true only for a dismiss, or for a kick
     * whose targets include the current account; a missing attachment or any other type returns
     * false.
     */
    protected boolean handleNotification(IMMessageImpl notification) {
        NotificationAttachment attachment = (NotificationAttachment) notification.getAttachment();
        if (attachment == null) {
            return false;
        }
        switch (attachment.getType()) {
            // Invite and apply-pass both store the team from data.tinfo in the attachment JSON,
            // marked as the user's team.
            case SUPER_TEAM_INVITE:
            case SUPER_TEAM_APPLY_PASS:
                saveTeamInfo(notification);
                break;
            case SUPER_TEAM_INVITE_ACCEPT:
                onInviteAccept(notification);
                break;
            case SUPER_TEAM_KICK:
                return onKicked(notification);
            case SUPER_TEAM_CHANGE_OWNER:
                onChangeOwner(notification);
                break;
            // Dismiss always reports the team as lost, after the state update.
            case SUPER_TEAM_DISMISS:
                onDismiss(notification);
                return true;
            case SUPER_TEAM_UPDATE_T_INFO:
                onUpdateTeamInfo(notification);
                break;
            case SUPER_TEAM_LEAVE:
                onLeave(notification);
                break;
        }

        return false;
    }

    /**
     * The new owner is the first target of the change, and the team is also marked as the user's
     * team and stamped with the notification time. Nothing happens if the team is not stored.
     */
    protected void onChangeOwner(IMMessageImpl notification) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(notification.getSessionId());
        if (team != null && notification.getAttachment() != null) {
            MemberChangeAttachment attachment = (MemberChangeAttachment) notification.getAttachment();
            team.setOwner(attachment.getTargets().get(0));
            team.setUpdateTime(notification.getTime());
            team.setMyTeam(1);
            SuperTeamManager.saveTeam(team, getSourceTag());
        }
    }

    /**
     * Changes member rows for three attachment kinds, checked in order: leave, mute, then member
     * change, so the first matching kind wins. Each first moves the team's member time tag to the
     * message time, then applies the change; other attachments change nothing.
     */
    protected void updateMembersByNotify(IMMessageImpl message) {
        String sessionId = message.getSessionId();
        long messageTime = message.getTime();

        if (message.getAttachment() instanceof LeaveTeamAttachment) {
            SuperTeamDBHelper.updateTeamMemberTimeTag(message.getSessionId(), message.getTime());
            String account = message.getFromAccount();
            // On leave, the sender is the member removed.
            SuperTeamManager.removeMember(message.getSessionId(), account, getSourceTag());
        } else if (message.getAttachment() instanceof MuteMemberAttachment) {
            MuteMemberAttachment attachment = (MuteMemberAttachment) message.getAttachment();
            SuperTeamDBHelper.updateTeamMemberTimeTag(message.getSessionId(), message.getTime());
            // All targets get the same mute state from the attachment.
            SuperTeamManager.setMutes(sessionId, attachment.getTargets(), attachment.isMute(), getSourceTag());
        } else if (message.getAttachment() instanceof MemberChangeAttachment) {
            SuperTeamDBHelper.updateTeamMemberTimeTag(message.getSessionId(), message.getTime());
            MemberChangeAttachment attachment = (MemberChangeAttachment) message.getAttachment();
            // 按通知类型的序号分支
            switch (attachment.getType().getValue()) {
                // The NotificationType values: invite 40, kick 41, change owner 45, add manager 46,
                // remove manager 47, apply pass 49, invite accept 50.
                case 40:
                case 49:
                    // Invite and apply-pass record the sender as inviter of each new member.
                    addMembers(sessionId, messageTime, attachment, message.getFromAccount());
                    break;
                case 41:
                    removeMembers(sessionId, attachment.getTargets());
                    break;
                case 45:
                    // Owner change demotes the sender to normal, then raises the first target to
                    // owner; either step is skipped if that member is not stored.
                    setMemberType(sessionId, message.getFromAccount(), TeamMemberType.Normal);
                    setMemberType(sessionId, attachment.getTargets().get(0), TeamMemberType.Owner);
                    break;
                case 50:
                    ArrayList<String> targets = attachment.getTargets();
                    // On invite accept the inviter is the first target, or null when there are no
                    // targets.
                    addMembers(sessionId, messageTime,
                            attachment, targets !=
                                    null && targets.size() > 0 ? targets.get(0) : null);
                    break;
                case 47:
                    setMembersType(sessionId, attachment.getTargets(), TeamMemberType.Normal);
                    break;
                case 46:
                    setMembersType(sessionId, attachment.getTargets(), TeamMemberType.Manager);
                    break;
            }
        }
    }

    /**
     * Loads one member and saves it with the new type; an unknown member is left alone.
     */
    private void setMemberType(String sessionId, String account, TeamMemberType type) {
        TeamMember teamMember = SuperTeamDBHelper.queryTeamMember(sessionId, account);
        if (teamMember != null) {
            teamMember.setMemberType(type);
            SuperTeamManager.saveMember(teamMember, getSourceTag());
        }

    }

    /**
     * Null targets mean no change. Unknown accounts are skipped, and the rest are saved in one
     * call, which may get an empty list.
     */
    private void setMembersType(String sessionId, List<String> targets, TeamMemberType type) {
        if (targets == null) {
            return;
        }
        ArrayList<TeamMember> members = new ArrayList<>(targets.size());
        for (String account : targets) {
            TeamMember teamMember = SuperTeamDBHelper.queryTeamMember(sessionId, account);
            if (teamMember != null) {
                teamMember.setMemberType(type);
                members.add(teamMember);
            }
        }
        SuperTeamManager.saveMembers(members, getSourceTag());
    }

    /**
     * Builds one normal member per target, all stamped with the message time and the given
     * inviter, and saves them together.
     */
    private void addMembers(String teamId, long timeTag, MemberChangeAttachment attachment, String inviter) {

        ArrayList<TeamMember> members = new ArrayList<>();
        ArrayList<String> targets = attachment.getTargets();
        for (String account : targets) {
            members.add(buildTeamMember(teamId, timeTag, account, inviter));
        }

        SuperTeamManager.saveMembers(members, getSourceTag());
    }

    protected TeamMember buildTeamMember(String teamId, long timeTag, String account, String inviter) {
        TeamMember member = new TeamMember();
        member.setTeamId(teamId);
        member.setAccount(account);
        member.setMemberType(TeamMemberType.Normal);
        member.setStatus(1);
        member.setTime(timeTag);
        member.setInviter(inviter);
        // When the new member is the current account, a member sync for the team is sent, starting
        // from the stored member time tag for that team.
        if (account.equals(NimCore.getCurrentAccount())) {
            MemberSyncRequest syncRequest = new MemberSyncRequest();
            syncRequest.setTeamId(teamId);
            syncRequest.setTime(UserConfig.getMemberTimeTag(teamId));
            RequestDispatcher.getInstance().send(syncRequest);
        }

        return member;
    }



    protected void onDismiss(IMMessageImpl notification) {
        // This call and the self-kick in onKicked differ only in the first flag passed to
        // updateTeamState.
        SuperTeamManager.updateTeamState(notification.getSessionId(), getSourceTag(), true, false);
    }

    protected void saveTeamInfo(IMMessageImpl notification) {
        // The attachment JSON is parsed down to data.tinfo; a missing key or bad JSON is caught
        // and logged, and then no team is saved.
        String json = notification.getAttachStr(false);
        try {
            SuperTeam team = SuperTeam.from(SuperTeamManager.parseTeamInfo(new JSONObject(json).getJSONObject("data").getJSONObject("tinfo")));
            team.setMyTeam(1);
            team.setUpdateTime(notification.getTime());
            SuperTeamManager.saveTeam(team, getSourceTag());
        } catch (Exception e) {
            NimLog.log("team", "save team info by notify error: " + e.getMessage());
        }
    }

    /**
     * If the current account is among the targets, the team state is updated and true is returned.
     * Otherwise the stored member count drops by the number of targets and false is returned.
     */
    protected boolean onKicked(IMMessageImpl notification) {
        String superTeamId = notification.getSessionId();
        MemberChangeAttachment attachment = (MemberChangeAttachment) notification.getAttachment();
        List<String> accounts = attachment.getTargets();
        // 判断被踢的成员是 “自己” 还是 “其他人”。
        boolean selfKicked = false;
        for (String account : accounts) {
            if (account.equals(NimCore.getCurrentAccount())) {
                selfKicked = true;
                break;
            }
        }
        if (selfKicked) {
            SuperTeamManager.updateTeamState(superTeamId, getSourceTag(), false, false);
            return true;
        } else {
            SuperTeam team = SuperTeamDBHelper.querySuperTeam(superTeamId);
            if (team != null) {
                // Example: a stored count of 120 with 3 kicked targets is saved as 117, stamped
                // with the notification time.
                team.setMemberCount(team.getMemberCount() - attachment.getTargets().size());
                team.setUpdateTime(notification.getTime());
                SuperTeamManager.saveTeam(team, getSourceTag());
            }
        }
        return false;
    }


    /**
     * Passes the parsed data.tinfo to updateTeamInfo for this session; parse errors are logged and
     * leave the team unchanged.
     */
    protected void onUpdateTeamInfo(IMMessageImpl notification) {
        String json = notification.getAttachStr(false);
        try {
            JSONObject tinfo = new JSONObject(json).getJSONObject("data").getJSONObject("tinfo");
            SuperTeamManager.updateTeamInfo(notification.getSessionId(), SuperTeamManager.parseTeamInfo(tinfo), getSourceTag());
        } catch (Exception e) {
            NimLog.log("team", "update team info by notify error: " + e.getMessage());
        }
    }

    /**
     * Every leave lowers the stored count by one; only when the leaver is the current account is
     * the team also unmarked as the user's.
     */
    protected void onLeave(IMMessageImpl notification) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(notification.getSessionId());
        if (team != null) {
            team.setMemberCount(team.getMemberCount() - 1);
            team.setUpdateTime(notification.getTime());
            if (notification.getFromAccount().equals(NimCore.getCurrentAccount())) {
                team.setMyTeam(0);
            }
            SuperTeamManager.saveTeam(team, getSourceTag());
        }
    }

    protected void removeMembers(String sessionId, ArrayList<String> targets) {
        SuperTeamManager.removeMembers(sessionId, targets, getSourceTag());
    }


    /**
     * When another account accepted, the stored count rises by one, so 10 becomes 11. When the
     * current account accepted, the team info from the attachment is saved instead, marking it as
     * the user's team.
     */
    protected void onInviteAccept(IMMessageImpl notification) {
        if (!notification.getFromAccount().equals(NimCore.getCurrentAccount())) {
            SuperTeam team = SuperTeamDBHelper.queryTeam(notification.getSessionId(), DatabaseHolder.getDatabase());
            if (team != null) {
                team.setMemberCount(team.getMemberCount() + 1);
                team.setUpdateTime(notification.getTime());
                SuperTeamManager.saveTeam(team, getSourceTag());
            }
        } else {
            saveTeamInfo(notification);
        }
    }

}
