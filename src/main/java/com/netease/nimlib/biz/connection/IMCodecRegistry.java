package com.netease.nimlib.biz.connection;

import com.netease.nimlib.biz.response.auth.ImLoginResponse;
import com.netease.nimlib.biz.response.mixpush.TokenCommitResponse;
import com.netease.nimlib.biz.response.qchat.QChatTokenResponse;

/**
 * The response classes of the IM link and their handlers.
 */
public class IMCodecRegistry extends CodecRegistry {

    @Override
    protected void registerCodecs() {
        register(ImLoginResponse.class, null);
        register(QChatTokenResponse.class, null);
        register(TokenCommitResponse.class, null);
    }
}
