/*
 * Answers a session-sync step by sending a session sync request with command 21 and sub-command
 * 19, carrying the given version ids, through the request dispatcher at default priority.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.priority.RequestPriority;
import com.netease.nimlib.biz.handler.sync.SessionSyncTask;
import com.netease.nimlib.biz.request.session.SessionSyncRequest;

import java.util.List;

public class SessionSyncTaskHandler extends SessionSyncTask {

    @Override
    protected void onSessionSync(List<Long> version) {
        SessionSyncRequest request = new SessionSyncRequest();
        request.setCmd((byte) 21);
        request.setSubCmd((byte) 19);
        request.setIds(version);
        RequestDispatcher.getInstance().send(request, RequestPriority.DEFAULT);
    }
}
