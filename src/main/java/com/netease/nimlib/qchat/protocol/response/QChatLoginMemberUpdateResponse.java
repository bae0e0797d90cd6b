package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatLoginMember;

/**
 * The server tells the logged-in account's member state (service 25, command 18; the id is the
 * project's own): the timestamp of the update (long), then the member as a property (tag 1:
 * offline 1, online 0), as QChatUpdateSelfInfoRequest writes it.
 */
@ResponseId(serviceId = 25, commandId = "18")
public class QChatLoginMemberUpdateResponse extends MessageEvent {

    private long timestamp;

    private QChatLoginMember member;

    @Override
    public Unpack parse(Unpack body) throws Exception {
        // The timestamp comes before the property on the wire, so it is popped first.
        timestamp = body.popLong();
        // Only a tag 1 value of exactly 1 means offline; any other value is read as online.
        member = new QChatLoginMember(PackHelper.unpackProperty(body).getInt(1) == 1);
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public QChatLoginMember getMember() {
        return member;
    }
}
