// Stand-in for Minecraft 1.21.1's net.minecraft.component.ComponentType (intermediary class_9331): a data component kind with its codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;

public final class class_9331<T> {
    private final Codec<T> codec;
    private final class_9139<? super ByteBuf, T> packetCodec;

    private class_9331(Codec<T> codec, class_9139<? super ByteBuf, T> packetCodec) {
        this.codec = codec;
        this.packetCodec = packetCodec;
    }

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    @Override public String toString() {
        class_2960 id = class_7923.field_49658.getId(this);
        return id == null ? "unregistered component" : id.toString();
    }

    public static final class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super ByteBuf, T> packetCodec;

        public class_9332<T> method_57881(Codec<T> codec) { this.codec = codec; return this; }
        public class_9332<T> method_57882(class_9139<? super ByteBuf, T> packetCodec) { this.packetCodec = packetCodec; return this; }
        /**
         * A missing packet codec stays null here, whereas the game's builder derives one from the
         * Codec.
         */
        public class_9331<T> method_57880() { return new class_9331<>(codec, packetCodec); }
    }
}
