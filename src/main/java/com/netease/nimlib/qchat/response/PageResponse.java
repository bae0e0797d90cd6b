/*
 * Base for paged responses: unpackBody reads one property packet holding the has-more flag and the
 * time tag, then passes the rest of the stream to the inherited parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 依据分页查询的结果之-响应
 */
public class PageResponse extends MessageEvent {

    protected boolean hasMore;

    protected long timeTag;

    @Override
    public Unpack unpackBody(Unpack data) throws Exception {
        ProtoPacket packetPage = new ProtoPacket();
        data.unmarshal(packetPage);
        // Only the value 1 means more pages; 0 or any other value gives false.
        hasMore = packetPage.getInteger(1) == 1;
        timeTag = packetPage.getLong(2);
        return parse(data);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
