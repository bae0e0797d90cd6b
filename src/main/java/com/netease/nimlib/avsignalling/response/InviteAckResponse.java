package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.ResponseId;

/**
 * Push of command 18: an invite to this account accepted or rejected on another client of it; the
 * body is one property packet, read as ChannelBaseInfoResponse reads it.
 */
@ResponseId(serviceId = 15, commandId = "18")
public class InviteAckResponse extends ChannelBaseInfoResponse {
}
