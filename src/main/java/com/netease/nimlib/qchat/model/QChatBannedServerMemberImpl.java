/*
 * Read-only view of a member banned from a server, built through fromPacket; with no setters, the
 * decoded values stay fixed once set.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

public class QChatBannedServerMemberImpl implements QChatBannedServerMember {

    private long serverId;
    private String accid;
    private String custom;
    private long banTime;
    private boolean valid;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public String getCustom() {
        return custom;
    }

    @Override
    public long getBanTime() {
        return banTime;
    }

    @Override
    public boolean isValid() {
        return valid;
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
     * Reads tags 1, 3, 4, 5, 7 and 8 straight into fields; tag 2 is not read. The valid flag is
     * true when tag 6 is missing. When tag 6 is present, only the integer 0 gives false, so 1, 2
     * or -1 all give true.
     */
    public static QChatBannedServerMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }

        QChatBannedServerMemberImpl result = new QChatBannedServerMemberImpl();

        result.serverId = packet.getLong(1);
        result.accid = packet.getString(3);
        result.custom = packet.getString(4);
        result.banTime = packet.getLong(5);
        if(packet.has(6)){
            result.valid = packet.getInt(6) == 0 ? false : true;
        }else {
            result.valid = true;
        }
        result.createTime   = packet.getLong(7);
        result.updateTime   = packet.getLong(8);
        return result;
    }
}
