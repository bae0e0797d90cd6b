package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.model.InviteParam;

/**
 * Accepts an invite to this account (command 9); the account of the invite is the inviter.
 */
public class AcceptInviteRequest extends SignallingRequest {

    public AcceptInviteRequest(InviteParam invite) {
        // Writes the same invite fields as an invite. Here the account is the inviter, not this
        // account.
        putInvite(invite);
    }

    @Override
    public byte getCommandId() {
        return 9;
    }
}
