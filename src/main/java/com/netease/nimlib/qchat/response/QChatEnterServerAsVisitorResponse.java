/*
 * Decodes the reply to entering servers as a visitor. The body is a single string, not a property
 * packet, holding a JSON array of numeric ids. parseResponse logs the raw string, then parses it
 * into a list of longs returned by getFailedIds.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 以游客身份进入服务器
 */
@ResponseId(serviceId = 25, commandId = "10")
public class QChatEnterServerAsVisitorResponse extends MessageEvent {

    /**
     * Never null after parseResponse; empty when the string is empty or null.
     */
    private List<Long> failedIds;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        String failedIdsJson = byteBuf.readString();
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatEnterServerAsVisitorResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "failedIds = " + failedIdsJson);
            NimLog.logLine("************ QChatEnterServerAsVisitorResponse end ****************");
        }
        failedIds = new ArrayList<>();
        // For example, [3,7] yields [3, 7]; malformed JSON throws JSONException out of
        // parseResponse.
        if (!TextUtils.isEmpty(failedIdsJson)) {
            JSONArray jsonArray = new JSONArray(failedIdsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                failedIds.add(jsonArray.getLong(i));
            }
        }
        return null;
    }

    public List<Long> getFailedIds() {
        return failedIds;
    }

}
