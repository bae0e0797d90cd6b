/*
 * Forwards whether the super team sync reply succeeded to sync-state observers, with no other
 * processing.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.observer.ObserverNotifier;

public class SuperTeamSyncStateHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        ObserverNotifier.notifySyncState(event.isSuccess());
    }

}
