package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * A response or push packet decoded by a codec registry: its header (with the result code) and
 * what its class reads from the body. A response class reads its body by overriding one of
 * parseResponse, handleResponse, unpackBody and parse.
 */
public class MessageEvent {

    /**
     * After setHeader, both fields hold the same packet.
     */
    protected PushPacket pushPacket;

    protected PushPacket header;

    private long receiveTime;

    /**
     * A packet as it arrives: its header, its body and, once decoded, its response.
     */
    public static class Payload {

        public PushPacket message;

        public Unpack body;

        public int category;

        public MessageEvent response;

        /**
         * category stays 0 and response stays null until the packet is decoded.
         */
        public Payload(PushPacket message, Unpack body) {
            this.message = message;
            this.body = body;
        }

        /**
         * A packet without a body answering the given request header with a result code, for
         * requests that end locally (timeout, link down).
         */
        public static Payload create(PacketHeader header, short resCode) {
            // The body is null, so a parse hook must not read it for a local failure;
            // GetDownloadTokenResponse, for example, reads only on success.
            return new Payload(header.copyWithCode(resCode), null);
        }
    }

    public void setHeader(PushPacket packet) {
        this.pushPacket = packet;
        this.header = packet;
    }

    public PushPacket getHeader() {
        return header;
    }

    public PushPacket getPushPacket() {
        return pushPacket;
    }

    public byte getServiceId() {
        return header.getServiceId();
    }

    public byte getCommandId() {
        return header.getCommandId();
    }

    /**
     * Read from the header, so setHeader must run before this or any other getter that uses the
     * header.
     */
    public short getResCode() {
        return header.getResCode();
    }

    public short getCode() {
        return getResCode();
    }

    public short getResultCode() {
        return getResCode();
    }

    public boolean isSuccess() {
        // Only 200 counts as success; every other code, including local ones, is a failure.
        return getResCode() == 200;
    }

    /**
     * The kind of answer, for a response class that answers several requests with one body; 0
     * when the class has one kind.
     */
    public int getType() {
        return 0;
    }

    /**
     * The serial id of the request this packet answers.
     */
    public int getRequestId() {
        // The serial id in the header is what pairs this packet with its request.
        return header.getSerialId();
    }

    public byte getSendFlag() {
        return header.getFlag();
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Reads the body; what a hook returns is not used.
     */
    public Unpack parseResponse(Unpack body) throws Exception {
        // The chain runs parseResponse, handleResponse, unpackBody, then parse; overriding one
        // skips the later ones unless it calls them.
        return handleResponse(body);
    }

    public Unpack handleResponse(Unpack body) throws Exception {
        return unpackBody(body);
    }

    public Unpack unpackBody(Unpack body) throws Exception {
        return parse(body);
    }

    public Unpack parse(Unpack body) throws Exception {
        // By default nothing is read from the body.
        return null;
    }

    @Override
    public String toString() {
        // Prints the class name and the header, not the decoded fields.
        return getClass().getSimpleName() + "{" + header + "}";
    }
}
