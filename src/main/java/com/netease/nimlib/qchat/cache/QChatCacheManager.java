/*
 * Keeps a per-channel cache of recent QChat messages, both in memory and in a database through
 * QChatMessageDBHelper, limited to MAX_CHANNEL channels and roughly MAX_MESSAGE_PER_CHANNEL
 * messages per channel. Public entry points return at once when the cache is disabled and
 * otherwise post their work to one handler, so changes to channelLastTimes, missedUuids and the
 * lists in sessionCaches run on that handler's thread; getMessages alone reads from the caller's
 * thread, copying a list under its lock. Incoming packets are grouped by a "serverId_channelId"
 * session key and ordered by field 7. channelLastTimes then picks the channels to keep and evict,
 * and each kept channel's packets are deduplicated, merged with its cached list, trimmed and saved
 * with the reply and thread packets they point to. Uuids referenced before their message is seen
 * wait in missedUuids until it arrives.
 */
package com.netease.nimlib.qchat.cache;

import android.os.Handler;
import android.util.Pair;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.common.handler.HandlerManager;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QChat 消息缓存管理
 */
public class QChatCacheManager {

    private static final String TAG = "QChatMessageCacheManager";

    private static final int MAX_CHANNEL = 100;

    private static final int MAX_MESSAGE_PER_CHANNEL = 20;

    /**
     * Maps each session key to the largest field-7 value seen for that channel; its size is
     * compared with MAX_CHANNEL to choose channels to evict, and a channel leaves it when evicted
     * or when its cached list becomes empty.
     */
    private final Map<String, Long> channelLastTimes;

    /**
     * Session key to the cached list, loaded lazily from the database by getCachedMessages; lists
     * are kept sorted with the largest field 7 first, and some updates replace a list object
     * instead of changing it.
     */
    private final Map<String, List<QChatCachedMessage>> sessionCaches;

    /**
     * Uuids that cached messages name as reply or thread targets but whose packets were not
     * available when those messages were saved.
     */
    private final Set<String> missedUuids;

    /**
     * When the cache is enabled, a dedicated named handler; tasks posted to one Android Handler
     * run one after another on its looper, which keeps the non-concurrent collections consistent.
     */
    private final Handler handler;

    private final boolean enabled;

    public static QChatCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    private QChatCacheManager() {
        // The SDK option is read once here, so changing it later has no effect on this singleton.
        boolean enabledQChatMessageCache = NimCore.getSdkOptions().enabledQChatMessageCache;
        this.enabled = enabledQChatMessageCache;
        NimLog.d(TAG, String.format("init QChatMessageCacheManager, enable: %s, MAX_CHANNEL=%s MAX_MESSAGE_PER_CHANNEL=%s",
                enabledQChatMessageCache, MAX_CHANNEL, MAX_MESSAGE_PER_CHANNEL));
        // Created even when disabled, though getMessages returns before touching it in that case.
        this.sessionCaches = new ConcurrentHashMap<>();
        if (enabledQChatMessageCache) {
            this.handler = HandlerManager.getInstance().getHandler("QChatMessageCache");
            // Channel times and the missing-reference uuids are restored from the database so
            // eviction and reference repair continue across restarts.
            this.channelLastTimes = QChatMessageDBHelper.queryChannelsLastTime();
            Set<String> missedReplyUuids = QChatMessageDBHelper.queryMissedReplyUuid();
            Set<String> missedThreadUuids = QChatMessageDBHelper.queryMissedThreadUuid();
            // The "+" binds tighter than "<<", so the capacity is (reply + thread) * 4 / 3 + 1,
            // enough to hold both sets without rehashing at the default 0.75 load factor; with 3
            // and 3 uuids it is 24 / 3 + 1 = 9.
            Set<String> missedUuids = new HashSet<>((missedReplyUuids.size() + missedThreadUuids.size() << 2) / 3 + 1);
            missedUuids.addAll(missedReplyUuids);
            missedUuids.addAll(missedThreadUuids);
            this.missedUuids = missedUuids;
        } else {
            // With the cache off, no database reads happen and empty collections are installed,
            // since every public method returns before using them.
            this.handler = HandlerManager.getInstance().getDefaultHandler();
            this.channelLastTimes = new HashMap<>(0);
            this.missedUuids = new HashSet<>(0);
        }
    }

