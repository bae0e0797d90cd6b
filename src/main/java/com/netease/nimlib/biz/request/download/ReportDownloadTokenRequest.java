package com.netease.nimlib.biz.request.download;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Tells the server a download token has been used, so it is no longer valid (service 6, command
 * 18; allowed on the QChat link by QChatPacketFilter); the body is the token. No answer.
 */
public class ReportDownloadTokenRequest extends BizMessage {

    private final String token;

    public ReportDownloadTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }

    @Override
    public byte getCommandId() {
        // 0x12 is 18.
        return 0x12;
    }

    @Override
    public PacketBuilder packRequest() {
        // The token is the whole body.
        return new PacketBuilder().put(token);
    }
}
