// Stand-in for Minecraft 1.21.1's net.minecraft.item.BlockItem (intermediary class_1747): places its block against the clicked face.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    @Override public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.getId(block);
        return id.toTranslationKey("block");
    }

    @Override public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

    /** Sets getPlacementState's state at the placement position; one item is used up outside creative. */
    public class_1269 place(class_1750 context) {
        if (!context.canPlace()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) context.method_8041().method_7934(1);
        return class_1269.method_29236(world.method_8608());
    }
}
