package com.netease.nimlib.push.packet;

import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * The header of a packet: service id, command id, serial id (pairs a response with its request),
 * result code and a flag byte. The link id and timestamp are local and never sent.
 */
public class PacketHeader {

    private byte serviceId;

    private byte commandId;

    private short serialId;

    private short resCode = 200;

    private byte flag;

    private int linkId;

    private long timestamp = System.currentTimeMillis();

    public PacketHeader() {
    }

    public PacketHeader(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public byte getCmd() {
        return serviceId;
    }

    public byte getSubCmd() {
        return commandId;
    }

    public short getSerialId() {
        return serialId;
    }

    public short getSeqId() {
        return serialId;
    }

    public void setSerialId(short serialId) {
        this.serialId = serialId;
    }

    public short getResCode() {
        return resCode;
    }

    public short getCode() {
        return resCode;
    }

    public void setResCode(short resCode) {
        this.resCode = resCode;
    }

    public void setCode(short resCode) {
        this.resCode = resCode;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void writeTo(PacketBuilder builder) {
        builder.put(serviceId).put(commandId).put(serialId).put(resCode).put(flag);
    }

    public void readFrom(Unpack unpack) {
        serviceId = unpack.popByte();
        commandId = unpack.popByte();
        serialId = unpack.popShort();
        resCode = unpack.popShort();
        flag = unpack.popByte();
    }

    /**
     * A header with the same ids, serial id and link id, carrying the given result code.
     */
    public PushPacket copyWithCode(short code) {
        PushPacket copy = new PushPacket(serviceId, commandId);
        copy.setSerialId(serialId);
        copy.setFlag(flag);
        copy.setLinkId(linkId);
        copy.setResCode(code);
        return copy;
    }

    @Override
    public String toString() {
        return "SID " + serviceId + ", CID " + commandId + ", SER " + serialId + ", RES " + resCode;
    }
}
