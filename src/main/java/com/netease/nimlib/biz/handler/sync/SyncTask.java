package com.netease.nimlib.biz.handler.sync;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.request.sync.SyncRequest;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.sync.SyncResponse;
import com.netease.nimlib.biz.task.CommitRequest;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of the sync that runs after each IM login. One sync request carries the time tags of
 * every part; the server pushes what changed after them and ends the sync with a
 * {@link SyncResponse}, which each part gets: its result, or the failure code with the time tags
 * the sync started from (its version).
 */
public abstract class SyncTask {

    /**
     * Tags of the time tags in the sync request.
     */
    public static final int TAG_TEAM = 1;
    /**
     * A part writes only its own tags into the shared packet.
     */
    public static final int TAG_SUPER_TEAM = 2;
    public static final int TAG_MY_SUPER_TEAM_MEMBER = 3;
    public static final int TAG_SESSION_ACK = 4;

    /**
     * Sends the sync of the parts, in their order.
     */
    public static void start(final List<? extends SyncTask> tasks) {
        // Every part writes into one packet, so one request syncs all of them.
        ProtoPacket timeTags = new ProtoPacket();
        for (SyncTask task : tasks) {
            task.putTimeTags(timeTags);
        }
        // The version is taken before sending, so a failure reports the tags the sync was asked
        // from. Its order follows the packet's key order.
        final List<Long> version = new ArrayList<>();
        for (Integer tag : timeTags.getValues().keySet()) {
            version.add(timeTags.getLong(tag));
        }
        RequestDispatcher.getInstance().send(new CommitRequest(new SyncRequest(timeTags), TaskOption.DEFAULT) {
            @Override
            public void onResponse(MessageEvent event) {
                // Every part gets the same event. On failure they all get the same code and the
                // same version list.
                for (SyncTask task : tasks) {
                    if (event.isSuccess()) {
                        // A successful event is cast, so the response registered for this request
                        // must be a SyncResponse.
                        task.onSyncResult((SyncResponse) event);
                    } else {
                        task.onSyncFailed(event.getResCode(), version);
                    }
                }
            }
        });
    }

    /**
     * Puts the time tags this part syncs from; by default the team sync time.
     */
    protected void putTimeTags(ProtoPacket timeTags) {
        // A subclass that overrides this without calling super leaves out the team tag.
        timeTags.put(TAG_TEAM, UserConfig.getTeamSyncTime());
    }

    protected abstract void onSyncResult(SyncResponse syncResponse);

    protected abstract void onSyncFailed(int resultCode, List<Long> version);
}
