// Stand-in for Minecraft 1.21.1's net.minecraft.component.DataComponentTypes (intermediary class_9334).
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    /**
     * Codec.INT here takes any int; the game's codecs bound these ranges (stack size 1 to 99, max
     * damage positive, damage not negative).
     */
    public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT, class_9135.field_48550);
    public static final class_9331<Integer> MAX_DAMAGE = register("max_damage", Codec.INT, class_9135.field_48550);
    public static final class_9331<Integer> DAMAGE = register("damage", Codec.INT, class_9135.field_48550);
    public static final class_9331<class_1814> RARITY = register("rarity", null, null);
    public static final class_9331<Boolean> FIRE_RESISTANT = register("fire_resistant", null, null);
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null, null);
    public static final class_9331<class_9304> field_49643 = register("stored_enchantments", null, null);
    public static final class_9331<class_9302> field_49606 = register("written_book_content", null, null);

    private static <T> class_9331<T> register(String id, Codec<T> codec, class_9139<io.netty.buffer.ByteBuf, T> packetCodec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.of(id),
            class_9331.<T>method_57873().method_57881(codec).method_57882(packetCodec).method_57880());
    }
}
