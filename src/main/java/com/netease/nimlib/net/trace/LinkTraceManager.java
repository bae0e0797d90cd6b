package com.netease.nimlib.net.trace;

import com.netease.nimlib.log.NimLog;

/**
 * Records what happened to a link at an address: drops and login timeouts.
 */
public final class LinkTraceManager {

    /**
     * Stateless: each trace only writes a log line.
     */
    private static final LinkTraceManager INSTANCE = new LinkTraceManager();

    public static LinkTraceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The address and link id are logged as given. A null prints as "null".
     */
    public void traceDisconnect(String address, String linkId) {
        NimLog.traceInfo("link " + linkId + " to " + address + " disconnected");
    }

    public void traceTimeout(String address, String linkId) {
        NimLog.traceInfo("link " + linkId + " to " + address + " timed out");
    }
}
