package com.netease.nimlib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library's state inside the app: the service implementations that
 * {@link com.netease.nimlib.sdk.NIMClient#getService(Class)} hands out.
 */
public final class NimCore {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private NimCore() {
    }

    public static <T> void registerService(Class<T> api, T impl) {
        SERVICES.put(api, impl);
    }

    public static Object getServiceImpl(Class<?> api) {
        return SERVICES.get(api);
    }
}
