/*
 * Round-trips a PushPacket header and a run of values through PacketBuilder and Unpack. It checks
 * that every value comes back equal and in write order, and that nothing is left over. A second
 * test checks that a list count larger than the remaining body is refused with
 * IllegalStateException.
 */
package com.netease.nimlib.push.packet;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    @Test
    public void packetWrittenAndReadBackKeepsHeaderAndValues() {
        // The bytes 24 and 40 come back from readFrom as the service id and command id, next to
        // the serial id and res code.
        PacketHeader header = new PacketHeader((byte) 24, (byte) 40);
        header.setSerialId((short) 77);
        header.setResCode((short) 414);
        ProtoPacket property = new ProtoPacket();
        property.put(1, 5L);
        property.put(2, "name");
        property.put(3, -7);

        PacketBuilder builder = new PacketBuilder();
        header.writeTo(builder);
        // Unpack reads in sequence, so the pops below must follow this exact order: long, string,
        // int, property, then the long, string and property lists.
        builder.put(123456789012L).put("中文 text").put(42).put(property);
        PackHelper.writeList(builder, Arrays.asList(1L, 2L));
        PackHelper.writeList(builder, Arrays.asList("a", ""));
        PackHelper.writeList(builder, Arrays.asList(property, new ProtoPacket()));

        Unpack unpack = new Unpack(builder.toByteBuffer());
        PushPacket read = new PushPacket();
        read.readFrom(unpack);
        assertEquals(24, read.getServiceId());
        assertEquals(40, read.getCommandId());
        assertEquals(77, read.getSerialId());
        assertEquals(414, read.getResCode());
        assertEquals(123456789012L, unpack.popLong());
        assertEquals("中文 text", unpack.popString());
        assertEquals(42, unpack.popInt());
        ProtoPacket readProperty = PackHelper.unpackProperty(unpack);
        assertEquals(property, readProperty);
        assertEquals(5L, readProperty.getLong(1));
        assertEquals(-7, readProperty.getInt(3));
        // Tag 9 was never put, and reading it gives 0 rather than failing.
        assertEquals(0, readProperty.getInt(9));
        assertEquals(Arrays.asList(1L, 2L), PackHelper.unpackLongList(unpack));
        assertEquals(Arrays.asList("a", ""), PackHelper.unpackStringList(unpack));
        assertEquals(Arrays.asList(property, new ProtoPacket()), PackHelper.unpackPropertyList(unpack));
        assertEquals(0, unpack.available());
    }

    @Test(expected = IllegalStateException.class)
    public void countLargerThanTheRestOfTheBodyIsRefused() {
        // The count 1000 is followed by one int only, so the list claims more entries than the
        // body holds. unpackStringList is expected to throw rather than read past the end.
        Unpack unpack = new Unpack(new PacketBuilder().put(1000).put(1).toByteBuffer());
        PackHelper.unpackStringList(unpack);
    }
}
