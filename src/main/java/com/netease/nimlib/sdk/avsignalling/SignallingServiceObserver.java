package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.event.SyncChannelListEvent;

import java.util.ArrayList;

/**
 * The signalling events: online and offline notifications, invites handled on another client,
 * the channel list synced at login and member changes. Get it with NIMClient.getService.
 */
public interface SignallingServiceObserver {

    /**
     * Each method takes an Observer and a boolean, so NIMClient.getService treats this interface
     * as an observer service.
     */
    void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register);

    /**
     * Offline notifications come as a list, while online ones come one at a time.
     */
    void observeOfflineNotification(Observer<ArrayList<ChannelCommonEvent>> observer, boolean register);

    void observeOtherClientInviteAckNotification(Observer<InviteAckEvent> observer, boolean register);

    /**
     * Also a list: the channels synced at login.
     */
    void observeSyncChannelListNotification(Observer<ArrayList<SyncChannelListEvent>> observer, boolean register);

    void observeMemberUpdateNotification(Observer<MemberUpdateEvent> observer, boolean register);
}
