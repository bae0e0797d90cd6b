/*
 * Read-only push setting for an account, decoded by fromPacket. The dimension and push message
 * type are enums obtained from integer tags through their typeOfValue lookups.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatDimension;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

public class QChatUserPushConfigImpl implements QChatUserPushConfig {

    private String accid;
    private long serverId;
    private long channelId;
    private Long channelCategoryId;
    private QChatDimension dimension;
    private QChatPushMsgType pushMsgType;
    private long createTime;
    private long updateTime;

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public Long getChannelCategoryId() {
        return channelCategoryId;
    }

    @Override
    public QChatDimension getDimension() {
        return dimension;
    }

    @Override
    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns null for a null packet. Tag 2 is not read, and tags are read out of numeric order:
     * 1, 3 and 4, then 9, then 5 to 8.
     */
    public static QChatUserPushConfigImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }

        QChatUserPushConfigImpl result = new QChatUserPushConfigImpl();

        result.accid = packet.getString(1);
        result.serverId = packet.getLong(3);
        result.channelId = packet.getLong(4);
        // channelCategoryId is the only nullable id. It stays null unless tag 9 is present, so
        // callers can tell an absent category from one with id 0. channelId has no such check.
        if(packet.has(9)){
            result.channelCategoryId = packet.getLong(9);
        }
        result.dimension = QChatDimension.typeOfValue(packet.getInt(5));
        result.pushMsgType = QChatPushMsgType.typeOfValue(packet.getInt(6));
        result.createTime  = packet.getLong(7);
        result.updateTime  = packet.getLong(8);

        return result;
    }
}
