package com.netease.nimlib.biz.handler.sync;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.response.sync.SyncResponse;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The super team part of the login sync: asks for the super teams and the current account's own
 * memberships changed after their time tags. The handlers of what is pushed back store it and
 * advance the tags.
 */
public class SuperTeamSyncTask extends SyncTask {

    @Override
    protected void putTimeTags(ProtoPacket timeTags) {
        // This part puts two tags, and both appear in the version any failed part is given.
        timeTags.put(TAG_SUPER_TEAM, SyncTimeTags.getSuperTeamTimeTag());
        timeTags.put(TAG_MY_SUPER_TEAM_MEMBER, SyncTimeTags.getMySuperTeamMemberTimeTag());
    }

    @Override
    protected void onSyncResult(SyncResponse syncResponse) {
        // Only logs; the pushed data and the tags are handled as they arrive.
        NimLog.logTeam("super team sync done at " + syncResponse.getTimeTag());
    }

    @Override
    protected void onSyncFailed(int resultCode, List<Long> version) {
        // The version holds the time tags of every part of the sync, not only this part's.
        NimLog.logTeam("super team sync from " + version + " failed: " + resultCode);
    }
}
