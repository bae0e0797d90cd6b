/*
 * Decodes a commentator setting and its list of commentators. A header property packet comes
 * first, supplying an enabled flag, a tag and a level. Then a count and that many packets follow,
 * each built into a QChatCommentator from its tags 1 to 4. The response code is logged, not the
 * list, and four getters expose the decoded values.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatCommentator;

import java.util.ArrayList;
import java.util.List;

/**
 * 25-14
 * 获取评论者列表
 */
@ResponseId(serviceId = 25, commandId = "14")
public class GetCommentatorsResponse extends MessageEvent {

    /**
     * Derived from an integer tag: any non-zero value counts as enabled. For example, 2 gives true
     * and 0 gives false.
     */
    private boolean enabled;
    private String tag;
    private int level;
    /**
     * Null until parsed; holds commentators in wire order.
     */
    private List<QChatCommentator> commentators;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The header packet must be unpacked before the count, because it sits first in the body.
        ProtoPacket p = PackHelper.unpackProperty(body);
        enabled = p.getInteger(1) != 0;
        tag = p.getString(3);
        level = p.getInteger(4);

        // The count follows the header. Zero leaves an empty list.
        int size = body.readInt();
        commentators = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket cp = PackHelper.unpackProperty(body);
            String commRoomId = cp.getString(1);
            String replyRoomId = cp.getString(2);
            String operator = cp.getString(3);
            long createTime = cp.getLong(4);

            // The constructor takes the tag values in tag order 1, 2, 3, 4, matching the local
            // names above.
            QChatCommentator commentator = new QChatCommentator(commRoomId, replyRoomId, operator, createTime);
            commentators.add(commentator);
        }

        // Unlike most sibling responses, this log block has no null check and prints only the
        // result code, not the commentator list.
        NimLog.logLine("************ QChatGetCommentatorsResponse begin ****************");
        NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
        NimLog.logLine("************ QChatGetCommentatorsResponse end ****************");
        // Returns null; values are read through the getters below.
        return null;
    }

    public List<QChatCommentator> getCommentators() {
        return commentators;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }
}
