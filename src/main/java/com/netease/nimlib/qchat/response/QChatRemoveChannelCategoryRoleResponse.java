/*
 * Handles the reply to removing a role from a channel category, tagged with service 24 and command
 * 84. It reads no payload and logs the header's ids and result code only when a header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "84")
public class QChatRemoveChannelCategoryRoleResponse extends MessageEvent {

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatRemoveChannelCategoryRoleResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatRemoveChannelCategoryRoleResponse end ****************");
        }

        // No fields are set and null is returned, so nothing from the reply is stored on the
        // event.
        return null;
    }
}
