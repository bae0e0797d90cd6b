package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.model.InviteParam;

/**
 * Rejects an invite to this account (command 8); the account of the invite is the inviter.
 */
public class RejectInviteRequest extends SignallingRequest {

    public RejectInviteRequest(InviteParam invite) {
        // Same invite fields as an invite; the account is the inviter.
        putInvite(invite);
    }

    @Override
    public byte getCommandId() {
        return 8;
    }
}
