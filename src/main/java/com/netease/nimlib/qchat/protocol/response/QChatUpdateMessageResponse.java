/*
 * Handles a service 24, command 25 reply by reading one property packet from the body. The packet
 * is logged when a header exists, then handed to the shared QChatCacheManager instance through
 * onMessageUpdate. The raw packet also stays available through getProperty.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.cache.QChatCacheManager;

@ResponseId(serviceId = 24, commandId = "25")
public class QChatUpdateMessageResponse extends MessageEvent {
    /**
     * The raw packet as read from the body. It is null until unpackBody runs.
     */
    private ProtoPacket property;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The read comes first so that both the logging and the cache call below work on the same
        // parsed packet.
        property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateMessageResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateMessageResponse end ****************");
        }
        // Called on every unpackBody whether or not a header exists. The result code is not
        // checked in this method before the cache call.
        QChatCacheManager.getInstance().onMessageUpdate(property);
        return null;
    }

    /**
     * Returns the same packet object that was passed to the cache manager, or null before
     * unpackBody.
     */
    public ProtoPacket getProperty() {
        return property;
    }
}