    /**
     * Builds the key that ties sessionCaches and channelLastTimes together, for example 12 and 34
     * give "12_34".
     */
    static String buildSessionKey(long serverId, long channelId) {
        return serverId + "_" + channelId;
    }

    /**
     * Reverses buildSessionKey: "12_34" yields (12, 34); an empty key, a key with fewer than two
     * "_" parts, or parts that fail Long.parseLong yield null, and callers skip such keys with an
     * error log.
     */
    static Pair<Long, Long> parseSessionKey(String sessionKey) {
        if (StringUtils.isEmpty(sessionKey)) {
            return null;
        }
        String[] array = sessionKey.split("_");
        if (array.length < 2) {
            return null;
        }
        long serverId;
        long channelId;
        try {
            serverId = Long.parseLong(array[0]);
            channelId = Long.parseLong(array[1]);
        } catch (Throwable throwable) {
            NimLog.d(TAG, "invalid session key", throwable);
            return null;
        }
        return new Pair<>(serverId, channelId);
    }

    /**
     * 消息更新通知
     *
     * @param message 消息体
     */
    public void onMessageUpdate(final ProtoPacket message) {
        // Each entry point below returns immediately when disabled and otherwise only posts, so
        // the caller never blocks on database work and the caches change later on the handler
        // thread.
        if (!enabled) return;
        handler.post(() -> {
            NimLog.d(TAG, "post on message update");
            handleMessage(message);
        });
    }

    /**
     * 消息提醒通知
     *
     * @param message 消息体
     */
    public void onMessageCome(final ProtoPacket message) {
        // A single packet is wrapped in a list so it follows the same grouping, eviction and
        // saving path as a batch.
        if (!enabled) return;
        handler.post(() -> {
            NimLog.d(TAG, "post on message come");
            handleMessages(CollectionUtils.asList(message));
        });
    }

    public void onMessagesCome(final List<ProtoPacket> messages) {
        if (!enabled) return;
        handler.post(() -> {
            NimLog.d(TAG, "post on messages come");
            handleMessages(messages);
        });
    }

    public void onQuickCommentsCome(final List<ProtoPacket> quickComments) {
        if (!enabled) return;
        handler.post(() -> {
            NimLog.d(TAG, "post on quick comments come");
            handleQuickComments(quickComments);
        });
    }

    /**
     * Clears the memory caches and the database but leaves missedUuids as it is.
     */
    public void clearMessages() {
        if (!enabled) return;
        handler.post(() -> {
            NimLog.d(TAG, "post clear messages");
            clearAll();
        });
    }

    public List<QChatMessageCache> getMessages(final long serverId, final long channelId) {
        // Returns null, not an empty list, when the cache is disabled.
        if (!enabled) return null;
        // May load the channel from the database on the caller's thread if it is not yet in
        // sessionCaches.
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        // The handler thread removes from this live list under the same lock.
        synchronized (caches) {
            return CollectionUtils.map(caches, true, in -> in);
        }
    }

    /**
     * Splits the batch first: null packets are dropped and update-type packets are removed from
     * the list passed in and set aside, so only ordinary messages are grouped and saved.
     */
    private void handleMessages(List<ProtoPacket> messages) {
        final List<ProtoPacket> updatePackets = new ArrayList<>();
        CollectionUtils.removeIf(messages, msg -> {
            if (msg == null) {
                return true;
            }
            boolean isUpdateType = isUpdateType(msg.getInteger(16));
            if (isUpdateType) {
                updatePackets.add(msg);
            }
            return isUpdateType;
        });
        // Each group is sorted largest field 7 first, which resolveSessionsToDelete depends on
        // when it reads element 0.
        Map<String, ArrayList<ProtoPacket>> messageMap = groupBySession(messages);
        Pair<Set<String>, Set<String>> sets = resolveSessionsToDelete(messageMap);
        Set<String> channelsToSave = sets.first;
        Set<String> channelsToDelete = sets.second;
        for (String sessionKey : channelsToSave) {
            List<ProtoPacket> messagesToUpdate = messageMap.get(sessionKey);
            handleSessionMessages(messagesToUpdate);
        }
        // Update-type packets are applied after the new messages are saved, so references to
        // messages from this same batch can be refreshed.
        for (ProtoPacket packet : updatePackets) {
            updateReferences(packet);
        }

        // Evicted channels are deleted last, after the kept channels have been written.
        deleteChannels(channelsToDelete);
    }

