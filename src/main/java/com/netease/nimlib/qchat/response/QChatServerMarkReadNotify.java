package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 服务器新提醒重置
 */
@ResponseId(serviceId = 25, commandId = "6")
public class QChatServerMarkReadNotify extends MessageEvent {

    private List<Long> successServerIds;
    private long timeTag;

    @Override
    public Unpack parseResponse(Unpack byteBufferBody) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(byteBufferBody);
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatServerMarkReadNotify begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "property", property);
            NimLog.info("************ QChatServerMarkReadNotify end ****************");
        }
        // The list is created before the try, so a missing or malformed field 1 leaves it empty
        // rather than null.
        successServerIds = new ArrayList<>();
        try {
            // Field 1 holds the ids as a JSON array string. For example, "[12,34]" gives [12, 34],
            // and optLong yields 0 for an element that is not a number.
            String ids = property.getString(1);
            JSONArray array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                successServerIds.add(array.optLong(i));
            }
        } catch (Exception e) {
            NimLog.error("QChatServerMarkReadNotify get successServerIds error " + e, e);
        }
        // Field 3 is read outside the try above, so a failure here is not caught by it.
        timeTag = property.getLong(3);
        return null;
    }

    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }

    public long getTimeTag() {
        return timeTag;
    }

}
