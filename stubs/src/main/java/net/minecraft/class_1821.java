// Stand-in for Minecraft 1.21.1's net.minecraft.item.ShovelItem (intermediary class_1821): flattens grass and dirt into a path.
package net.minecraft;

/**
 * Turns only the listed blocks into a path, when clicked on any face but the bottom with air
 * above; unlike Minecraft, it never puts out a lit campfire.
 */
public class class_1821 extends class_1766 {
    public class_1821(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }

    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2248 block = world.method_8320(pos).method_26204();
        boolean flattenable = block == class_2246.field_10219 || block == class_2246.field_10566 || block == class_2246.field_10520
            || block == class_2246.field_10253 || block == class_2246.field_10402 || block == class_2246.field_28685;
        if (!flattenable || context.method_8038() == class_2350.field_11033 || !world.method_8320(pos.method_10084()).method_26215()) {
            return class_1269.field_5811;
        }
        class_1657 player = context.method_8036();
        world.method_8396(player, pos, class_3417.field_14616, class_3419.field_15245, 1.0F, 1.0F);
        if (!world.method_8608()) {
            world.method_8652(pos, class_2246.field_10194.method_9564(), 11);
            if (player != null) context.method_8041().method_7970(1, player, slotOf(context.method_20287()));
        }
        return class_1269.method_29236(world.method_8608());
    }

    static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }
}
