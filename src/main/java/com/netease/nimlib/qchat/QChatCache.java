package com.netease.nimlib.qchat;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.model.ChannelUnreadInfoImpl;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.ServerRoles;
import com.netease.nimlib.qchat.model.ServerUnreadInfoImpl;
import com.netease.nimlib.qchat.request.GetMyServerIdentifyRequest;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.event.QChatServerUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatServerUnreadInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of a QChat login: subscriptions by type (own and automatic), visitor servers and
 * channels, unread infos of channels and the current user's roles in each server.
 */
public class QChatCache {

    private static final String TAG = "QChatCache";

    public static QChatCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final QChatCache INSTANCE = new QChatCache();
    }

    /** Every method touches the state below only while holding this object's lock. */
    private final Map<QChatSubscribeType, Set<Long>> serverSubscribeMap = new EnumMap<>(QChatSubscribeType.class);
    private final Map<QChatSubscribeType, Set<QChatChannelIdInfo>> channelSubscribeMap = new EnumMap<>(QChatSubscribeType.class);

    private final Set<Long> autoSubscribedServers = new LinkedHashSet<>();
    private final Set<QChatChannelIdInfo> autoSubscribedChannels = new LinkedHashSet<>();

    private final Set<Long> visitorEnteredServers = new LinkedHashSet<>();
    private final Set<Long> visitorSubscribedServers = new LinkedHashSet<>();
    private final Set<QChatChannelIdInfo> visitorSubscribedChannels = new LinkedHashSet<>();

    private final Map<QChatChannelIdInfo, ChannelUnreadInfoImpl> unreadInfos = new LinkedHashMap<>();

    private final Map<Long, ServerRoles> serverRoles = new HashMap<>();
    /** Servers whose roles were asked for and whose answer has not come back yet. */
    private final Set<Long> requestingRoles = new LinkedHashSet<>();

    private QChatCache() {
    }

    // ---------------- subscriptions ----------------

    public synchronized void updateServerSubscribeTypes(List<Long> serverIds, QChatSubscribeType type, boolean remove) {
        if (serverIds == null || type == null) {
            return;
        }
        Set<Long> set = serverSubscribeMap.get(type);
        if (set == null) {
            set = new LinkedHashSet<>();
            serverSubscribeMap.put(type, set);
        }
        for (Long id : serverIds) {
            if (id == null) {
                continue;
            }
            if (remove) {
                set.remove(id);
            } else {
                set.add(id);
            }
        }
    }

    public synchronized void updateChannelSubscribeTypes(List<QChatChannelIdInfo> channels, QChatSubscribeType type, boolean remove) {
        if (channels == null || type == null) {
            return;
        }
        Set<QChatChannelIdInfo> set = channelSubscribeMap.get(type);
        if (set == null) {
            set = new LinkedHashSet<>();
            channelSubscribeMap.put(type, set);
        }
        for (QChatChannelIdInfo info : channels) {
            if (info == null) {
                continue;
            }
            if (remove) {
                set.remove(info);
            } else {
                set.add(info);
            }
        }
    }

    /** A copy: type -> subscribed servers. */
    public synchronized Map<QChatSubscribeType, Set<Long>> getServerSubscribeMap() {
        Map<QChatSubscribeType, Set<Long>> copy = new EnumMap<>(QChatSubscribeType.class);
        for (Map.Entry<QChatSubscribeType, Set<Long>> entry : serverSubscribeMap.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashSet<>(entry.getValue()));
        }
        return copy;
    }

    /** A copy: type -> subscribed channels. */
    public synchronized Map<QChatSubscribeType, Set<QChatChannelIdInfo>> getChannelSubscribeMap() {
        Map<QChatSubscribeType, Set<QChatChannelIdInfo>> copy = new EnumMap<>(QChatSubscribeType.class);
        for (Map.Entry<QChatSubscribeType, Set<QChatChannelIdInfo>> entry : channelSubscribeMap.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashSet<>(entry.getValue()));
        }
        return copy;
    }

    /**
     * The first type (in the enum's order) the server is subscribed with, or null; with remove the
     * server is dropped from that type.
     */
    public synchronized QChatSubscribeType getServerSubscribeType(Long serverId, boolean remove) {
        if (serverId == null) {
            return null;
        }
        for (Map.Entry<QChatSubscribeType, Set<Long>> entry : serverSubscribeMap.entrySet()) {
            if (entry.getValue().contains(serverId)) {
                if (remove) {
                    entry.getValue().remove(serverId);
                }
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The channels of a server subscribed under each type. Every type has an entry (possibly an
     * empty set) so callers can add to it; with remove the channels are dropped from the cache.
     */
    public synchronized Map<QChatSubscribeType, Set<QChatChannelIdInfo>> getChannelSubscribeTypes(Long serverId, boolean remove) {
        Map<QChatSubscribeType, Set<QChatChannelIdInfo>> result = new EnumMap<>(QChatSubscribeType.class);
        for (QChatSubscribeType type : QChatSubscribeType.values()) {
            result.put(type, new LinkedHashSet<>());
        }
        if (serverId == null) {
            return result;
        }
        for (Map.Entry<QChatSubscribeType, Set<QChatChannelIdInfo>> entry : channelSubscribeMap.entrySet()) {
            Iterator<QChatChannelIdInfo> it = entry.getValue().iterator();
            while (it.hasNext()) {
                QChatChannelIdInfo info = it.next();
                if (serverId.equals(info.getServerId())) {
                    result.get(entry.getKey()).add(info);
                    if (remove) {
                        it.remove();
                    }
                }
            }
        }
        return result;
    }

    /**
     * The channel and the types it is subscribed with (a list the caller may change), or null when
     * it has none; with remove the channel is dropped from every type.
     */
    public synchronized Pair<QChatChannelIdInfo, List<QChatSubscribeType>> getChannelSubscribeTypePair(long serverId, long channelId, boolean remove) {
        QChatChannelIdInfo info = new QChatChannelIdInfo(serverId, channelId);
        List<QChatSubscribeType> types = new ArrayList<>();
        for (Map.Entry<QChatSubscribeType, Set<QChatChannelIdInfo>> entry : channelSubscribeMap.entrySet()) {
            boolean contained = remove ? entry.getValue().remove(info) : entry.getValue().contains(info);
            if (contained) {
                types.add(entry.getKey());
            }
        }
        return types.isEmpty() ? null : new Pair<>(info, types);
    }

    // ---------------- automatic subscriptions ----------------

    /** Records the servers and channels (those of the unread infos) the server subscribed on its own. */
    public synchronized void cacheAutoSubscribe(List<Long> serverIds, List<? extends QChatUnreadInfo> channelUnreadInfos) {
        if (serverIds != null) {
            for (Long id : serverIds) {
                if (id != null) {
                    autoSubscribedServers.add(id);
                }
            }
        }
        if (channelUnreadInfos != null) {
            for (QChatUnreadInfo info : channelUnreadInfos) {
                if (info != null) {
                    autoSubscribedChannels.add(new QChatChannelIdInfo(info.getServerId(), info.getChannelId()));
                }
            }
        }
    }

    public synchronized boolean isAutoSubscribedServer(long serverId) {
        return autoSubscribedServers.contains(serverId);
    }

    /** The auto-subscribed channels of a server; with remove they are dropped. */
    public synchronized List<QChatChannelIdInfo> getAutoSubscribedChannels(long serverId, boolean remove) {
        List<QChatChannelIdInfo> result = new ArrayList<>();
        Iterator<QChatChannelIdInfo> it = autoSubscribedChannels.iterator();
        while (it.hasNext()) {
            QChatChannelIdInfo info = it.next();
            if (info.getServerId() != null && info.getServerId() == serverId) {
                result.add(info);
                if (remove) {
                    it.remove();
                }
            }
        }
        return result;
    }

    /** The channel if it is auto-subscribed, else null; with remove it is dropped. */
    public synchronized QChatChannelIdInfo getAutoSubscribedChannel(long serverId, long channelId, boolean remove) {
        QChatChannelIdInfo info = new QChatChannelIdInfo(serverId, channelId);
        boolean contained = remove ? autoSubscribedChannels.remove(info) : autoSubscribedChannels.contains(info);
        return contained ? info : null;
    }

    public synchronized void removeAutoSubscribeServers(List<Long> serverIds) {
        if (serverIds != null) {
            autoSubscribedServers.removeAll(serverIds);
        }
    }

    public synchronized void removeAutoSubscribeChannels(List<QChatChannelIdInfo> channels) {
        if (channels != null) {
            autoSubscribedChannels.removeAll(channels);
        }
    }

    // ---------------- visitor ----------------

    /** Adds (or with remove drops) servers entered as a visitor. */
    public synchronized void cacheEnterServers(List<Long> serverIds, boolean remove) {
        updateIds(visitorEnteredServers, serverIds, remove);
    }

    /** Adds (or with remove drops) servers subscribed as a visitor. */
    public synchronized void cacheVisitorServers(List<Long> serverIds, boolean remove) {
        updateIds(visitorSubscribedServers, serverIds, remove);
    }

    /** Adds (or with remove drops) channels subscribed as a visitor. */
    public synchronized void cacheVisitorChannels(List<QChatChannelIdInfo> channels, boolean remove) {
        if (channels == null) {
            return;
        }
        for (QChatChannelIdInfo info : channels) {
            if (info == null) {
                continue;
            }
            if (remove) {
                visitorSubscribedChannels.remove(info);
            } else {
                visitorSubscribedChannels.add(info);
            }
        }
    }

    public synchronized List<Long> getVisitorServerIds() {
        return new ArrayList<>(visitorEnteredServers);
    }

    public synchronized List<Long> getVisitorSubscribedServerIds() {
        return new ArrayList<>(visitorSubscribedServers);
    }

    public synchronized List<QChatChannelIdInfo> getVisitorChannelInfos() {
        return new ArrayList<>(visitorSubscribedChannels);
    }

    public synchronized boolean isVisitorEnterServer(long serverId) {
        return visitorEnteredServers.contains(serverId);
    }

    public synchronized boolean isVisitorSubscribedChannel(QChatChannelIdInfo info) {
        return info != null && visitorSubscribedChannels.contains(info);
    }

    /** Those of the given servers that are subscribed as a visitor. */
    public synchronized List<Long> filterVisitorSubscribedServers(List<Long> serverIds) {
        List<Long> result = new ArrayList<>();
        if (serverIds == null) {
            return result;
        }
        for (Long id : serverIds) {
            if (id != null && visitorSubscribedServers.contains(id) && !result.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    /** The visitor-subscribed channels that belong to the given servers. */
    public synchronized Set<QChatChannelIdInfo> filterVisitorSubscribedChannels(List<Long> serverIds) {
        Set<QChatChannelIdInfo> result = new LinkedHashSet<>();
        if (serverIds == null) {
            return result;
        }
        for (QChatChannelIdInfo info : visitorSubscribedChannels) {
            if (serverIds.contains(info.getServerId())) {
                result.add(info);
            }
        }
        return result;
    }

    private static void updateIds(Set<Long> target, List<Long> ids, boolean remove) {
        if (ids == null) {
            return;
        }
        for (Long id : ids) {
            if (id == null) {
                continue;
            }
            if (remove) {
                target.remove(id);
            } else {
                target.add(id);
            }
        }
    }

    // ---------------- unread ----------------

    /** Stores the unread infos the server sent (replacing older ones of the same channel). */
    public void updateUnreadInfoCache(List<? extends QChatUnreadInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<ChannelUnreadInfoImpl> changed = new ArrayList<>();
        synchronized (this) {
            for (QChatUnreadInfo info : infos) {
                if (!(info instanceof ChannelUnreadInfoImpl)) {
                    NimLog.warn(TAG, "updateUnreadInfoCache skip " + info);
                    continue;
                }
                ChannelUnreadInfoImpl stored = ((ChannelUnreadInfoImpl) info).copy();
                unreadInfos.put(new QChatChannelIdInfo(stored.getServerId(), stored.getChannelId()), stored);
                changed.add(stored);
            }
        }
        notifyUnreadChanged(changed);
    }

    /** Counts a received message as unread in its channel (and as a mention when it mentions me). */
    public void increaseUnread(QChatMessageImpl message) {
        if (message == null) {
            return;
        }
        List<ChannelUnreadInfoImpl> changed = new ArrayList<>(1);
        synchronized (this) {
            ChannelUnreadInfoImpl info = unreadInfos.get(new QChatChannelIdInfo(message.getQChatServerId(), message.getQChatChannelId()));
            if (info == null || !countsAsUnread(message, info)) {
                return;
            }
            info.setUnreadCount(capped(info.getUnreadCount() + 1, info.getMaxCount()));
            if (isMentionedMe(message)) {
                info.setMentionedCount(capped(info.getMentionedCount() + 1, info.getMaxCount()));
            }
            info.setTime(message.getTime());
            changed.add(info);
        }
        notifyUnreadChanged(changed);
    }

    /** Takes a deleted message back out of its channel's unread (and mention) count. */
    public void decreaseUnread(QChatMessageImpl message) {
        if (message == null) {
            return;
        }
        List<ChannelUnreadInfoImpl> changed = new ArrayList<>(1);
        synchronized (this) {
            ChannelUnreadInfoImpl info = unreadInfos.get(new QChatChannelIdInfo(message.getQChatServerId(), message.getQChatChannelId()));
            if (info == null || !countsAsUnread(message, info) || info.getUnreadCount() <= 0) {
                return;
            }
            info.setUnreadCount(info.getUnreadCount() - 1);
            if (isMentionedMe(message) && info.getMentionedCount() > 0) {
                info.setMentionedCount(info.getMentionedCount() - 1);
            }
            changed.add(info);
        }
        notifyUnreadChanged(changed);
    }

    /** Adds one to the unread count of a channel (the server's unread count push). */
    public void increaseUnreadCountById(long serverId, long channelId) {
        List<ChannelUnreadInfoImpl> changed = new ArrayList<>(1);
        synchronized (this) {
            ChannelUnreadInfoImpl info = unreadInfos.get(new QChatChannelIdInfo(serverId, channelId));
            if (info == null) {
                return;
            }
            info.setUnreadCount(capped(info.getUnreadCount() + 1, info.getMaxCount()));
            changed.add(info);
        }
        notifyUnreadChanged(changed);
    }

    /** Marks every cached channel of these servers read up to the ack timestamp. */
    public void resetServerUnread(List<Long> serverIds, long ackTimestamp) {
        if (serverIds == null || serverIds.isEmpty()) {
            return;
        }
        List<ChannelUnreadInfoImpl> changed = new ArrayList<>();
        synchronized (this) {
            for (ChannelUnreadInfoImpl info : unreadInfos.values()) {
                if (!serverIds.contains(info.getServerId())) {
                    continue;
                }
                info.setUnreadCount(0);
                info.setMentionedCount(0);
                if (ackTimestamp > info.getAckTimeTag()) {
                    info.setAckTimeTag(ackTimestamp);
                }
                info.setTime(ackTimestamp);
                changed.add(info);
            }
        }
        notifyUnreadChanged(changed);
    }

    /** Drops the unread infos of an earlier login; subscribing again brings fresh ones. */
    public synchronized void resetUnread() {
        unreadInfos.clear();
    }

    private boolean countsAsUnread(QChatMessageImpl message, ChannelUnreadInfoImpl info) {
        return message.isNeedBadge()
                && !TextUtils.equals(message.getFromAccount(), QChatLoginState.getInstance().getAccount())
                && message.getTime() > info.getAckTimeTag();
    }

    /** Mentions everyone, my account, or one of my roles in the message's server (when known). */
    private boolean isMentionedMe(QChatMessageImpl message) {
        if (message.isMentionedAll()) {
            return true;
        }
        List<String> accounts = message.getMentionedAccidList();
        if (accounts != null && accounts.contains(QChatLoginState.getInstance().getAccount())) {
            return true;
        }
        List<Long> roleIds = message.getMentionedRoleIdList();
        ServerRoles roles = serverRoles.get(message.getQChatServerId());
        if (roleIds == null || roles == null) {
            return false;
        }
        for (Long roleId : roleIds) {
            if (roleId != null && roles.getRoleIds().contains(roleId)) {
                return true;
            }
        }
        return false;
    }

    private static int capped(int count, int maxCount) {
        return maxCount > 0 ? Math.min(count, maxCount) : count;
    }

    /** Fires the channel event (copies) and the event of the servers those channels belong to. */
    private void notifyUnreadChanged(List<ChannelUnreadInfoImpl> changed) {
        if (changed.isEmpty()) {
            return;
        }
        List<QChatUnreadInfo> channelInfos = new ArrayList<>(changed.size());
        List<QChatServerUnreadInfo> serverInfos = new ArrayList<>();
        synchronized (this) {
            Set<Long> servers = new LinkedHashSet<>();
            for (ChannelUnreadInfoImpl info : changed) {
                channelInfos.add(info.copy());
                servers.add(info.getServerId());
            }
            for (Long serverId : servers) {
                int unread = 0;
                int mentioned = 0;
                int max = 0;
                for (ChannelUnreadInfoImpl info : unreadInfos.values()) {
                    if (info.getServerId() == serverId) {
                        unread += info.getUnreadCount();
                        mentioned += info.getMentionedCount();
                        max = Math.max(max, info.getMaxCount());
                    }
                }
                serverInfos.add(new ServerUnreadInfoImpl(serverId, unread, mentioned, max));
            }
        }
        QChatServiceObserver.notifyUnreadInfoChanged(new QChatUnreadInfoChangedEvent(channelInfos));
        QChatServiceObserver.notifyServerUnreadInfoChanged(new QChatServerUnreadInfoChangedEvent(serverInfos));
    }

    // ---------------- server roles ----------------

    /** My roles in a server, or null when they are not known yet. */
    public synchronized ServerRoles getServerRoles(long serverId) {
        return serverRoles.get(serverId);
    }

    /** Asks the server for my roles in those of these servers whose roles are neither held nor asked for. */
    public void requestServerRolesBatch(List<Long> serverIds) {
        if (serverIds == null || serverIds.isEmpty()) {
            return;
        }
        List<Long> missing = new ArrayList<>();
        synchronized (this) {
            for (Long id : serverIds) {
                if (id == null || serverRoles.containsKey(id) || requestingRoles.contains(id)) {
                    continue;
                }
                requestingRoles.add(id);
                missing.add(id);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        NimLog.info(TAG, "requestServerRolesBatch " + missing);
        if (!QChatCore.getInstance().sendRequest(new GetMyServerIdentifyRequest(missing))) {
            synchronized (this) {
                requestingRoles.removeAll(missing);
            }
        }
    }

    /** The answer to a roles request: stores the roles returned (none on failure) and ends the wait for every asked id. */
    public synchronized void onMyServerIdentifyResult(List<Long> serverIds, List<ServerRoles> roles) {
        if (serverIds != null) {
            requestingRoles.removeAll(serverIds);
        }
        if (roles == null) {
            return;
        }
        for (ServerRoles item : roles) {
            if (item != null) {
                serverRoles.put(item.getServerId(), item);
            }
        }
    }

    // ---------------- all ----------------

    /** Forgets everything (logout, kick, reset). */
    public synchronized void clear() {
        serverSubscribeMap.clear();
        channelSubscribeMap.clear();
        autoSubscribedServers.clear();
        autoSubscribedChannels.clear();
        visitorEnteredServers.clear();
        visitorSubscribedServers.clear();
        visitorSubscribedChannels.clear();
        unreadInfos.clear();
        serverRoles.clear();
        requestingRoles.clear();
    }
}
