package com.netease.nimlib.biz.request.session;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

/**
 * Asks for the read acks of sessions: its ids (the caller's version, a list of longs) go as its
 * body, under the service and command ids the caller sets.
 */
public class SessionSyncRequest extends BizMessage {

    /**
     * Used as the service id; it is 0 until setCmd is called.
     */
    private byte cmd;

    private byte subCmd;

    private List<Long> ids;

    /**
     * setCmd and setSubCmd must be called before the first getHeader, which fixes the ids.
     */
    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setSubCmd(byte subCmd) {
        this.subCmd = subCmd;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public byte getServiceId() {
        return cmd;
    }

    @Override
    public byte getCommandId() {
        return subCmd;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder body = new PacketBuilder();
        // The id list is the whole body.
        PackHelper.writeList(body, ids);
        return body;
    }
}
