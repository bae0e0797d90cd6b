/*
 * Sends the server id, category id and account taken from the param as three plain fields in a
 * fixed order, then logs each of them.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryMemberRoleParam;

public class RemoveChannelCategoryMemberRoleRequest extends BizMessage {
    private final long serverId;
    private final long categoryId;
    private final String accid;

    /**
     * The three values are copied out of the param at construction, so changing the param
     * afterwards does not alter this request.
     */
    public RemoveChannelCategoryMemberRoleRequest(QChatRemoveChannelCategoryMemberRoleParam param) {
        serverId = param.getServerId();
        categoryId = param.getCategoryId();
        accid = param.getAccid();
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();

        // The order server, category, account is the body layout, and swapping these writes would
        // change what each position holds.
        pb.put(serverId);
        pb.put(categoryId);
        pb.put(accid);

        NimLog.logLine("************ QChatRemoveChannelCategoryMemberRoleRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "categoryId = " + categoryId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accid = " + accid);

        NimLog.logLine("************ QChatRemoveChannelCategoryMemberRoleRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 88;
    }
}
