package com.netease.nimlib.qchat.transport;

import com.netease.nimlib.biz.channel.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.concurrent.thread.WorkerThread;
import com.netease.nimlib.qchat.codec.QChatCodecRegistry;

/**
 * Handles the packets of one QChat link on its own thread, in the order they arrive: runs the
 * handler of each (decoded by the link's QChatConnection, or here when it is an answer that ended
 * locally), then hands it to the callback.
 */
public class ResponseSession {

    private final WorkerThread thread;

    private final ResponseHandler callback;

    /**
     * One registry per session, used only on its worker thread.
     */
    private final QChatCodecRegistry registry = new QChatCodecRegistry();

    public ResponseSession(WorkerThread thread, ResponseHandler callback) {
        this.thread = thread;
        this.callback = callback;
    }

    public void handle(final MessageEvent.Payload payload) {
        thread.execute(() -> {
            // An answer that ended locally already carries its event; only raw payloads are
            // decoded.
            MessageEvent event = payload.response != null ? payload.response : registry.decode(payload);
            // A null decode result is dropped, so neither dispatch nor the callback sees it.
            if (event == null) {
                return;
            }
            registry.dispatch(event);
            if (!callback.onResponse(event)) {
                // The fallback runs only when onResponse returns false.
                callback.onResponseFallback(event);
            }
        });
    }
}
