/*
 * Decodes the page header of cursor-based paged responses. Fields 1 and 2 fill the inherited
 * hasMore and timeTag, an optional field 3 supplies the cursor, and all three values are then
 * logged.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 游标分页响应基类
 */
public class CursorPageResponse extends PageResponse {

    protected String cursor;

    @Override
    public Unpack unpackBody(Unpack data) throws Exception {
        // Reads the header itself instead of calling the parent's unpackBody, and returns the
        // remaining stream without passing it to parse.
        ProtoPacket packetPage = new ProtoPacket();
        data.unmarshal(packetPage);
        hasMore = packetPage.getInteger(1) == 1;
        timeTag = packetPage.getLong(2);
        // Without field 3, the cursor keeps its previous value, which is null on a fresh object.
        if (packetPage.has(3)) {
            this.cursor = packetPage.getString(3);
        }
        NimLog.logResponseBoundary("************ QChatGetByPageWithCursorResponse begin ****************");
        NimLog.logResponse(header.getServiceId(), header.getCommandId(), "hasMore = " + hasMore);
        NimLog.logResponse(header.getServiceId(), header.getCommandId(), "nextTimeTag = " + timeTag);
        NimLog.logResponse(header.getServiceId(), header.getCommandId(), "cursor = " + cursor);
        NimLog.logResponseBoundary("************ QChatGetByPageWithCursorResponse end ****************");

        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
