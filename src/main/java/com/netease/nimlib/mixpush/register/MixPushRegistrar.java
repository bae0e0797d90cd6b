package com.netease.nimlib.mixpush.register;

import android.content.Context;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.mixpush.MixPushCallback;
import com.netease.nimlib.mixpush.MixPushPlatform;
import com.netease.nimlib.util.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers this device with a phone vendor's push service, chosen among the services the app
 * added, by push type.
 */
public final class MixPushRegistrar {

    /**
     * Keyed by push type, so adding a second service of the same type replaces the first. A
     * concurrent map lets adds and lookups run without a lock.
     */
    private static final Map<Integer, VendorPushService> SERVICES = new ConcurrentHashMap<>();

    private MixPushRegistrar() {
    }

    public static void addService(VendorPushService service) {
        SERVICES.put(service.getPushType(), service);
    }

    public static VendorPushService getService(int pushType) {
        return SERVICES.get(pushType);
    }

    /**
     * The added service of the vendor with this name (case ignored); null for none.
     */
    public static VendorPushService findService(String vendor) {
        // The order of values() is unspecified. With two services of the same name, either one may
        // be returned.
        for (VendorPushService service : SERVICES.values()) {
            // equalsIgnoreCase(null) is false, so a null vendor matches nothing. getName() itself
            // must not return null.
            if (service.getName().equalsIgnoreCase(vendor)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Chooses the platform: the push service of this device's own vendor when one was added, else
     * the one the options name.
     */
    public static void register(Context context, MixPushCallback callback) {
        VendorPushService service = findService(DeviceInfo.getVendor());
        // The device's own vendor wins over the options. When neither has an added service, the
        // call below reports null.
        register(context, service != null ? service.getPushType() : MixPushPlatform.getPushType(), callback);
    }

    /**
     * Registers with the push service of the given type; without one the callback gets null.
     */
    public static void register(Context context, int pushType, MixPushCallback callback) {
        VendorPushService service = SERVICES.get(pushType);
        if (service == null) {
            NimLog.info("no push service of type " + pushType);
            // The callback is still called, synchronously on this thread, so a caller always gets
            // an answer.
            callback.onResult(null);
            return;
        }
        service.register(context, callback);
    }
}
