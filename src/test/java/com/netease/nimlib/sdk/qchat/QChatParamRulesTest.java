/*
 * Checks, without a server, the isValid rules of the QChat param classes and the value lookups of
 * the QChat enums. Each valid case is paired with one that changes a single argument, so the
 * failing field is known. The changed arguments are an empty string, a zero id, a null type or
 * list, an empty list, a negative limit and an undefined search type. The last test round-trips
 * every enum constant through its value and shows how unknown values are treated: null for the
 * channel type, FOLLOW for the visitor mode.
 */
package com.netease.nimlib.sdk.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatSearchServerTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.param.QChatBanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatEnterServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatJoinByInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeAllChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelAsVisitorParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The local rules the QChat calls rest on: which params are valid, and the enum values the protocol
 * carries.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatParamRulesTest {

    @Test
    public void paramsNeedTheirIdsTextsAndLists() {
        assertTrue(new QChatLoginParam("app", "acc", "token", QChatAuthType.DEFAULT).isValid());
        // An empty first argument is refused, and so is a null auth type on the next line.
        assertFalse(new QChatLoginParam("", "acc", "token", QChatAuthType.DEFAULT).isValid());
        assertFalse(new QChatLoginParam("app", "acc", "token", null).isValid());

        assertTrue(new QChatJoinByInviteCodeParam(1, "code").isValid());
        // A server id of 0 counts as missing.
        assertFalse(new QChatJoinByInviteCodeParam(0, "code").isValid());
        assertFalse(new QChatJoinByInviteCodeParam(1, "").isValid());

        assertTrue(new QChatBanServerMemberParam(1, "acc").isValid());
        assertFalse(new QChatBanServerMemberParam(1, null).isValid());

        assertTrue(new QChatEnterServerAsVisitorParam(Collections.singletonList(1L)).isValid());
        assertFalse(new QChatEnterServerAsVisitorParam(Collections.<Long>emptyList()).isValid());

        // Invalid when the first argument is null, even though the list is not empty.
        assertFalse(new QChatSubscribeAllChannelParam(null, Collections.singletonList(1L)).isValid());
        assertFalse(new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.SUB, null).isValid());
    }

    @Test
    public void pagedParamsRefuseANegativeLimitAndSearchNeedsAType() {
        QChatGetMentionedMeMessagesParam mentioned = new QChatGetMentionedMeMessagesParam(1, 2);
        assertTrue(mentioned.isValid());
        // A limit of -1 makes the otherwise valid param invalid.
        mentioned.setLimit(-1);
        assertFalse(mentioned.isValid());

        assertTrue(new QChatSearchServerByPageParam("key", QChatSearchServerTypeEnum.square).isValid());
        // The undefined search type is refused even with a key; the next line refuses an empty key
        // with a valid type.
        assertFalse(new QChatSearchServerByPageParam("key", QChatSearchServerTypeEnum.undefined).isValid());
        assertFalse(new QChatSearchServerByPageParam("", QChatSearchServerTypeEnum.square).isValid());
    }

    @Test
    public void enumValuesReadBackAndUnknownValuesFallBack() {
        // Every constant must map back to itself, which would fail if two constants shared a
        // value.
        for (QChatSubscribeType type : QChatSubscribeType.values()) {
            assertEquals(type, QChatSubscribeType.typeOfValue(type.getValue()));
        }
        for (QChatRoleResource resource : QChatRoleResource.values()) {
            assertEquals(resource, QChatRoleResource.getByValue(resource.value()));
        }
        assertEquals(QChatChannelType.RTCChannel, QChatChannelType.typeOfValue(QChatChannelType.RTCChannel.getValue()));
        // An unknown value gives null for the channel type, so callers must check for null; the
        // visitor mode instead falls back to FOLLOW.
        assertNull(QChatChannelType.typeOfValue(-5));
        assertEquals(QChatVisitorMode.FOLLOW, QChatVisitorMode.typeOfValue(-5));
    }
}
