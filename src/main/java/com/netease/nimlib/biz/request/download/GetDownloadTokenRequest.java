package com.netease.nimlib.biz.request.download;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * Asks for a token to download a URL with (service 6, command 22; allowed on the QChat link by
 * QChatPacketFilter); the body is the URL.
 */
public class GetDownloadTokenRequest extends BizMessage {

    private final String url;

    public GetDownloadTokenRequest(String url) {
        this.url = url;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }

    @Override
    public byte getCommandId() {
        // 0x16 is 22, the command id GetDownloadTokenResponse is registered with.
        return 0x16;
    }

    @Override
    public PacketBuilder packRequest() {
        // The URL is the whole body.
        return new PacketBuilder().put(url);
    }
}
