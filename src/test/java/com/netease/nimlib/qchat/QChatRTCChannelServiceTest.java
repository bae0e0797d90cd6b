/*
 * Exercises the RTC channel service as the logged-in user "alice", covering token requests, room
 * info update and read-back, and online member listing. Each test sends a request through the
 * service, waits for it with await, and checks the returned Outcome's status code and result. One
 * test seeds room membership with server.rtc.join, which skips the client service, so the member
 * query has someone to find.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelOnlineMembersParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelTokenParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatUpdateRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelInfoResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelOnlineMembersResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelTokenResult;
import com.netease.nimlib.qchat.inner.sdk.services.QChatRTCChannelService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

public class QChatRTCChannelServiceTest extends StandInTestBase {

    /**
     * Reassigned before each test by loginAlice, so every call goes out as "alice".
     */
    private QChatRTCChannelService rtc;

    @Before
    public void loginAlice() throws Exception {
        login("alice");
        rtc = NIMClient.getService(QChatRTCChannelService.class);
    }

    @Test
    public void eachTokenIsNewForTheSameUid() throws Exception {
        // Both requests use the same "device" param. The test expects two different tokens that
        // still carry the same uid.
        Outcome<QChatGetRTCChannelTokenResult> first = await(rtc.getRTCChannelToken(new QChatGetRTCChannelTokenParam("device")));
        Outcome<QChatGetRTCChannelTokenResult> second = await(rtc.getRTCChannelToken(new QChatGetRTCChannelTokenParam("device")));
        assertEquals(200, first.code);
        assertNotNull(first.result.getToken());
        assertNotEquals(first.result.getToken(), second.result.getToken());
        assertEquals(first.result.getUid(), second.result.getUid());
    }

    @Test
    public void roomInfoIsReadAsUpdated() throws Exception {
        // Room (1, 2) is read before any update and is expected to give 404. After the update, the
        // same pair is expected to return the stored limit of 5 and "alice" as creator.
        assertEquals(404, await(rtc.getRTCChannelRoomInfo(new QChatGetRTCChannelInfoParam(1, 2))).code);
        QChatRTCChannelInfo info = new QChatRTCChannelInfo();
        info.setLimit(5);
        info.setAudio(1);
        assertEquals(200, await(rtc.updateRTCChannelInfo(new QChatUpdateRTCChannelInfoParam(1, 2, info))).code);
        Outcome<QChatGetRTCChannelInfoResult> read = await(rtc.getRTCChannelRoomInfo(new QChatGetRTCChannelInfoParam(1, 2)));
        assertEquals(Integer.valueOf(5), read.result.getChannelInfo().getLimit());
        assertEquals("alice", read.result.getChannelInfo().getCreator());
    }

    @Test
    public void onlineMembersAreThoseInTheRoom() throws Exception {
        // Only room (1, 2) gets a member. Room (1, 3) is queried too and is expected to give an
        // empty list rather than a failure code.
        server.rtc.join(1, 2, "bob");
        Outcome<QChatGetRTCChannelOnlineMembersResult> members = await(rtc.getRTCChannelOnlineMembers(new QChatGetRTCChannelOnlineMembersParam(1, 2)));
        assertEquals(200, members.code);
        assertEquals("bob", members.result.getOnlineMembers().get(0).getAccid());
        Outcome<QChatGetRTCChannelOnlineMembersResult> other = await(rtc.getRTCChannelOnlineMembers(new QChatGetRTCChannelOnlineMembersParam(1, 3)));
        assertEquals(0, other.result.getOnlineMembers().size());
    }
}
