// Stand-in for Minecraft 1.21.1's net.minecraft.item.HoeItem (intermediary class_1794): tills grass, dirt and paths into farmland.
package net.minecraft;

public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }

    /** Grass, dirt path and dirt become farmland and coarse dirt becomes dirt (clicked from above or a side, air on top); rooted dirt becomes dirt always. */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2248 block = world.method_8320(pos).method_26204();
        class_2680 result;
        boolean needsAirAbove = true;
        if (block == class_2246.field_10219 || block == class_2246.field_10194 || block == class_2246.field_10566) {
            result = class_2246.field_10362.method_9564();
        } else if (block == class_2246.field_10253) {
            result = class_2246.field_10566.method_9564();
        } else if (block == class_2246.field_28685) {
            result = class_2246.field_10566.method_9564();
            needsAirAbove = false;
        } else {
            return class_1269.field_5811;
        }
        if (needsAirAbove && (context.method_8038() == class_2350.field_11033 || !world.method_8320(pos.method_10084()).method_26215())) {
            return class_1269.field_5811;
        }
        class_1657 player = context.method_8036();
        world.method_8396(player, pos, class_3417.field_14846, class_3419.field_15245, 1.0F, 1.0F);
        if (!world.method_8608()) {
            world.method_8652(pos, result, 11);
            if (player != null) context.method_8041().method_7970(1, player, class_1821.slotOf(context.method_20287()));
        }
        return class_1269.method_29236(world.method_8608());
    }
}
