package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.CommandInfo;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.ByteBufferBody;

/**
 * Result of removing a member role from a channel category. The body is never read, and only the
 * result code is logged when a header is present.
 */
@CommandInfo(service = 24, command = "88")
public class QChatRemoveChannelCategoryMemberRoleResponse extends MessageEvent {

    @Override
    public ByteBufferBody handleResponse(ByteBufferBody body) throws Exception {

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatRemoveChannelCategoryMemberRoleResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatRemoveChannelCategoryMemberRoleResponse end ****************");
        }

        return null;
    }
}
