/*
 * Decodes the answer to a download token request (service 6, command 22), keeping the token string
 * only when the result code is 200.
 */
package com.netease.nimlib.biz.response.download;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The token to append to a download URL, a string.
 */
@ResponseId(serviceId = 6, commandId = "22")
public class GetDownloadTokenResponse extends MessageEvent {

    private String token;

    @Override
    public Unpack parse(Unpack body) throws Exception {
        // On failure the body may be null, as for locally ended requests, so the token stays null.
        if (isSuccess()) {
            token = body.popString();
        }
        return null;
    }

    public String getToken() {
        return token;
    }
}
