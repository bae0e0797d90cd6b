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

@ResponseId(serviceId = 25, commandId = "5")
public class QChatServerMarkReadResponse extends MessageEvent {

    private List<Long> successServerIds;
    private List<Long> failedServerIds;
    private long timeTag;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(body);
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatServerMarkReadResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "property", property);
            NimLog.info("************ QChatServerMarkReadResponse end ****************");
        }

        // Each id list is created before its own try, so a bad field leaves that list empty, never
        // null.
        successServerIds = new ArrayList<>();
        try {
            String ids = property.getString(1);
            JSONArray array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                // optLong turns a non-numeric entry into 0, so the list can contain 0 entries.
                successServerIds.add(array.optLong(i));
            }
        } catch (Exception e) {
            NimLog.error("QChatServerMarkReadResponse get successServerIds error " + e, e);
        }

        // Failed ids come from field 2 and are parsed in a separate try. A malformed field 1 then
        // cannot cost this list, and the reverse also holds.
        failedServerIds = new ArrayList<>();
        try {
            String ids = property.getString(2);
            JSONArray array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                failedServerIds.add(array.optLong(i));
            }
        } catch (Exception e) {
            NimLog.error("QChatServerMarkReadResponse get failedServerIds error " + e, e);
        }

        // Field 3 is read outside both try blocks.
        this.timeTag = property.getLong(3);
        return null;
    }

    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }

    public List<Long> getFailedServerIds() {
        return failedServerIds;
    }

    public long getTimeTag() {
        return timeTag;
    }

}