    /**
     * Handles one changed packet by whether its uuid is already stored in the database: unknown
     * update types only refresh references, unknown others are cached as new messages, known
     * update types are removed from the cache, and known others replace the stored packet.
     */
    private void handleMessage(ProtoPacket message) {
        if (message == null) {
            return;
        }
        String messageUuid = message.getString(13);
        long serverId = message.getLong(1);
        long channelId = message.getLong(2);
        int messageType = message.getInteger(16);
        boolean inCache = QChatMessageDBHelper.queryUuidAmount(messageUuid) > 0;
        if (!inCache) {
            if (isUpdateType(messageType)) {
                updateReferences(message);
            } else {
                handleMessages(CollectionUtils.asList(message));
            }
        } else {
            if (isUpdateType(messageType)) {
                removeMessagesByUuid(serverId, channelId, CollectionUtils.asList(messageUuid));
            } else {
                updateMessageAndRefer(serverId, channelId, messageUuid, message, null, null);
            }
            // After a known message is removed or replaced, other cached messages that point to it
            // as reply or thread receive the new packet.
            updateReferences(message);
        }
    }

    /**
     * Groups quick comments by session and applies each one to the cached message whose field 14
     * matches the comment's field 3; comments for messages not in the cache are ignored.
     */
    private void handleQuickComments(List<ProtoPacket> quickComments) {
        if (CollectionUtils.isEmpty(quickComments)) {
            return;
        }
        Map<String, ArrayList<ProtoPacket>> commentsMap = CollectionUtils.groupBy(quickComments, true, comment -> {
            if (comment == null) {
                return null;
            }
            long serverId = comment.getLong(1);
            long channelId = comment.getLong(2);
            // An invalid server or channel id is only logged; the comment is still grouped under
            // its key and ends up unmatched.
            if (serverId <= 0 || channelId <= 0) {
                NimLog.e(TAG, String.format("received qchat message property with invalid server id: %s or channel id: %s",
                        serverId, channelId));
            }
            return buildSessionKey(serverId, channelId);
        });

        for (Map.Entry<String, ArrayList<ProtoPacket>> entry : commentsMap.entrySet()) {
            String sessionKey = entry.getKey();
            Pair<Long, Long> pair = parseSessionKey(sessionKey);
            if (pair == null) {
                NimLog.e(TAG, String.format("invalid sessionKey %s in handling quick comments", sessionKey));
                continue;
            }

            long serverId = pair.first;
            long channelId = pair.second;
            List<ProtoPacket> comments = entry.getValue();
            // Logs with the same message as the key failure above when a group holds no comments.
            if (CollectionUtils.isEmpty(comments)) {
                NimLog.e(TAG, String.format("invalid sessionKey %s in handling quick comments", sessionKey));
                continue;
            }

            for (ProtoPacket comment : comments) {
                // Field 3 of the comment is passed as the id that updateComment matches against
                // field 14 of each cached message.
                QChatCacheManager.this.updateComment(serverId, channelId, comment.getLong(3), comment);
            }
        }
    }

