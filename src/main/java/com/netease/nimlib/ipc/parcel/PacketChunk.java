/*
 * Carries one message's header and body across a Parcel, splitting bodies larger than 131072 bytes
 * into several parcelable chunks and rebuilding them on the receiving side. A sender builds a
 * chunk from a BizMessage or a MessageEvent payload, calls split, and writes each resulting chunk;
 * every chunk has the first chunk's messageId. On the reading side, CREATOR returns null for each
 * partial chunk. Once the first chunk and all of its followers have arrived, it returns the first
 * chunk with its body flipped for reading. Reassembly uses a static pending map keyed by
 * messageId, so the first chunk must be read before its followers, and the followers must be read
 * in order.
 */
package com.netease.nimlib.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PacketChunk implements Parcelable {

    // 单个分片写入 Parcel 的最大字节数
    private static final int MAX_CHUNK_SIZE = 131072;

    private static class ChunkCodec {

        private static SparseArray<PacketChunk> pending = new SparseArray<>();

        static List<PacketChunk> splitChunks(PacketChunk chunk) {
            chunk.totalSize = chunk.bodyRemaining();
            // Ceiling division: a 300000-byte body gives 299999 / 131072 + 1 = 3 chunks, and an
            // empty body gives -1 / 131072 + 1 = 1, so split always returns at least one chunk.
            int count = (chunk.totalSize - 1) / MAX_CHUNK_SIZE + 1;
            List<PacketChunk> chunks = new ArrayList<>(count);
            chunks.add(chunk);
            for (int i = 1; i < count; i++) {
                // Followers keep totalSize at 0 and carry no header, which is how read and
                // reassemble tell them apart from the first chunk.
                PacketChunk sub = new PacketChunk();
                sub.messageId = chunk.messageId;
                sub.category = chunk.category;
                sub.timestamp = chunk.timestamp;
                // Each follower shares the same backing array but starts i * 131072 bytes past the
                // first chunk's position; write copies at most 131072 bytes from there, so the
                // slices do not overlap.
                sub.bodyBuffer = chunk.bodyBuffer.duplicate();
                ((Buffer) sub.bodyBuffer).position(chunk.bodyBuffer.position() + i * MAX_CHUNK_SIZE);
                sub.compressed = chunk.compressed;
                chunks.add(sub);
            }
            return chunks;
        }

        static PacketChunk reassemble(Parcel source) {
            PacketChunk chunk = read(source);
            if (isComplete(chunk)) {
                return chunk;
            }
            // A first chunk whose body is still smaller than totalSize is parked here until its
            // followers arrive.
            if (chunk.totalSize > 0) {
                pending.put(chunk.messageId, chunk);
            } else {
                // A follower whose first chunk is not pending is dropped, and null is returned.
                PacketChunk parent = pending.get(chunk.messageId);
                if (parent != null) {
                    // Appends at the parent's current position, so followers must arrive in the
                    // order split created them.
                    parent.bodyBuffer.put(chunk.bodyBuffer);
                    if (isComplete(parent)) {
                        pending.remove(parent.messageId);
                        return parent;
                    }
                }
            }
            return null;
        }

        /**
         * The field order here must match read exactly. Each byte array is preceded by its own
         * length int, so a zero tells read that the header or body is absent.
         */
        static void write(Parcel dest, PacketChunk chunk) {
            dest.writeInt(chunk.messageId);
            dest.writeInt(chunk.category);
            dest.writeLong(chunk.timestamp);

            if (chunk.headerBuffer != null && chunk.headerBuffer.remaining() > 0) {
                dest.writeInt(chunk.headerBuffer.limit());
                dest.writeByteArray(chunk.headerBuffer.array(), 0, chunk.headerBuffer.limit());
            } else {
                dest.writeInt(0);
            }

            dest.writeInt(chunk.totalSize);
            // Writes only this chunk's slice, at most 131072 bytes starting at the body position,
            // and leaves the position unchanged.
            if (chunk.bodyBuffer.remaining() > 0) {
                int len = Math.min(chunk.bodyBuffer.remaining(), MAX_CHUNK_SIZE);
                dest.writeInt(len);
                dest.writeByteArray(chunk.bodyBuffer.array(), chunk.bodyBuffer.position(), len);
            } else {
                dest.writeInt(0);
            }

            dest.writeInt(chunk.compressed ? 1 : 0);
        }

        static PacketChunk read(Parcel source) {
            PacketChunk chunk = new PacketChunk();
            chunk.messageId = source.readInt();
            chunk.category = source.readInt();
            chunk.timestamp = source.readLong();
            int len = source.readInt();
            if (len > 0) {
                chunk.headerBuffer = ByteBuffer.wrap(source.createByteArray());
            }
            chunk.totalSize = source.readInt();
            len = source.readInt();
            if (len > 0) {
                byte[] bodyData = source.createByteArray();
                // A first chunk's buffer is left positioned after the data received so far, so
                // isComplete can compare the position with totalSize.
                if (chunk.totalSize > 0) {
                    // 传进来的是部分数据，尽量避免内存重复分配，全量长度只申请一次
                    if (chunk.totalSize == len) {
                        chunk.bodyBuffer = ByteBuffer.wrap(bodyData);
                        ((Buffer) chunk.bodyBuffer).position(len);
                    } else {
                        chunk.bodyBuffer = ByteBuffer.allocate(chunk.totalSize);
                        chunk.bodyBuffer.put(bodyData);
                    }
                } else {
                    // A follower's buffer starts at position 0 with limit len, ready to be copied
                    // into its parent by put.
                    chunk.bodyBuffer = ByteBuffer.wrap(bodyData, 0, len);
                }
            } else {
                chunk.bodyBuffer = ByteBuffer.allocate(0);
            }
            chunk.compressed = source.readInt() > 0;
            return chunk;
        }

        /**
         * 数据是否完整
         * 1、完整总数据，从一开始就可以判断完整
         * 2、分片数据，要等待全部拼接完成才能判断
         */
        private static boolean isComplete(PacketChunk chunk) {
            return chunk.bodyBuffer.capacity() == 0 || (chunk.totalSize > 0 && chunk.bodyBuffer.position() == chunk.totalSize); // totalSize代表分片拼接后的完整数据大小
        }
    }

    public int messageId;
    private int category;
    private long timestamp;

    private ByteBuffer headerBuffer;
    private ByteBuffer bodyBuffer;

    // 标识是否是分片，这个取值不是data的大小，而是分片数据之和（该值为0标识是后续分片）
    private int totalSize;

    private boolean compressed;

    private PacketChunk() {
    }

    /**
     * The timestamp stays 0 for chunks built here. The header is serialized through PacketBuilder,
     * and a missing body becomes an empty buffer.
     */
    public PacketChunk(BizMessage message) throws Exception {
        this.messageId = IdGenerator.next();
        PacketBuilder builder = new PacketBuilder();
        message.getHeader().writeTo(builder);
        headerBuffer = builder.toByteBuffer();
        builder = message.getBody();
        if (builder != null) {
            bodyBuffer = builder.toByteBuffer();
        } else {
            bodyBuffer = ByteBuffer.allocate(0);
        }
        category = message.getCategory();
        compressed = message.isCompressed();
    }

    /**
     * compressed is left false here, and the timestamp is copied from the payload's message.
     */
    public PacketChunk(MessageEvent.Payload payload) {
        this.messageId = IdGenerator.next();
        PacketBuilder builder = new PacketBuilder();
        payload.message.writeTo(builder);
        headerBuffer = builder.toByteBuffer();
        if (payload.body != null) {
            bodyBuffer = payload.body.toByteBuffer();
        } else {
            bodyBuffer = ByteBuffer.allocate(0);
        }
        category = payload.category;
        timestamp = payload.message.getTimestamp();
    }

    private int bodyRemaining() {
        return bodyBuffer.remaining();
    }

    public List<PacketChunk> split() {
        return ChunkCodec.splitChunks(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ChunkCodec.write(dest, this);
    }

    public static final Creator<PacketChunk> CREATOR = new Creator<PacketChunk>() {

        @Override
        public PacketChunk createFromParcel(Parcel source) {
            PacketChunk chunk = ChunkCodec.reassemble(source);
            // Flipping makes the filled buffer readable: the limit becomes the number of bytes
            // received and the position returns to 0. A null result means the parcel held only
            // part of a message.
            if (chunk != null) {
                ((Buffer) chunk.bodyBuffer).flip();
            }
            return chunk;
        }

        @Override
        public PacketChunk[] newArray(int size) {
            return new PacketChunk[size];
        }

    };

    /**
     * Parses the header bytes into a PushPacket, or returns null when the chunk carried no header.
     */
    public PushPacket toPacket() {
        if (headerBuffer != null) {
            PushPacket packet = new PushPacket();
            packet.readFrom(new Unpack(headerBuffer));

            return packet;
        }
        return null;
    }

    public ByteBuffer getBodyBuffer() {
        return bodyBuffer;
    }

    public void setBody(PacketBuilder builder) {
        if (builder != null) {
            bodyBuffer = builder.toByteBuffer();
        } else {
            bodyBuffer = ByteBuffer.allocate(0);
        }
    }

    public boolean isCompressed() {
        return compressed;
    }

    public int getCategory() {
        return category;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private static final class IdGenerator {

        private static AtomicInteger counter = new AtomicInteger(0);

        /**
         * Ids start at 1 and increase within the process. They key the receiver's pending map, so
         * each split message needs its own id.
         */
        public static int next() {
            return counter.incrementAndGet();
        }
    }
}
