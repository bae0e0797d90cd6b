/*
 * Handles a pushed login notice whose body is an int type followed by one property packet. Both
 * are logged when a header is present. The packet is then decoded into a client object, and the
 * type and client are exposed through getters once handleResponse has run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatClientImpl;

@ResponseId(serviceId = 24, commandId = "8")
public class QChatMultiSpotLoginNotify extends MessageEvent {
    /**
     * Raw type value read from the body, passed through without interpretation in this class.
     */
    private int type;
    /**
     * Client details decoded from the property packet that follows the type.
     */
    private QChatClientImpl loginInfo;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        // The int must be read before the packet, because the reads take values from the body in
        // this order.
        type = body.readInt();
        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatMultiSpotLoginNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "type = " + type);
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatMultiSpotLoginNotify end ****************");
        }

        loginInfo = QChatClientImpl.fromPacket(property);

        return null;
    }

    public int getType() {
        return type;
    }

    public QChatClientImpl getLoginInfo() {
        return loginInfo;
    }

}