    private Map<String, ArrayList<ProtoPacket>> groupBySession(List<ProtoPacket> messages) {
        Map<String, ArrayList<ProtoPacket>> messageMap = CollectionUtils.groupBy(messages, true, message -> {
            if (message == null) {
                return null;
            }
            long serverId = message.getLong(1);
            long channelId = message.getLong(2);
            // Packets with invalid ids are logged but not dropped, so they form their own group,
            // for example "0_5".
            if (serverId <= 0 || channelId <= 0) {
                NimLog.e(TAG, String.format("received qchat message property with invalid server id: %s or channel id: %s",
                        serverId, channelId));
            }
            return buildSessionKey(serverId, channelId);
        });
        for (Map.Entry<String, ArrayList<ProtoPacket>> entry : messageMap.entrySet()) {
            // Sorting each group in descending field-7 order puts the largest value at index 0 and
            // matches the order used by the cached lists.
            CollectionUtils.sort(entry.getValue(), (m1, m2) -> {
                long t1 = m1.getLong(7);
                long t2 = m2.getLong(7);
                return -Long.compare(t1, t2);
            });
        }
        return messageMap;
    }

    /**
     * 更新各频道最后消息时间，频道数超过 MAX_CHANNEL 时淘汰最旧的频道
     *
     * @return first 为需要保存消息的频道，second 为需要删除的频道
     */
    private Pair<Set<String>, Set<String>> resolveSessionsToDelete(Map<String, ArrayList<ProtoPacket>> messageMap) {
        Set<String> inCacheChannels = new HashSet<>();
        Set<String> notInCacheSessions = new HashSet<>();
        for (String sessionKey : messageMap.keySet()) {
            if (channelLastTimes.containsKey(sessionKey)) {
                inCacheChannels.add(sessionKey);
            } else {
                notInCacheSessions.add(sessionKey);
            }
        }

        for (String sessionKey : inCacheChannels) {
            List<ProtoPacket> newMessages = messageMap.get(sessionKey);
            Long lastTime = channelLastTimes.get(sessionKey);
            if (CollectionUtils.isEmpty(newMessages) || lastTime == null) {
                NimLog.e(TAG, String.format("can not find channel %s from cache or new properties", sessionKey));
                continue;
            }
            long newLastTime = newMessages.get(0).getLong(7);
            // The stored value only grows; an older incoming value never lowers a channel's rank.
            if (newLastTime > lastTime) {
                channelLastTimes.put(sessionKey, newLastTime);
            }
        }

        for (String sessionKey : notInCacheSessions) {
            List<ProtoPacket> newMessages = messageMap.get(sessionKey);
            if (CollectionUtils.isEmpty(newMessages)) {
                NimLog.e(TAG, String.format("can not find channel %s new properties", sessionKey));
                continue;
            }
            long newLastTime = newMessages.get(0).getLong(7);
            channelLastTimes.put(sessionKey, newLastTime);
        }

        // Example: with 100 tracked channels and one new session the size is 101, so the slower
        // ranking below runs; with 100 or fewer the whole incoming set is kept.
        if (channelLastTimes.size() <= MAX_CHANNEL) {
            return new Pair<>(messageMap.keySet(), new HashSet<>(0));
        }

        List<Map.Entry<String, Long>> entryList = new ArrayList<>(channelLastTimes.entrySet());
        // Ranks every tracked channel largest value first, so indexes at or beyond MAX_CHANNEL are
        // the oldest channels.
        CollectionUtils.sort(entryList, (e1, e2) -> -Long.compare(e1.getValue(), e2.getValue()));
        Set<String> channelsToDelete = new HashSet<>();
        Set<String> channelsToKeep = new HashSet<>();
        for (int i = 0; i < entryList.size(); i++) {
            Map.Entry<String, Long> entry = entryList.get(i);
            String sessionKey = entry.getKey();
            if (entry == null || StringUtils.isEmpty(sessionKey)) {
                NimLog.e(TAG, "null entry or empty session key in sorted last time entry list");
                continue;
            }
            // Only incoming sessions in the top MAX_CHANNEL are kept; an already tracked channel
            // ranked at or beyond MAX_CHANNEL is deleted even if it has incoming messages, while a
            // new session ranked there is left out of both sets and its messages are not saved.
            if (i < MAX_CHANNEL && messageMap.containsKey(sessionKey)) {
                channelsToKeep.add(sessionKey);
            } else if (i >= MAX_CHANNEL && !notInCacheSessions.contains(sessionKey)) {
                channelsToDelete.add(sessionKey);
            }
        }

        // Evicted channels leave channelLastTimes here; their memory and database data are removed
        // later by deleteChannels.
        for (String channel : channelsToDelete) {
            channelLastTimes.remove(channel);
        }

        return new Pair<>(channelsToKeep, channelsToDelete);
    }

