/*
 * Handles a paged message-search reply. After the cursor-page superclass handles the body, a count
 * and that many property packets are read. Each packet is kept raw for logging and also decoded
 * into a message. Only the decoded messages stay on the event; the raw list exists just for the
 * log call.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "94")
public class QChatSearchMsgByPageResponse extends CursorPageResponse {
    /**
     * Decoded messages in body order; empty, not null, when the count is 0.
     */
    private List<QChatMessage> messageList;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {
        // The superclass is handed the body first, so anything it reads comes before the count
        // read on the next line.
        super.handleResponse(body);
        int listNum = body.readSize();

        // The two lists grow in step, so index i of each refers to the same packet; propertyList
        // is local and dropped after logging.
        List<ProtoPacket> propertyList = new ArrayList<>();
        messageList = new ArrayList<>();
        for (int i = 0; i < listNum; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            propertyList.add(property);
            messageList.add(QChatMessageImpl.fromProperty(property));
        }

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatSearchMsgByPageResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(pushPacket.getServiceId(), pushPacket.getCommandId(), "msgList", propertyList);

            NimLog.logLine("************ QChatSearchMsgByPageResponse end ****************");
        }

        return null;
    }

    public List<QChatMessage> getMessageList() {
        return messageList;
    }
}
