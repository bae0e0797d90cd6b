package com.netease.nimlib.biz.request;

import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * A request packet: its service and command ids, its header (with the serial id that pairs it with
 * its response) and its body, and the transaction of the call waiting for it.
 * <p>
 * A request gives its ids by overriding getServiceId or getServiceType, and getCommandId; it
 * writes its body by overriding one of packRequest, pack and buildPacket.
 */
public abstract class BizMessage {

    /**
     * The header is made on the first getHeader and then kept, so every later call returns the
     * same header.
     */
    private PacketHeader header;

    private Transaction transaction;

    /**
     * getServiceId and getServiceType each default to the other, so a subclass overrides at least
     * one or the call never returns.
     */
    public byte getServiceId() {
        return getServiceType();
    }

    public byte getServiceType() {
        return getServiceId();
    }

    public abstract byte getCommandId();

    public PacketBuilder packRequest() {
        return pack();
    }

    public PacketBuilder pack() {
        return buildPacket();
    }

    /**
     * This is the end of the body chain: by default there is no body.
     */
    public PacketBuilder buildPacket() {
        return null;
    }

    /**
     * Synchronized so that two threads calling first both get the same header.
     */
    public synchronized PacketHeader getHeader() {
        if (header == null) {
            // The ids are read only here, so changing them after the first call leaves the header
            // as it was.
            header = new PacketHeader(getServiceId(), getCommandId());
        }
        return header;
    }

    /**
     * The body as the request writes it; null for a request without one.
     */
    public PacketBuilder getBody() {
        return packRequest();
    }

    /**
     * 0 for every request that does not override it.
     */
    public int getCategory() {
        return 0;
    }

    public boolean isCompressed() {
        return false;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * What travels with the request to its response handler: the transaction of its call.
     */
    public Object getExtra() {
        // This is the same object getTransaction returns.
        return transaction;
    }
}
