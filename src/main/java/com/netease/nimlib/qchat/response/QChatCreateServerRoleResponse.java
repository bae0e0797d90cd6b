/*
 * Decodes the reply to creating a server role. One property packet is unpacked, logged with the
 * result code when a push packet is attached, and converted into a server-role model. The getter
 * returns the concrete model type rather than an interface.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;

@ResponseId(serviceId = 24, commandId = "61")
public class QChatCreateServerRoleResponse extends MessageEvent {

    /**
     * Null until parseResponse has converted the property.
     */
    private QChatServerRoleImpl serverRole;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatCreateServerRoleResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatCreateServerRoleResponse end ****************");
        }
        // Conversion follows logging, so the raw property is logged even if fromPacket throws.
        serverRole = QChatServerRoleImpl.fromPacket(property);
        return null;
    }

    public QChatServerRoleImpl getServerRole() {
        return serverRole;
    }

}
