/*
 * Models one invite or apply record of a server. fromPacket copies only the tags that are present,
 * so missing ones leave enums and strings null and longs at 0. It then derives the typed data
 * object from the raw JSON string in tag 9. That derivation reads back getDataJson, so it must run
 * after all tags have been copied.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyRecord;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;

public class QChatInviteApplyRecordImpl implements QChatInviteApplyRecord {

    private String accid;

    private QChatInviteApplyRecordType type;

    private long serverId;

    private QChatInviteApplyRecordStatus status;

    private long requestId;

    private long createTime;

    private long updateTime;

    private long expireTime;

    /**
     * Parsed view of dataJson, built by QChatInviteRecordDataImpl.fromRecord; null when tag 9 is
     * absent or empty.
     */
    private QChatInviteApplyRecordData data;

    /**
     * Raw JSON text from tag 9, kept alongside data and read by fromRecord.
     */
    private String dataJson;

    private long recordId;

    public QChatInviteApplyRecordImpl() {
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public QChatInviteApplyRecordType getType() {
        return type;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public QChatInviteApplyRecordStatus getStatus() {
        return status;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public QChatInviteApplyRecordData getData() {
        return data;
    }

    /**
     * Not part of the interface; QChatInviteRecordDataImpl.fromRecord uses it to reach the raw
     * JSON.
     */
    public String getDataJson() {
        return dataJson;
    }

    @Override
    public long getRecordId() {
        return recordId;
    }

    /**
     * There is no null check, so a null packet throws at the first has() call.
     */
    public static QChatInviteApplyRecordImpl fromPacket(ProtoPacket packet) {
        QChatInviteApplyRecordImpl impl = new QChatInviteApplyRecordImpl();

        if (packet.has(1)) {
            impl.accid = packet.getString(1);
        }

        if (packet.has(2)) {
            impl.type = QChatInviteApplyRecordType.typeOfValue(packet.getInt(2));
        }

        if (packet.has(3)) {
            impl.serverId = packet.getLong(3);
        }

        if (packet.has(4)) {
            impl.status = QChatInviteApplyRecordStatus.typeOfValue(packet.getInt(4));
        }

        if (packet.has(5)) {
            impl.requestId = packet.getLong(5);
        }

        if (packet.has(6)) {
            impl.createTime = packet.getLong(6);
        }

        if (packet.has(7)) {
            impl.updateTime = packet.getLong(7);
        }

        if (packet.has(8)) {
            impl.expireTime = packet.getLong(8);
        }

        if (packet.has(9)) {
            impl.dataJson = packet.getString(9);
        }

        if (packet.has(10)) {
            impl.recordId = packet.getLong(10);
        }

        // Must stay after the tag 9 copy, because fromRecord reads dataJson through getDataJson.
        // Moving it earlier would always give null data.
        impl.data = QChatInviteRecordDataImpl.fromRecord(impl);

        return impl;
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name, and dataJson is left out; only the
        // parsed data appears.
        return "QChatInviteApplyHistoryRecord{" +
                "accid='" + accid + '\'' +
                ", type=" + type +
                ", serverId=" + serverId +
                ", status=" + status +
                ", requestId=" + requestId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", expireTime=" + expireTime +
                ", data='" + data + '\'' +
                ", recordId=" + recordId +
                '}';
    }


}
