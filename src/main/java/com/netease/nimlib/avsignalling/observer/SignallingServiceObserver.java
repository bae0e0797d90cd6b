/*
 * Publishes signalling events to registered observers: each static method hands its payload to
 * ObserverNotifier.notifyObservers under a key made of the class prefix and an event name. The
 * events cover online and offline notifications, invite handling from other clients, channel list
 * sync and member updates, and each payload is passed on as given.
 */
package com.netease.nimlib.avsignalling.observer;

import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.event.SyncChannelListEvent;

import java.util.ArrayList;

/**
 * 音视频信令服务事件通知类，主要包括：
 * 在线通知，离线通知，多端邀请处理通知，频道列表变化，频道成员变化。
 */
public class SignallingServiceObserver {

    /**
     * Prefix shared by every observer key below; it is joined to the event name at each call, so
     * changing it changes all five keys.
     */
    private static final String observerName = "SignallingServiceObserver";

    /**
     * 在线通知
     *
     * @param notification 在线通知
     */
    public static void notifyOnline(ChannelCommonEvent notification) {
        ObserverNotifier.notifyObservers(observerName + "/observeOnlineNotification", notification);
    }

    /**
     * 离线通知
     *
     * @param notifications 离线通知列表
     */
    public static void notifyOffline(ArrayList<ChannelCommonEvent> notifications) {
        // Offline notifications go out as one list in a single notification rather than one call
        // per event.
        ObserverNotifier.notifyObservers(observerName + "/observeOfflineNotification", notifications);
    }

    /**
     * 多端同步邀请处理通知
     *
     * @param notification 多端同步处理邀请通知 邀请中的处理结果
     */
    public static void notifyOtherClientInviteAck(InviteAckEvent notification) {
        ObserverNotifier.notifyObservers(observerName + "/observeOtherClientInviteAckNotification", notification);
    }

    /**
     * 频道列表变化通知
     *
     * @param events 列表
     */
    public static void notifySyncChannelList(ArrayList<SyncChannelListEvent> events) {
        ObserverNotifier.notifyObservers(observerName + "/observeSyncChannelListNotification", events);
    }

    /**
     * 频道成员变化通知
     *
     * @param event 参数
     */
    public static void notifyMemberUpdate(MemberUpdateEvent event) {
        ObserverNotifier.notifyObservers(observerName + "/observeMemberUpdateNotification", event);
    }
}
