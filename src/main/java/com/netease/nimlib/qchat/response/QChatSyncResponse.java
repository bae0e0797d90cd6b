package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "19")
public class QChatSyncResponse extends MessageEvent {

    /**
     * 时间戳timeTag
     */
    private long timeTag;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The body carries only this long, and it is logged but not otherwise used in this class.
        timeTag = body.readLong();

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSyncResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "timetag = " + timeTag);
            NimLog.info("************ QChatSyncResponse end ****************");
        }

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