    /**
     * Processes one channel's packets: drops duplicates, finds which packets fall inside the
     * channel's retained window, saves those with their reply and thread packets, and removes
     * cached messages pushed out of the window.
     */
    private void handleSessionMessages(final List<ProtoPacket> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // All packets in this list share one session key from groupBySession, so the ids of the
        // first packet stand for the whole list.
        long serverId = messages.get(0).getLong(1);
        long channelId = messages.get(0).getLong(2);
        // Changes the list in place; the reference lookup below searches this deduplicated list.
        removeDuplicateMessages(serverId, channelId, messages);
        Pair<List<ProtoPacket>, List<String>> pair = splitMessagesByLastTime(serverId, channelId, messages);
        List<ProtoPacket> newMessages = pair.first;
        if (CollectionUtils.isNotEmpty(newMessages)) {
            List<QChatCachedMessage> caches = CollectionUtils.transform(newMessages, message -> {
                // Reply and thread targets are searched in the cache first and then among this
                // batch, so a message can refer to another message arriving with it.
                Pair<ProtoPacket, ProtoPacket> result = findReferMessages(message, messages);
                return new QChatCachedMessage(message, result.first, result.second, null);
            });
            saveCaches(serverId, channelId, caches);
        }
        removeMessagesByUuid(serverId, channelId, pair.second);
    }

    /**
     * Returns the incoming packets that fit the retained window and the uuids of cached messages
     * that fall below it.
     */
    private Pair<List<ProtoPacket>, List<String>> splitMessagesByLastTime(long serverId, long channelId, List<ProtoPacket> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return new Pair<>(new ArrayList<>(0), new ArrayList<>(0));
        }
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        List<ProtoPacket> cachedMessages = CollectionUtils.map(caches, true, cache -> cache == null ? null : cache.getMessageProperty());
        // Merges incoming and cached packets in descending field-7 order, limited by
        // MAX_MESSAGE_PER_CHANNEL; the smallest value in the result becomes the window cutoff.
        List<ProtoPacket> combined = CollectionUtils.mergeSorted(messages, cachedMessages, MAX_MESSAGE_PER_CHANNEL, (m1, m2) -> {
            long t1 = m1.getLong(7);
            long t2 = m2.getLong(7);
            return -Long.compare(t1, t2);
        });
        long lastTime;
        if (CollectionUtils.isEmpty(combined)) {
            lastTime = 0;
        } else {
            // Example: cached values 10 through 29 and incoming 30 and 31 merge to 31 down to 12,
            // giving a cutoff of 12; both incoming packets are kept and the cached 10 and 11 are
            // returned for removal.
            lastTime = combined.get(combined.size() - 1).getLong(7);
        }

