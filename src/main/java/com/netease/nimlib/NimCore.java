package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library's state inside the app: its context and options, the logged-in account and the
 * service implementations that {@link com.netease.nimlib.sdk.NIMClient#getService(Class)} hands out.
 */
public final class NimCore {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private static Context context;

    private static SDKOptions options = new SDKOptions();

    private static volatile String currentAccount;

    private NimCore() {
    }

    public static void init(Context appContext, SDKOptions sdkOptions) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static SDKOptions getSdkOptions() {
        return options;
    }

    public static SDKOptions getSdkConfig() {
        return options;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    public static String getCurrentAccountId() {
        return currentAccount;
    }

    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }

    public static <T> void registerService(Class<T> api, T impl) {
        SERVICES.put(api, impl);
    }

    public static Object getServiceImpl(Class<?> api) {
        return SERVICES.get(api);
    }
}
