package com.netease.nimlib.biz.handler.sync;

import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.response.sync.SyncResponse;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.Collections;
import java.util.List;

/**
 * The session part of the login sync: the read acks of the sessions made after the login sync
 * time come with the sync; as the sync starts, the read acks from that time are also asked for on
 * their own (onSessionSync, with that time as the version).
 */
public abstract class SessionSyncTask extends SyncTask {

    @Override
    protected void putTimeTags(ProtoPacket timeTags) {
        // This one time is both the tag sent and the version handed to onSessionSync.
        long time = UserConfig.getLoginSyncTime();
        timeTags.put(TAG_SESSION_ACK, time);
        // This is called while the sync request is still being built, before it is sent. The
        // version list cannot be modified.
        onSessionSync(Collections.singletonList(time));
    }

    protected abstract void onSessionSync(List<Long> version);

    /**
     * Nothing to do when the sync ends or fails: the read acks come with the sync and through
     * onSessionSync.
     */
    @Override
    protected void onSyncResult(SyncResponse syncResponse) {
    }

    @Override
    protected void onSyncFailed(int resultCode, List<Long> version) {
    }
}
