package com.netease.nimlib.push.net.lbs;

import android.text.TextUtils;

/**
 * The address of a link server, "host:port".
 */
public class LinkAddress {

    private final String host;

    private final int port;

    public LinkAddress(String address) {
        String host = null;
        int port = -1;
        if (!TextUtils.isEmpty(address)) {
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                host = address.substring(0, colon);
                try {
                    port = Integer.parseInt(address.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    port = -1;
                }
            }
        }
        this.host = host;
        this.port = port;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(host) && port > 0 && port < 65536;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
