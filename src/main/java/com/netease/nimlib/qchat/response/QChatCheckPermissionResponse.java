/*
 * Decodes a single-permission check reply. The body is one boolean read straight from the buffer,
 * with no property packet, and it is logged with the result code.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 检查用户是否具有指定权限
 */
@ResponseId(serviceId = 24, commandId = "82")
public class QChatCheckPermissionResponse extends MessageEvent {

    /**
     * False both when the check says no and before parseResponse runs.
     */
    private boolean hasPermission;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Read before the log block, so the logged value is the parsed one.
        hasPermission = byteBuf.readBool();
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatCheckPermissionResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "hasPermission = " + hasPermission);
            NimLog.logLine("************ QChatCheckPermissionResponse end ****************");
        }
        return null;
    }

    public boolean getHasPermission() {
        return hasPermission;
    }
}
