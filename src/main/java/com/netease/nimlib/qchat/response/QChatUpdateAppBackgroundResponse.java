package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "21")
public class QChatUpdateAppBackgroundResponse extends MessageEvent {
    /**
     * No payload is read from the body. Only the result code is logged.
     */
    @Override
    public Unpack parseResponse(Unpack body) throws Exception {

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatUpdateAppBackgroundResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(), "code = " + getCode());
            NimLog.info("************ QChatUpdateAppBackgroundResponse end ****************");
        }

        return null;
    }
}
