package com.netease.nimlib.qchat.model;

/**
 * The name the thread-info request uses for a {@link QChatMessageKey}; note the server id comes
 * first here. It equals a QChatMessageKey of the same pair.
 */
public class MessageKey extends QChatMessageKey {

    public MessageKey(long msgIdServer, long time) {
        // The arguments are swapped on purpose, because the parent takes the time first.
        super(time, msgIdServer);
    }
}
