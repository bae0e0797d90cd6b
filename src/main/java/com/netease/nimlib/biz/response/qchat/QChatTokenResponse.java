/*
 * Reads the QChat link addresses from the body of a successful service 1, command 30 answer and
 * keeps them for the caller.
 */
package com.netease.nimlib.biz.response.qchat;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.List;

/**
 * The addresses of the QChat link ("host:port"), a counted list of strings.
 */
@ResponseId(serviceId = 1, commandId = "30")
public class QChatTokenResponse extends MessageEvent {

    private List<String> addresses;

    @Override
    public Unpack parse(Unpack body) throws Exception {
        // On a failure code the body is left unread and addresses stays null, so callers of
        // getAddresses must allow for null.
        if (isSuccess()) {
            addresses = PackHelper.unpackStringList(body);
        }
        return null;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }
}
