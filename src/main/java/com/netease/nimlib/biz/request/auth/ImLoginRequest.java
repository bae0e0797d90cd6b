package com.netease.nimlib.biz.request.auth;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Logs the IM link in (service 1, command 3): a property map with the account (tag 2) and token
 * (tag 4), as the QChat login writes them.
 */
public class ImLoginRequest extends BizMessage {

    /**
     * Filled once in the constructor, so every pack writes the same map.
     */
    private final ProtoPacket property = new ProtoPacket();

    public ImLoginRequest(String account, String token) {
        // The account and token go as given; nothing here checks them.
        property.put(2, account);
        property.put(4, token);
    }

    @Override
    public PacketBuilder packRequest() {
        return new PacketBuilder().put(property);
    }

    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 3;
    }
}
