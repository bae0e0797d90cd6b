/*
 * Forwards the channel list of push 14, already parsed by its response, to observers.
 */
package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.observer.SignallingServiceObserver;
import com.netease.nimlib.avsignalling.response.SyncChannelListResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;

/**
 * Push 14, after login: the channels this account is a member of.
 */
public class SyncChannelListHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        SyncChannelListResponse response = (SyncChannelListResponse) event;
        // A null list sends nothing; an empty one is forwarded as it is.
        if (response.getEvents() != null) {
            SignallingServiceObserver.notifySyncChannelList(response.getEvents());
        }
    }
}
