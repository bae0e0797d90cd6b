/*
 * Turns each super team call into a request and answers the caller's transaction when the server
 * replies. Every public method fills in a request and passes it to send, with an optional Result.
 * send binds the request to the current transaction and queues it on the shared RequestDispatcher.
 * The response callback then replies with the result code and, only on success, the value the
 * Result reads.
 */
package com.netease.nimlib.superteam;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.CommitRequest;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;
import com.netease.nimlib.superteam.request.MemberSyncRequest;
import com.netease.nimlib.superteam.request.SessionAckRequest;
import com.netease.nimlib.superteam.request.SuperTeamMemberMuteRequest;
import com.netease.nimlib.superteam.request.SuperTeamCreateRequest;
import com.netease.nimlib.superteam.request.SuperTeamDismissRequest;
import com.netease.nimlib.superteam.request.SuperTeamInviteRequest;
import com.netease.nimlib.superteam.request.SuperTeamKickRequest;
import com.netease.nimlib.superteam.request.SuperTeamLeaveRequest;
import com.netease.nimlib.superteam.request.SuperTeamManagerRequest;
import com.netease.nimlib.superteam.request.SuperTeamMuteRequest;
import com.netease.nimlib.superteam.request.SuperTeamNameRequest;
import com.netease.nimlib.superteam.request.SuperTeamOwnerRequest;
import com.netease.nimlib.superteam.request.SuperTeamSettingRequest;
import com.netease.nimlib.transaction.TransactionService;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.superteam.request.SuperTeamAckRequest;
import com.netease.nimlib.superteam.request.SuperTeamAdminRequest;
import com.netease.nimlib.superteam.request.SuperTeamMemberQueryRequest;
import com.netease.nimlib.superteam.request.SuperTeamMessageRequest;
import com.netease.nimlib.superteam.request.SuperTeamQueryRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sends the super team requests over the IM link. The handler of each answer updates the local
 * tables (and replies, where it does); then the call is answered with the answer's code and, for
 * a create or a member query, what the local tables hold now.
 */
public class SuperTeamServiceImpl extends TransactionService implements SuperTeamService {

    /**
     * What a successful answer gives the caller, read after its handler ran.
     */
    private interface Result {
        /**
         * Called only for a successful answer, so an implementation may cast the event and read
         * what its handler stored; the value it returns becomes the reply's data.
         */
        Object of(MessageEvent event);
    }

    @Override
    public InvocationFuture<SuperTeam> createTeam(List<String> members, String extension) {
        SuperTeamCreateRequest request = new SuperTeamCreateRequest();
        request.setMembers(members);
        request.setExtra(extension);
        // The event is cast to SuperTeamCreateResponse, so the answer here must be of that type.
        // The answer's info supplies only the id; the team handed back is the row read from the
        // local table by that id, not the parsed info.
        return send(request, event -> SuperTeamDBHelper.querySuperTeam(SuperTeam.from(((SuperTeamCreateResponse) event).getTeamInfo()).getId()));
    }

    @Override
    public InvocationFuture<Void> dismissTeam(String teamId) {
        SuperTeamDismissRequest request = new SuperTeamDismissRequest();
        request.setTeamId(teamId);
        return send(request, null);
    }

    @Override
    public InvocationFuture<Void> addMembers(String teamId, List<String> accounts) {
        SuperTeamInviteRequest request = new SuperTeamInviteRequest();
        request.setTeamId(teamId);
        request.setAccounts(accounts);
        return send(request, null);
    }

