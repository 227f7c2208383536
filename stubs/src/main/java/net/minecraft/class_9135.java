// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketCodecs (intermediary class_9135).
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Holds only the var-int codec out of the game's many packet codecs.
 */
public final class class_9135 {
    /** VAR_INT: 7 bits per byte, high bit set while more bytes follow. */
    public static final class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
        public Integer decode(ByteBuf buf) {
            int value = 0, shift = 0;
            byte b;
            do {
                if (shift >= 35) throw new IllegalStateException("VarInt too big");
                b = buf.readByte();
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            return value;
        }

        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }
    };
}
