package com.zalrevik;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Throwable bottle: on use, throws a ChargedBottleEntity along the player's look direction.
 * Outside creative mode each throw takes one bottle from the stack.
 */
public class ChargedBottleItem extends class_1792 {
    /** Launch speed in blocks per tick. */
    public static final double THROW_SPEED = 1.5;

    public ChargedBottleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        level.method_8396(null, player.method_24515(), class_3417.field_14873, class_3419.field_15248,
            0.5f, 0.4f / (level.method_8409().method_43057() * 0.4f + 0.8f));
        // The bottle is spawned by the server only; the client sees it when the server sends it.
        if (!level.method_8608()) {
            ChargedBottleEntity bottle = new ChargedBottleEntity(level, player);
            bottle.method_18799(player.method_5720().method_1021(THROW_SPEED));
            level.method_8649(bottle);
        }
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1271.method_22427(stack);
    }
}