    @Override
    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        SuperTeamKickRequest request = new SuperTeamKickRequest();
        request.setTeamId(teamId);
        request.setAccounts(accounts);
        return send(request, null);
    }

    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        SuperTeamLeaveRequest request = new SuperTeamLeaveRequest();
        request.setTeamId(teamId);
        return send(request, null);
    }

    @Override
    public InvocationFuture<Void> updateName(String teamId, String name) {
        return send(new SuperTeamNameRequest(teamId, name), null);
    }

    @Override
    public InvocationFuture<Void> transferTeam(String teamId, String account) {
        return send(new SuperTeamOwnerRequest(teamId, account, null, true), null);
    }

    @Override
    public InvocationFuture<Void> addManager(String teamId, String account) {
        return send(new SuperTeamManagerRequest(teamId, account, null, true), null);
    }

    @Override
    public InvocationFuture<Void> removeManager(String teamId, String account) {
        return send(new SuperTeamManagerRequest(teamId, account, null, false), null);
    }

    @Override
    public InvocationFuture<Void> muteMembers(String teamId, List<String> accounts, boolean mute) {
        return send(new SuperTeamMemberMuteRequest(teamId, accounts, mute), null);
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, int mute) {
        return send(new SuperTeamMuteRequest(teamId, mute), null);
    }

    @Override
    public InvocationFuture<Void> muteTeamNotification(String teamId, boolean mute) {
        // The current account is read at call time and sent along with the team id and the flag.
        return send(new SuperTeamSettingRequest(teamId, NimCore.getCurrentAccount(), mute), null);
    }

    /**
     * Asks for the members changed after the team's member time tag; they are stored before the
     * answer comes.
     */
    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(final String teamId) {
        MemberSyncRequest request = new MemberSyncRequest();
        request.setTeamId(teamId);
        // Only members changed after the stored time tag come back. teamId is final because the
        // Result lambda uses it after the answer to read that team's local members.
        request.setTime(UserConfig.getMemberTimeTag(teamId));
        return send(request, event -> SuperTeamDBHelper.queryMemberList(teamId));
    }

    @Override
    public InvocationFuture<Void> markSessionRead(String teamId, long time) {
        return send(new SessionAckRequest(teamId, time), null);
    }

    /**
     * Sends the message as the current account's, with a new client id and the time now unless
     * it has them.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessageImpl message) {
        // A client id or time the caller already set is kept. Only a null uuid gets a random one,
        // and only a zero time becomes System.currentTimeMillis().
        if (message.getUuid() == null) {
            message.setUuid(UUID.randomUUID().toString());
        }
        if (message.getTime() == 0) {
            message.setTime(System.currentTimeMillis());
        }
        // The sender and the session type are overwritten on every call, whatever the message
        // held.
        message.setFromAccount(NimCore.getCurrentAccount());
        message.setSessionType(SessionTypeEnum.SUPER_TEAM);
        // The session id is the team id and is passed in both id positions of the request.
        String teamId = message.getSessionId();
        return send(new SuperTeamMessageRequest(message, teamId, teamId, null, false, null), null);
    }

    @Override
    public InvocationFuture<SuperTeam> queryTeam(final String teamId) {
        // Shares its request class with joinTeam; false selects the query command, and the Result
        // reads the team row from the local table after the answer.
        return send(new SuperTeamQueryRequest(teamId, false), event -> SuperTeamDBHelper.querySuperTeam(teamId));
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMembersByAccount(List<String> accounts) {
        // Besides the accounts, the request carries the time of the call.
        return send(new SuperTeamMemberQueryRequest(accounts, System.currentTimeMillis()), null);
    }

    @Override
    public InvocationFuture<SuperTeam> joinTeam(final String teamId) {
        // Identical to queryTeam except for the join flag, which changes only the command; the
        // body and the local read stay the same.
        return send(new SuperTeamQueryRequest(teamId, true), event -> SuperTeamDBHelper.querySuperTeam(teamId));
    }

    /**
     * The extension travels as the ack data (empty when removed); the ack applies it here.
     */
    @Override
    public InvocationFuture<Void> updateExtension(String teamId, String extension) {
        // Example: a null extension puts "" at TAG_EXTENSION and builds the request with false,
        // while "x" puts "x" with true. The flag follows whether the argument is null, not whether
        // it is empty, so passing "" sends "" with true.
        ProtoPacket fields = new ProtoPacket();
        fields.put(SuperTeam.TAG_ID, teamId);
        fields.put(SuperTeam.TAG_EXTENSION, extension == null ? "" : extension);
        SuperTeamAckRequest request = new SuperTeamAckRequest(extension != null);
        request.setTeamId(teamId);
        request.setPacket(fields);
        return send(request, null);
    }

    @Override
    public InvocationFuture<List<TeamMember>> setManagers(String teamId, List<String> accounts, boolean manager) {
        // The accounts are copied into a new list before queuing, so later changes to the caller's
        // list do not reach the request; null stays null.
        return send(new SuperTeamAdminRequest(teamId, accounts == null ? null : new ArrayList<>(accounts), manager), null);
    }

    private <T> InvocationFuture<T> send(BizMessage request, final Result result) {
        // The transaction is fetched and attached before dispatch, and the callback captures it,
        // so the reply goes to this call's transaction.
        final Transaction transaction = getTransaction();
        request.setTransaction(transaction);
        RequestDispatcher.getInstance().send(new CommitRequest(request, TaskOption.DEFAULT) {
            @Override
            public void onResponse(MessageEvent event) {
                // The Result runs only when the answer succeeded and one was given. A failed
                // answer or a null Result leaves the data null, so no Result ever sees a failed
                // event.
                Object data = event.isSuccess() && result != null ? result.of(event) : null;
                // The code is set first, then the data, and reply() then answers the caller with
                // both.
                transaction.setResult(event.getResCode()).setResult(data).reply();
            }
        });
        return null;
    }
}