        // The comparison is ">=", so packets equal to the cutoff stay on both sides and a channel
        // can hold more than MAX_MESSAGE_PER_CHANNEL messages when values tie.
        List<ProtoPacket> newMessages = CollectionUtils.filter(messages, message -> message != null &&
                message.getLong(7) >= lastTime);
        List<String> uuids = CollectionUtils.map(cachedMessages, true, message -> {
            if (message == null) {
                return null;
            }
            if (message.getLong(7) >= lastTime) {
                return null;
            }
            return message.getString(13);
        });
        return new Pair<>(newMessages, uuids);
    }

    /**
     * Installs a new merged list for the channel and writes only the new entries to the database,
     * then records missing references and repairs older entries that were waiting for these
     * messages.
     */
    private void saveCaches(long serverId, long channelId, List<QChatCachedMessage> caches) {
        if (CollectionUtils.isEmpty(caches)) {
            return;
        }
        String sessionKey = buildSessionKey(serverId, channelId);
        List<QChatCachedMessage> oldMessages = getCachedMessages(serverId, channelId);
        // The merged result replaces the stored list object, so a copy already taken by
        // getMessages keeps the old contents.
        List<QChatCachedMessage> mergedCaches = CollectionUtils.mergeSorted(caches, oldMessages, 0, (b1, b2) -> {
            ProtoPacket packet1 = b1.getMessageProperty();
            ProtoPacket packet2 = b2.getMessageProperty();
            long t1 = packet1.getLong(7);
            long t2 = packet2.getLong(7);
            return -Long.compare(t1, t2);
        });
        sessionCaches.put(sessionKey, mergedCaches);
        QChatMessageDBHelper.saveMessages(caches);
        for (QChatCachedMessage cache : caches) {
            // A thread or reply target that could not be found is remembered so it can be filled
            // in when its message arrives.
            if (cache.isThreadMissing()) {
                missedUuids.add(cache.getThreadId());
            }
            if (cache.isReplyMissing()) {
                missedUuids.add(cache.getReplyId());
            }
            String messageUuid = cache.getMessageId();
            // The uuid leaves missedUuids only when updateReferences returns true, which it does
            // whenever the packet has a uuid, valid ids and the channel cache is not empty,
            // whether or not any entry changed.
            if (missedUuids.contains(messageUuid) && updateReferences(cache.getMessageProperty())) {
                missedUuids.remove(messageUuid);
            }
        }
    }

    /**
     * Returns the reply packet named by field 30 and the thread packet named by field 26, each
     * null when the field is empty or no match exists; invalid ids return two nulls.
     */
    private Pair<ProtoPacket, ProtoPacket> findReferMessages(ProtoPacket message, List<ProtoPacket> messages) {
        if (message == null) {
            return new Pair<>(null, null);
        }
        long serverId = message.getLong(1);
        long channelId = message.getLong(2);
        if (serverId <= 0 || channelId <= 0) {
            NimLog.e(TAG, String.format("find refer messages with invalid qchat server ID %s and qchat channel ID %s", serverId, channelId));
            return new Pair<>(null, null);
        }
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        String replyUuid = message.getString(30);
        ProtoPacket replyPacket = null;
        if (StringUtils.isNotEmpty(replyUuid)) {
            // A cached entry may hold the target as its own packet or as one of its references,
            // which getPropertyByUuid checks, so the property is read from the entry that matched.
            QChatCachedMessage cache = CollectionUtils.findFirst(caches, in -> in != null && in.getPropertyByUuid(replyUuid) != null);
            replyPacket = cache == null ? null : cache.getPropertyByUuid(replyUuid);
            if (replyPacket == null) {
                replyPacket = CollectionUtils.findFirst(messages, in -> in != null && Objects.equals(in.getString(13), replyUuid));
            }
        }
        String threadUuid = message.getString(26);
        ProtoPacket threadPacket = null;
        if (StringUtils.isNotEmpty(threadUuid)) {
            QChatCachedMessage cache = CollectionUtils.findFirst(caches, in -> in != null && in.getPropertyByUuid(threadUuid) != null);
            threadPacket = (cache == null) ? null : cache.getPropertyByUuid(threadUuid);
            if (threadPacket == null) {
                threadPacket = CollectionUtils.findFirst(messages, in -> in != null && Objects.equals(in.getString(13), threadUuid));
            }
        }
        return new Pair<>(replyPacket, threadPacket);
    }

    /**
     * Removes from the given list, in place, every packet whose uuid is already cached for the
     * channel or appeared earlier in the same list, keeping the first of each repeated uuid; the
     * list must support Iterator.remove.
     */
    private void removeDuplicateMessages(long serverId, long channelId, List<ProtoPacket> messages) {
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        CollectionUtils.map(caches, true, cache -> cache == null ? null : cache.getMessageProperty());
        Set<String> cachedUuids = new HashSet<>(CollectionUtils.map(caches, true, cache -> {
            if (cache == null) {
                return null;
            }
            ProtoPacket packet = cache.getMessageProperty();
            return packet == null ? null : packet.getString(13);
        }));

        // Sized like the set in the constructor: for 6 messages the capacity is 24 / 3 + 1 = 9.
        Set<String> uuidSet = new HashSet<>((CollectionUtils.size(messages) << 2) / 3 + 1);
        for (Iterator<ProtoPacket> iterator = messages.iterator(); iterator.hasNext(); ) {
            ProtoPacket message = iterator.next();
            String uuid = message.getString(13);
            if (cachedUuids.contains(uuid) || uuidSet.contains(uuid)) {
                iterator.remove();
            } else {
                uuidSet.add(uuid);
            }
        }
    }

    /**
     * Removes cached entries by uuid, dropping the channel from channelLastTimes when nothing is
     * left, and deletes the same uuids from the database.
     */
    private void removeMessagesByUuid(long serverId, long channelId, List<String> uuids) {
        if (CollectionUtils.isEmpty(uuids)) {
            return;
        }
        String sessionKey = buildSessionKey(serverId, channelId);
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        for (String uuid : uuids) {
            int index = CollectionUtils.indexOf(caches, in -> {
                if (in == null) {
                    NimLog.e(TAG, "null cache in caches");
                    return false;
                }
                ProtoPacket message = in.getMessageProperty();
                if (message == null) {
                    NimLog.e(TAG, "null property in caches");
                    return false;
                }
                return Objects.equals(uuid, message.getString(13));
            });
            if (index < 0) {
                continue;
            }
            // getMessages copies this list under the same lock from another thread, so the removal
            // cannot interleave with that copy.
            synchronized (caches) {
                caches.remove(index);
            }
        }
        // An empty channel no longer counts toward MAX_CHANNEL.
        if (CollectionUtils.isEmpty(caches)) {
            channelLastTimes.remove(sessionKey);
        }
        sessionCaches.put(sessionKey, caches);
        QChatMessageDBHelper.deleteMessages(uuids);
    }

    /**
     * Keys that cannot be parsed are logged and skipped; the rest are deleted one by one.
     */
    private void deleteChannels(Collection<String> channelToDelete) {
        if (CollectionUtils.isEmpty(channelToDelete)) {
            return;
        }
        for (String sessionKey : channelToDelete) {
            Pair<Long, Long> p = parseSessionKey(sessionKey);
            if (p == null) {
                NimLog.e(TAG, String.format("invalid sessionKey %s in deleting channel", sessionKey));
                continue;
            }
            long serverId = p.first;
            long channelId = p.second;
            deleteChannel(serverId, channelId);
        }
    }

    private void deleteChannel(long serverId, long channelId) {
        String sessionKey = buildSessionKey(serverId, channelId);
        channelLastTimes.remove(sessionKey);
        // An already loaded channel keeps an empty list in place of its entry, so later lookups
        // return that list without reading the database; an unloaded channel gets no entry.
        if (sessionCaches.containsKey(sessionKey)) {
            sessionCaches.put(sessionKey, new ArrayList<>(0));
        }
        QChatMessageDBHelper.deleteChannel(serverId, channelId);
    }

    private void clearAll() {
        channelLastTimes.clear();
        sessionCaches.clear();
        QChatMessageDBHelper.clearMessages();
    }

    /**
     * Offers the packet to every cached entry of its channel as a possible reply or thread target
     * and persists entries whose setters report a change; returns false only for a null packet,
     * missing uuid, invalid ids or an empty cache.
     */
    private boolean updateReferences(ProtoPacket message) {
        if (message == null) {
            return false;
        }
        String uuid = message.getString(13);
        long serverId = message.getLong(1);
        long channelId = message.getLong(2);
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        if (StringUtils.isEmpty(uuid) || serverId <= 0 || channelId <= 0 || CollectionUtils.isEmpty(caches)) {
            return false;
        }

        for (QChatCachedMessage cachedMessage : caches) {
            if (cachedMessage == null) {
                continue;
            }
            boolean updateReply = cachedMessage.setReplyProperty(message);
            boolean updateThread = cachedMessage.setThreadProperty(message);
            if (updateReply || updateThread) {
                // The message argument is null so only the reply and thread fields of the matched
                // entry are written again before it is saved.
                updateMessageAndRefer(serverId, channelId, cachedMessage.getMessageId(),
                        null, updateThread ? cachedMessage.getThreadProperty() : null, updateReply ? cachedMessage.getReplyProperty() : null);
            }
        }
        return true;
    }

    /**
     * Finds the cached entry by uuid and overwrites only the parts passed as non-null, then stores
     * the list back and updates that entry in the database; an unknown uuid is logged and ignored.
     */
    private void updateMessageAndRefer(long serverId, long channelId, String uuid,
                                       ProtoPacket message, ProtoPacket thread, ProtoPacket replyee) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        if (StringUtils.isEmpty(uuid)) {
            return;
        }
        int index = CollectionUtils.indexOf(caches, in -> {
            if (in == null) {
                NimLog.e(TAG, "null property in cache");
                return false;
            }
            ProtoPacket packet = in.getMessageProperty();
            if (packet == null) {
                NimLog.e(TAG, "null property in cache");
                return false;
            }
            return Objects.equals(uuid, packet.getString(13));
        });
        if (index < 0 || index >= CollectionUtils.size(caches)) {
            NimLog.e(TAG, String.format("can not find element when updating message and refer. index is %s with %s cache in %s_%s)",
                    index, CollectionUtils.size(caches), serverId, channelId));
            return;
        }
        QChatCachedMessage cache = caches.get(index);

        if (message != null) {
            cache.setMessageProperty(message);
        }
        if (thread != null) {
            cache.setThreadProperty(thread);
        }
        if (replyee != null) {
            cache.setReplyProperty(replyee);
        }
        // The same object is set back and the same list is put back, keeping sessionCaches
        // pointing at the list that was changed.
        caches.set(index, cache);
        sessionCaches.put(sessionKey, caches);
        QChatMessageDBHelper.updateMessage(cache);
    }

    /**
     * Attaches the comment packet to the cached entry whose field 14 equals serverMessageId and
     * persists that entry; ids of zero or less and unknown messages are ignored.
     */
    private void updateComment(long serverId, long channelId, long serverMessageId, ProtoPacket comment) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<QChatCachedMessage> caches = getCachedMessages(serverId, channelId);
        if (serverMessageId <= 0) {
            return;
        }

        int index = CollectionUtils.indexOf(caches, in -> {
            if (in == null) {
                NimLog.e(TAG, "null property in cache");
                return false;
            }
            ProtoPacket message = in.getMessageProperty();
            if (message == null) {
                NimLog.e(TAG, "null property in cache");
                return false;
            }
            return serverMessageId == message.getLong(14);
        });

        if (index < 0 || index >= CollectionUtils.size(caches)) {
            NimLog.d(TAG, String.format("can not find element when updating comment. index is %s with %s cache in %s_%s)",
                    index, CollectionUtils.size(caches), serverId, channelId));
            return;
        }

        QChatCachedMessage cache = caches.get(index);

        cache.setCommentProperty(comment);
        caches.set(index, cache);
        sessionCaches.put(sessionKey, caches);
        QChatMessageDBHelper.updateMessage(cache);
    }

    /**
     * Returns the live list for the channel, loading it from the database on first use and keeping
     * it in sessionCaches so later calls share the same list.
     */
    private List<QChatCachedMessage> getCachedMessages(long serverId, long channelId) {
        String sessionKey = buildSessionKey(serverId, channelId);
        List<QChatCachedMessage> caches = sessionCaches.get(sessionKey);
        if (caches == null) {
            caches = QChatMessageDBHelper.queryMessages(serverId, channelId);
            sessionCaches.put(sessionKey, caches);
        }
        return caches;
    }

    private boolean isUpdateType(int type) {
        // Types 1 and 2 are the ones this class handles as updates rather than as new messages.
        return type == 1 || type == 2;
    }

    /**
     * The instance is created on the first getInstance call, and class initialization in the JVM
     * ensures it is created once even when threads race.
     */
    private static class Holder {
        private static final QChatCacheManager INSTANCE = new QChatCacheManager();
    }
}
