package com.netease.nimlib.biz.connection;

import com.netease.nimlib.biz.response.MessageEvent;

/**
 * What a link tells its owner: it opened, its state changed (0 disconnected, 1 connecting,
 * 2 connected), a packet arrived (decoded when its ids are registered), it was released.
 */
public interface RequestCallback {
    /**
     * Called on the link's reader thread before the state turns 2; sending already works.
     */
    void onOpen();

    void onStatusChanged(int state);

    /**
     * Called on the reader thread for every frame; an exception thrown here closes the link.
     */
    void onReceive(MessageEvent.Payload payload);

    /**
     * Only release() calls this, after the state has gone to 0.
     */
    void onClose();
}
