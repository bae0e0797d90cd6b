/*
 * Implements the four real-time audio/video channel calls of QChatRTCChannelService. Each method
 * turns its param into a packet with a QChatProtocolTransfer builder, wraps that packet in the
 * matching request object and hands it to the sendRequest inherited from BaseService. None of them
 * checks its param, keeps state of its own or needs a call order, and each returns null.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.RTCChannelOnlineRoomMembersRequest;
import com.netease.nimlib.qchat.request.RTCChannelRoomInfoRequest;
import com.netease.nimlib.qchat.request.RTCChannelRoomTokenRequest;
import com.netease.nimlib.qchat.request.QChatUpdateRTCChannelRoomInfoRequest;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelOnlineMembersParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelTokenParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatUpdateRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelInfoResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelOnlineMembersResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelTokenResult;
import com.netease.nimlib.qchat.inner.sdk.services.QChatRTCChannelService;
import com.netease.nimlib.sdk.InvocationFuture;

/** 实时音视频频道 */
public class QChatRTCChannelServiceImpl extends BaseService implements QChatRTCChannelService {

	@Override
	public InvocationFuture<QChatGetRTCChannelTokenResult> getRTCChannelToken(QChatGetRTCChannelTokenParam param) {
		// The packet is built before the request object, so anything the token packet builder
		// throws stops the call before sendRequest runs.
		sendRequest(new RTCChannelRoomTokenRequest(QChatProtocolTransfer.buildGetRtcChannelTokenPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<Void> updateRTCChannelInfo(QChatUpdateRTCChannelInfoParam param) {
		// Declared as InvocationFuture<Void>, so unlike the three getters this update has no
		// result type tied to it.
		sendRequest(new QChatUpdateRTCChannelRoomInfoRequest(QChatProtocolTransfer.buildUpdateRtcChannelInfoPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetRTCChannelInfoResult> getRTCChannelRoomInfo(QChatGetRTCChannelInfoParam param) {
		// The method is named getRTCChannelRoomInfo, but it builds a GetRTCChannelInfo packet.
		sendRequest(new RTCChannelRoomInfoRequest(QChatProtocolTransfer.buildGetRtcChannelInfoPacket(param)));
		return null;
	}

	@Override
	public InvocationFuture<QChatGetRTCChannelOnlineMembersResult> getRTCChannelOnlineMembers(QChatGetRTCChannelOnlineMembersParam param) {
		// The param goes straight to the packet builder with no null check here, as in the other
		// three methods.
		sendRequest(new RTCChannelOnlineRoomMembersRequest(QChatProtocolTransfer.buildGetRtcChannelOnlineMembersPacket(param)));
		return null;
	}
}
