/*
 * Round-trip checks between the request builders of QChatProtocolTransfer and the readers of the
 * model classes. Each case fills a param and builds the packet that the request would send. It
 * then reads a model back from that same packet and compares field by field. No server is
 * involved; Robolectric supplies the Android classes. The message case also checks that
 * QChatMessageInternalImpl.fromMessage carries role mentions from one message to another.
 */
package com.netease.nimlib.qchat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A model read from the packet the matching request builder writes gives back what was put in.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatModelPacketTest {

    @Test
    public void serverChannelAndCategoryReadBackFromTheirCreatePackets() {
        // The invite mode and the apply mode get different values, so the asserts can tell the two
        // fields apart if their tags were swapped.
        QChatCreateServerParam serverParam = new QChatCreateServerParam("srv", QChatInviteMode.AGREE_NEED_NOT, QChatApplyJoinMode.AGREE_NEED);
        serverParam.setIcon("icon");
        serverParam.setCustom("{\"a\":1}");
        QChatServerImpl server = QChatServerImpl.fromPacket(QChatProtocolTransfer.buildCreateServerPacket(serverParam));
        assertEquals("srv", server.getName());
        assertEquals("icon", server.getIcon());
        assertEquals("{\"a\":1}", server.getCustom());
        // The server model is compared through getValue, while the channel asserts below compare
        // enum constants directly.
        assertEquals(QChatInviteMode.AGREE_NEED_NOT.getValue(), server.getInviteMode());
        assertEquals(QChatApplyJoinMode.AGREE_NEED.getValue(), server.getApplyMode());

        QChatCreateChannelParam channelParam = new QChatCreateChannelParam(7, "chan", QChatChannelType.RTCChannel);
        channelParam.setTopic("topic");
        channelParam.setViewMode(QChatChannelMode.PRIVATE);
        // The category id is set as a long, and assertEquals below compares it with
        // Long.valueOf(9) by object equality.
        channelParam.setCategoryId(9L);
        channelParam.setVisitorMode(QChatVisitorMode.INVISIBLE);
        QChatChannelImpl channel = QChatChannelImpl.fromPacket(QChatProtocolTransfer.buildCreateChannelPacket(channelParam));
        assertEquals(7, channel.getServerId());
        assertEquals("chan", channel.getName());
        assertEquals("topic", channel.getTopic());
        assertEquals(QChatChannelType.RTCChannel, channel.getType());
        assertEquals(QChatChannelMode.PRIVATE, channel.getViewMode());
        assertEquals(Long.valueOf(9), channel.getCategoryId());
        assertEquals(QChatVisitorMode.INVISIBLE, channel.getVisitorMode());
        assertTrue(channel.isValid());

        QChatCreateChannelCategoryParam categoryParam = new QChatCreateChannelCategoryParam(7, "cat");
        categoryParam.setCustom("c");
        QChatChannelCategoryImpl category = QChatChannelCategoryImpl.fromPacket(QChatProtocolTransfer.buildCreateChannelCategoryPacket(categoryParam));
        assertEquals(7, category.getServerId());
        assertEquals("cat", category.getName());
        assertEquals("c", category.getCustom());
    }

    @Test
    public void messageReadsBackFromItsSendPacket() {
        QChatSendMessageParam param = new QChatSendMessageParam(3, 4, MsgTypeEnum.text);
        param.setBody("hello");
        // The message to encode is built from the param, and the uuid assert shows that fromParam
        // takes its uuid from the param.
        QChatMessageImpl sent = QChatMessageImpl.fromParam(param);
        ProtoPacket packet = QChatProtocolTransfer.buildMessagePacket(sent);
        QChatMessageImpl read = QChatMessageImpl.fromProperty(packet);
        assertEquals(3, read.getQChatServerId());
        assertEquals(4, read.getQChatChannelId());
        assertEquals(MsgTypeEnum.text, read.getMsgType());
        assertEquals(param.getUuid(), read.getUuid());
        assertEquals("hello", read.getContent());

        // a copy keeps the mentions of roles and of accounts through roles
        read.setMentionedRoleIdList(Arrays.asList(5L));
        read.setMentionedAccidListOfRole(Arrays.asList("ann"));
        // A second message from the same param is the target; fromMessage(read, copy) copies from
        // the first argument into the second, as the asserts show.
        QChatMessageImpl copy = QChatMessageImpl.fromParam(param);
        QChatMessageInternalImpl.fromMessage(read, copy);
        assertEquals(Arrays.asList(5L), copy.getMentionedRoleIdList());
        assertEquals(Arrays.asList("ann"), copy.getMentionedAccidListOfRole());
    }
}
