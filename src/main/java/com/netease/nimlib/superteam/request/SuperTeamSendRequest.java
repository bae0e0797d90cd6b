/*
 * Reuses SendRequest's body and sends it on service 21 with command 2.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.message.SendRequest;

public class SuperTeamSendRequest extends SendRequest {

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

}
