// Stand-in for Minecraft 1.21.1's net.minecraft.item.SpawnEggItem (intermediary class_1826): used on a block it spawns its mob there.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** Spawns the mob in the clicked block when that is replaceable, else in front of the clicked face. */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 server)) return class_1269.field_5812;
        class_2338 clicked = context.method_8037();
        class_2338 pos = world.method_8320(clicked).method_45474() ? clicked : clicked.method_10093(context.method_8038());
        class_1308 mob = type.method_5883(world);
        if (mob == null) return class_1269.field_5814;
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
            world.field_9229.method_43057() * 360.0F, 0.0F);
        mob.method_5943(server, world.method_8404(pos), class_3730.field_16465, null);
        world.method_8649(mob);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}
