package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatDndConfigImpl;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

@ResponseId(serviceId = 24, commandId = "30")
public class QChatSyncDndConfigNotify extends MessageEvent {

    /**
     * 免打扰设置结果
     */
    private QChatDndConfigImpl dndConfig;

    /**
     * 时间戳
     */
    private long timeTag;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        dndConfig = new QChatDndConfigImpl();
        ProtoPacket property = PackHelper.unpackProperty(body);
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSyncDndConfigNotify begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "property", property);
            NimLog.info("************ QChatSyncDndConfigNotify end ****************");
        }
        // Only the value 2 turns pushShowNoDetail on. Any other value turns it off.
        dndConfig.setPushShowNoDetail(property.getInt(1) == 2);
        // Only the value 1 turns no-disturb on.
        dndConfig.setNoDisturbOpen(property.getInt(2) == 1);
        // Fields 3 to 6 are copied as raw ints, with no range check.
        dndConfig.setNoDisturbStartTime(property.getInt(3));
        dndConfig.setNoDisturbEndTime(property.getInt(4));
        dndConfig.setPushStartTime(property.getInt(5));
        dndConfig.setPushEndTime(property.getInt(6));
        dndConfig.setPushMsgType(QChatPushMsgType.typeOfValue(property.getInt(7)));

        // The timeTag is a raw long that follows the packet in the body, so it must be read after
        // it. It is not part of the logged packet.
        timeTag = body.readLong();

        return null;
    }

    public QChatDndConfigImpl getDndConfig() {
        return dndConfig;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
