/*
 * Turns a successful reply about the current user's invite and apply records into record objects
 * and reports them in a result. Each raw ProtoPacket property is converted with
 * QChatInviteApplyRecordImpl.fromPacket. A failure, or an event of another type, is reported with
 * a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatInviteApplyRecordImpl;
import com.netease.nimlib.qchat.response.GetInviteApplyHistorySelfResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfSelfResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取自己的相关入群记录
 *
 */
public class GetInviteApplyRecordOfSelfHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // The instanceof check lets a successful event of an unexpected type fall through to a
        // null result instead of failing on the cast.
        if (!event.isSuccess() || !(event instanceof GetInviteApplyHistorySelfResponse)) {
            notifyResult(event, null);
            return;
        }

        final ArrayList<ProtoPacket> properties = ((GetInviteApplyHistorySelfResponse) event).getProperties();
        // The list is untyped, so it can hold the record implementations that fromPacket returns
        // and still be passed to the result constructor.
        final List records = new ArrayList<>(CollectionUtils.size(properties));

        CollectionUtils.forEach(properties, property -> {
            // Each packet visited is converted and appended, so the result holds one record per
            // visited property.
            records.add(QChatInviteApplyRecordImpl.fromPacket(property));
            return true;
        });

        notifyResult(event, new QChatGetInviteApplyRecordOfSelfResult(records));
    }
}
