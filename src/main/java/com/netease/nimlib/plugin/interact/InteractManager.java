package com.netease.nimlib.plugin.interact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plugins of the library, by the interface they offer.
 */
public final class InteractManager {

    private static final InteractManager INSTANCE = new InteractManager();

    private final Map<Class<?>, Object> interacts = new ConcurrentHashMap<>();

    public static InteractManager getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T interact) {
        // One plugin per interface. A second register replaces the first.
        interacts.put(type, interact);
    }

    /**
     * The plugin offering the interface; null when none is registered.
     */
    public Object getInteract(Class<?> type) {
        // Returned as Object. Callers cast it to the interface they asked for.
        return interacts.get(type);
    }
}
