package com.netease.nimlib;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.netease.nimlib.sdk.ModeCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library's state inside the app: its context and options, the logged-in account and the
 * service implementations that {@link com.netease.nimlib.sdk.NIMClient#getService(Class)} hands out.
 */
public final class NimCore {

    /**
     * Keyed by service interface. Registering the same interface again replaces the earlier impl.
     * A null interface or impl throws NullPointerException.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private static Context context;

    private static SDKOptions options = new SDKOptions();

    /**
     * Volatile because the login on the connecting thread writes it and callers on other threads
     * read it.
     */
    private static volatile String currentAccount;

    private static volatile StatusCode status = StatusCode.UNLOGIN;

    private NimCore() {
    }

    public static void init(Context appContext, SDKOptions sdkOptions) {
        // Prefers the application context, so the stored static context does not keep an activity
        // alive.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        // Falls back to defaults. Since the field also starts with defaults, options is never
        // null.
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

    /**
     * The login status of the IM link.
     */
    public static StatusCode getStatus() {
        return status;
    }

    public static void setStatus(StatusCode newStatus) {
        status = newStatus;
    }

    /**
     * QChat runs on the IM login while the IM link is logged in, else on its own.
     */
    public static ModeCode getMode() {
        // Every status other than LOGINED, including LOGINING and NET_BROKEN, gives INDEPENDENT.
        return status == StatusCode.LOGINED ? ModeCode.IM : ModeCode.INDEPENDENT;
    }

    /**
     * The app the library runs in: its package and version.
     */
    public static String getClientInfo() {
        try {
            // Needs init first: before it, context is null and the fallback in the catch throws as
            // well.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, package "a.b" at version "1.0" gives "a.b/1.0".
            return context.getPackageName() + "/" + info.versionName;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    public static String getCustomSdkVersion() {
        return options.customSdkVersion;
    }

    public static <T> void registerService(Class<T> api, T impl) {
        SERVICES.put(api, impl);
    }

    public static Object getServiceImpl(Class<?> api) {
        return SERVICES.get(api);
    }
}
