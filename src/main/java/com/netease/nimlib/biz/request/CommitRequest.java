package com.netease.nimlib.biz.request;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.request.TokenCommitParam;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Commits this device's push token to the server over the IM link (service 1, command 7). The
 * answer, or the local failure code, reaches {@link #onResult(MessageEvent)}.
 */
public class CommitRequest extends com.netease.nimlib.biz.task.CommitRequest {

    /**
     * Only the token is taken from the param.
     */
    public CommitRequest(TokenCommitParam param) {
        super(new TokenCommit(param.getToken()), TaskOption.DEFAULT);
    }

    @Override
    public void onResponse(MessageEvent event) {
        // Every answer, success or failure, goes to onResult, which ignores it by default.
        onResult(event);
    }

    public void onResult(MessageEvent event) {
    }

    /**
     * The packet: a property map with the token (tag 24, as the login writes it), its push type
     * (26) and the vendor's name (27).
     */
    private static class TokenCommit extends BizMessage {

        private final ProtoPacket property = new ProtoPacket();

        TokenCommit(PushToken token) {
            // Tag 24 holds the token string and tag 26 its type.
            property.put(24, token.getToken());
            property.put(26, token.getType());
            // Without a name, tag 27 is left out rather than sent empty.
            if (token.getName() != null) {
                property.put(27, token.getName());
            }
        }

        @Override
        public PacketBuilder packRequest() {
            // A new builder is made on each call, always from the same map.
            return new PacketBuilder().put(property);
        }

        @Override
        public byte getServiceId() {
            return 1;
        }

        @Override
        public byte getCommandId() {
            return 7;
        }
    }
}
