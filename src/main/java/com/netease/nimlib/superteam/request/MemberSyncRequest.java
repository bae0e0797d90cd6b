package com.netease.nimlib.superteam.request;

/**
 * Asks for the members of a team changed after a time tag ({@link SuperTeamTimeRequest}), filled
 * through its setters.
 */
public class MemberSyncRequest extends SuperTeamTimeRequest {

    public MemberSyncRequest() {
        // Both base values start as null and 0, so the setters must fill them before the request
        // is sent.
        super(null, 0);
    }
}
