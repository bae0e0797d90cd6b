/*
 * Registers observers per string key and delivers each published event synchronously on the
 * publishing thread. The concurrent map and copy-on-write lists let a notify loop walk a snapshot
 * while observers register or unregister on other threads.
 */
package com.netease.nimlib.invocation;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers by key ("XObserver/observeY") and the events published to them.
 */
public final class ObserverNotifier {

    private static final Map<String, List<Observer<Object>>> OBSERVERS = new ConcurrentHashMap<>();

    private ObserverNotifier() {
    }

    @SuppressWarnings("unchecked")
    public static void observe(String key, Observer<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        List<Observer<Object>> list = OBSERVERS.get(key);
        // Calling putIfAbsent and then get again means two threads racing on a new key end up
        // sharing whichever list was stored first.
        if (list == null) {
            OBSERVERS.putIfAbsent(key, new CopyOnWriteArrayList<Observer<Object>>());
            list = OBSERVERS.get(key);
        }
        if (register) {
            // A repeated register is ignored, so a single unregister removes the observer.
            if (!list.contains(observer)) {
                list.add((Observer<Object>) observer);
            }
        } else {
            list.remove(observer);
        }
    }

    /**
     * Hands the event to every observer registered under the key, in the order they registered.
     */
    public static void notifyObservers(String key, Object event) {
        List<Observer<Object>> list = OBSERVERS.get(key);
        if (list == null) {
            return;
        }
        for (Observer<Object> observer : list) {
            observer.onEvent(event);
        }
    }
}
