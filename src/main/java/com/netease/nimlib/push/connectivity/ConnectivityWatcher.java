package com.netease.nimlib.push.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.netease.nimlib.util.NetworkUtils;

/**
 * Tells its listener when the device's network comes and goes.
 */
public class ConnectivityWatcher {

    public enum NetworkEvent {
        NETWORK_AVAILABLE,
        NETWORK_UNAVAILABLE
    }

    public interface Listener {
        void onNetworkEvent(NetworkEvent event);
    }

    private final Context context;

    private final Listener listener;

    private ConnectivityManager.NetworkCallback callback;

    public ConnectivityWatcher(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || callback != null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onNetworkEvent(NetworkEvent.NETWORK_AVAILABLE);
            }

            @Override
            public void onLost(Network network) {
                listener.onNetworkEvent(NetworkEvent.NETWORK_UNAVAILABLE);
            }
        };
        manager.registerDefaultNetworkCallback(callback);
    }

    public void stop() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && callback != null) {
            manager.unregisterNetworkCallback(callback);
        }
        callback = null;
    }

    public boolean isAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
