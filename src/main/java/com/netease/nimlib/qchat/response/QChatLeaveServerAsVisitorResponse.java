/*
 * Decodes the reply to leaving servers as a visitor. The body is one string holding a JSON array
 * of the server ids that could not be left; it is logged raw and then parsed into a list of longs.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@ResponseId(serviceId = 25, commandId = "11")
public class QChatLeaveServerAsVisitorResponse extends MessageEvent{

    /**
     * Empty, not null, after parse when the string is null or empty.
     */
    private List<Long> failedServerIds;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        String failedServerIdsJson = unpack.popString();
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatLeaveServerAsVisitorResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            // Logging happens before the JSON parse, so the raw string is recorded even when
            // parsing throws.
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "failedServiceIds = " + failedServerIdsJson);
            NimLog.logLine("************ QChatLeaveServerAsVisitorResponse end ****************");
        }
        failedServerIds = new ArrayList<>();
        if (!TextUtils.isEmpty(failedServerIdsJson)) {
            // org.json throws JSONException out of parse if the string is not a JSON array or an
            // element is not a number. For example, "[101,202]" gives [101, 202].
            JSONArray json = new JSONArray(failedServerIdsJson);
            for (int i = 0; i < json.length(); i++) {
                failedServerIds.add(json.getLong(i));
            }
        }
        return null;
    }

    public List<Long> getFailedServerIds() {
        return failedServerIds;
    }
}
