/*
 * Builds command 7 from the invite's channel, invited account, invite id, custom info, offline
 * flag and push settings.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.model.InviteParam;

/**
 * Cancels an invite this account sent (command 7).
 */
public class CancelInviteRequest extends SignallingRequest {

    public CancelInviteRequest(InviteParam invite) {
        putInvite(invite);
    }

    @Override
    public byte getCommandId() {
        return 7;
    }
}
