package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.model.InviteParam;

/**
 * Invites an account into a channel (command 6).
 */
public class InviteRequest extends SignallingRequest {

    public InviteRequest(InviteParam invite) {
        // With a null push config, no push fields are sent.
        putInvite(invite);
    }

    @Override
    public byte getCommandId() {
        return 6;
    }
}
