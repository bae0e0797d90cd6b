/*
 * Converts a successful reply about a server's invite and apply records into record objects and
 * reports them. Each ProtoPacket property goes through QChatInviteApplyRecordImpl.fromPacket. A
 * failed event, or one that is not the expected response type, gets a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatInviteApplyRecordImpl;
import com.netease.nimlib.qchat.response.GetInviteApplyHistoryByServerResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfServerResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取服务器下的入群记录
 */
public class GetInviteApplyRecordOfServerHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A successful event of the wrong type is reported as null rather than cast, which would
        // throw.
        if (!event.isSuccess() || !(event instanceof GetInviteApplyHistoryByServerResponse)) {
            notifyResult(event, null);
            return;
        }

        final ArrayList<ProtoPacket> properties = ((GetInviteApplyHistoryByServerResponse) event).getProperties();
        // The list is raw, which lets fromPacket's implementation objects pass straight into the
        // result constructor.
        final List records = new ArrayList<>(CollectionUtils.size(properties));

        CollectionUtils.forEach(properties, property -> {
            // One record is appended per visited packet; no packet is skipped or filtered here.
            records.add(QChatInviteApplyRecordImpl.fromPacket(property));
            return true;
        });

        notifyResult(event, new QChatGetInviteApplyRecordOfServerResult(records));
    }
}
