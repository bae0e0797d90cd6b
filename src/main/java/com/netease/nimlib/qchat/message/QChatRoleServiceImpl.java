/*
 * Implements QChatRoleService for server roles, channel roles, member roles, channel-category
 * roles and permission checks. Each method wraps its param in a request object and passes it to
 * the inherited sendRequest. Some pass the raw param, and others first convert it into a packet
 * with a QChatProtocolTransfer builder. createServerRole and six listing getters validate input
 * first. When the input is rejected, code 414 goes to the transaction from getTransaction and
 * nothing is sent. The class declares no fields, so calls share only what BaseService holds, and
 * every method returns null.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.AddChannelCategoryMemberRoleRequest;
import com.netease.nimlib.qchat.request.QChatAddChannelCategoryRoleRequest;
import com.netease.nimlib.qchat.request.AddChannelRoleRequest;
import com.netease.nimlib.qchat.request.AddMemberRoleRequest;
import com.netease.nimlib.qchat.request.AddMembersToServerRoleRequest;
import com.netease.nimlib.qchat.request.CheckPermissionRequest;
import com.netease.nimlib.qchat.request.CheckPermissionsRequest;
import com.netease.nimlib.qchat.request.CreateServerRoleRequest;
import com.netease.nimlib.qchat.request.DeleteServerRoleRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoryMemberRolesRequest;
import com.netease.nimlib.qchat.request.GetChannelCategoryRolesRequest;
import com.netease.nimlib.qchat.request.GetChannelRolesRequest;
import com.netease.nimlib.qchat.request.GetExistingAccidsInServerRoleRequest;
import com.netease.nimlib.qchat.request.GetExistingAccidsOfMemberRolesRequest;
import com.netease.nimlib.qchat.request.GetExistingChannelRolesByServerRoleIdsRequest;
import com.netease.nimlib.qchat.request.GetExistingServerRolesByAccidsRequest;
import com.netease.nimlib.qchat.request.MemberRolesRequest;
import com.netease.nimlib.qchat.request.MembersFromServerRoleRequest;
import com.netease.nimlib.qchat.request.ServerRolesByAccidRequest;
import com.netease.nimlib.qchat.request.ServerRolesRequest;
import com.netease.nimlib.qchat.request.RemoveChannelCategoryMemberRoleRequest;
import com.netease.nimlib.qchat.request.RemoveChannelCategoryRoleRequest;
import com.netease.nimlib.qchat.request.RemoveChannelRoleRequest;
import com.netease.nimlib.qchat.request.QChatRemoveMemberRoleRequest;
import com.netease.nimlib.qchat.request.QChatRemoveMembersFromServerRoleRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelCategoryMemberRoleRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelCategoryRoleRequest;
import com.netease.nimlib.qchat.request.QChatUpdateChannelRoleRequest;
import com.netease.nimlib.qchat.request.QChatUpdateMemberRoleRequest;
import com.netease.nimlib.qchat.request.UpdateServerRolePrioritiesRequest;
import com.netease.nimlib.qchat.request.UpdateServerRoleRequest;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionsParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsInServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsOfMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelRolesByServerRoleIdsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingServerRolesByAccidsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRolePrioritiesParam;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionResult;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionsResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsInServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsOfMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelRolesByServerRoleIdsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingServerRolesByAccidsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRolePrioritiesResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRoleResult;

public class QChatRoleServiceImpl extends BaseService implements QChatRoleService {

	@Override
	public InvocationFuture<QChatCreateServerRoleResult> createServerRole(QChatCreateServerRoleParam param) {
		// 只允许创建自定义角色，否则返回 414
		if (param.getType().getValue() >= QChatRoleType.CUSTOM.getValue()) {
			// This is the only branch that reaches sendRequest, and the request is built from the
			// raw param without a QChatProtocolTransfer packet.
			sendRequest(new CreateServerRoleRequest(param));
		} else {
			// This rejection finishes the transaction directly with code 414 and complete(). The
			// list methods below use writeInt for the same code.
			getTransaction().setResultCode(414).complete();
		}
		return null;
	}

	@Override
	public InvocationFuture<Void> deleteServerRole(QChatDeleteServerRoleParam param) {
		// Delete, update and priority changes for server roles do no local validation here and
		// send the raw param as given.
		sendRequest(new DeleteServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateServerRoleResult> updateServerRole(QChatUpdateServerRoleParam param) {
		sendRequest(new UpdateServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateServerRolePrioritiesResult> updateServerRolePriorities(QChatUpdateServerRolePrioritiesParam param) {
		sendRequest(new UpdateServerRolePrioritiesRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetServerRolesResult> getServerRoles(QChatGetServerRolesParam param) {
		// The null check must come before param.getLimit() below, which would otherwise throw. A
		// null param gets 414 written to the transaction and the method returns without sending.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		// limit is a boxed Integer, so null passes, as do 0 and any positive value. Only a
		// negative value such as -1 is rejected with 414 before any request is built.
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		// Reached only when param is non-null and limit is null or non-negative.
		sendRequest(new ServerRolesRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatAddChannelRoleResult> addChannelRole(QChatAddChannelRoleParam param) {
		// Add, remove and update for channel roles send the raw param with no null or limit check.
		sendRequest(new AddChannelRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<Void> removeChannelRole(QChatRemoveChannelRoleParam param) {
		sendRequest(new RemoveChannelRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateChannelRoleResult> updateChannelRole(QChatUpdateChannelRoleParam param) {
		sendRequest(new QChatUpdateChannelRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetChannelRolesResult> getChannelRoles(QChatGetChannelRolesParam param) {
		// Same two guards as getServerRoles, in the same order. The null test protects the
		// getLimit call, and a negative limit writes 414 without sending.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		sendRequest(new GetChannelRolesRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatAddMemberRoleResult> addMemberRole(QChatAddMemberRoleParam param) {
		// Add, remove and update for member roles pass the raw param straight to their request
		// objects.
		sendRequest(new AddMemberRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<Void> removeMemberRole(QChatRemoveMemberRoleParam param) {
		sendRequest(new QChatRemoveMemberRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateMemberRoleResult> updateMemberRole(QChatUpdateMemberRoleParam param) {
		sendRequest(new QChatUpdateMemberRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetMemberRolesResult> getMemberRoles(QChatGetMemberRolesParam param) {
		// Unlike getChannelRoles, no null or limit guard runs here, so the param reaches
		// MemberRolesRequest exactly as the caller gave it.
		sendRequest(new MemberRolesRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatAddMembersToServerRoleResult> addMembersToServerRole(QChatAddMembersToServerRoleParam param) {
		// Adding and removing members of a server role both send the raw param with no local
		// checks.
		sendRequest(new AddMembersToServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatRemoveMembersFromServerRoleResult> removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam param) {
		sendRequest(new QChatRemoveMembersFromServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetMembersFromServerRoleResult> getMembersFromServerRole(QChatGetMembersFromServerRoleParam param) {
		// Guarded the same way as the other listing getters. For example, a param with limit -5
		// writes 414 to the transaction, and MembersFromServerRoleRequest is never created.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		sendRequest(new MembersFromServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetServerRolesByAccidResult> getServerRolesByAccid(QChatGetServerRolesByAccidParam param) {
		// Null param and negative limit both end with 414 here. A limit of null or 0 falls through
		// to ServerRolesByAccidRequest.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		sendRequest(new ServerRolesByAccidRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetExistingServerRolesByAccidsResult> getExistingServerRolesByAccids(QChatGetExistingServerRolesByAccidsParam param) {
		// This and the next three GetExisting methods take no guard and send the raw param.
		sendRequest(new GetExistingServerRolesByAccidsRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetExistingAccidsInServerRoleResult> getExistingAccidsInServerRole(QChatGetExistingAccidsInServerRoleParam param) {
		sendRequest(new GetExistingAccidsInServerRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetExistingChannelRolesByServerRoleIdsResult> getExistingChannelRolesByServerRoleIds(
			QChatGetExistingChannelRolesByServerRoleIdsParam param) {
		sendRequest(new GetExistingChannelRolesByServerRoleIdsRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetExistingAccidsOfMemberRolesResult> getExistingAccidsOfMemberRoles(QChatGetExistingAccidsOfMemberRolesParam param) {
		sendRequest(new GetExistingAccidsOfMemberRolesRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatCheckPermissionResult> checkPermission(QChatCheckPermissionParam param) {
		// The permission check is converted to a packet by QChatProtocolTransfer before being
		// wrapped, unlike the server-role calls above.
		sendRequest(new CheckPermissionRequest(QChatProtocolTransfer.buildCheckPermissionPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatAddChannelCategoryRoleResult> addChannelCategoryRole(QChatAddChannelCategoryRoleParam param) {
		// Adding a category role goes through buildAddChannelCategoryRolePacket, so the request
		// object receives a packet, not the param.
		sendRequest(new QChatAddChannelCategoryRoleRequest(QChatProtocolTransfer.buildAddChannelCategoryRolePacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<Void> removeChannelCategoryRole(QChatRemoveChannelCategoryRoleParam param) {
		// This one passes the raw param, while add and update for category roles go through
		// QChatProtocolTransfer.
		sendRequest(new RemoveChannelCategoryRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateChannelCategoryRoleResult> updateChannelCategoryRole(QChatUpdateChannelCategoryRoleParam param) {
		// Update for category roles is also converted to a packet first.
		sendRequest(new QChatUpdateChannelCategoryRoleRequest(QChatProtocolTransfer.buildUpdateChannelCategoryRolePacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetChannelCategoryRolesResult> getChannelCategoryRoles(QChatGetChannelCategoryRolesParam param) {
		// The guards run before buildGetChannelCategoryRolesPacket, so the packet builder never
		// receives a null param or a negative limit from this method.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		// Conversion to a packet happens only after both guards pass.
		sendRequest(new GetChannelCategoryRolesRequest(QChatProtocolTransfer.buildGetChannelCategoryRolesPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatAddChannelCategoryMemberRoleResult> addChannelCategoryMemberRole(QChatAddChannelCategoryMemberRoleParam param) {
		// Adding a category member role converts the param to a packet before building the
		// request.
		sendRequest(new AddChannelCategoryMemberRoleRequest(QChatProtocolTransfer.buildAddChannelCategoryMemberRolePacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<Void> removeChannelCategoryMemberRole(QChatRemoveChannelCategoryMemberRoleParam param) {
		// Like removeChannelCategoryRole, this remove call skips QChatProtocolTransfer and hands
		// the raw param to its request, while its add and update siblings convert first.
		sendRequest(new RemoveChannelCategoryMemberRoleRequest(param));
		return null;
	}

	@Override
	public InvocationFuture<QChatUpdateChannelCategoryMemberRoleResult> updateChannelCategoryMemberRole(QChatUpdateChannelCategoryMemberRoleParam param) {
		// Update for category member roles is converted to a packet through QChatProtocolTransfer.
		sendRequest(new QChatUpdateChannelCategoryMemberRoleRequest(QChatProtocolTransfer.buildUpdateChannelCategoryMemberRolePacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetChannelCategoryMemberRolesResult> getChannelCategoryMemberRoles(QChatGetChannelCategoryMemberRolesParam param) {
		// Same null-then-limit guard as the other listing getters, written as two separate early
		// returns that each write 414.
		if (param == null) {
			writeInt(getTransaction(), 414);
			return null;
		}

		Integer limit = param.getLimit();
		if (limit != null && limit < 0) {
			writeInt(getTransaction(), 414);
			return null;
		}

		// The packet is built only after both guards pass, mirroring getChannelCategoryRoles.
		sendRequest(new GetChannelCategoryMemberRolesRequest(QChatProtocolTransfer.buildGetChannelCategoryMemberRolesPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatCheckPermissionsResult> checkPermissions(QChatCheckPermissionsParam param) {
		// The multi-permission check mirrors checkPermission: the param is converted to a packet
		// first, with no local validation.
		sendRequest(new CheckPermissionsRequest(QChatProtocolTransfer.buildCheckPermissionsPacket(param)));
		return null;
	}
}
