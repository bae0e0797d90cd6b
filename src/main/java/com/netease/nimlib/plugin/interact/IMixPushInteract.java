package com.netease.nimlib.plugin.interact;

/**
 * What the mix push plugin offers the rest of the library.
 */
public interface IMixPushInteract {

    /**
     * The push token of this device, or null before one was registered.
     */
    String getPushToken();

    /**
     * Forgets the push settings kept on this device.
     */
    void clearLocalConfig();
}
