/*
 * Right-click use of this item casts a ray from the player's eye up to RANGE blocks along the look
 * direction and picks the block hit point, or the ray's end on a miss. On the server it then calls
 * LightningHelper.strikeRealAt there, which spawns a real bolt, damages living entities in the box
 * and sets them alight, and then starts the cooldown.
 */
package com.zalrevik;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Right-click ability: raycasts up to 24 blocks and strikes lightning at the
 * targeted position. If nothing is hit, strikes at the end of the ray.
 * 5-second per-item cooldown.
 */
public class ZalreVikItem extends class_1743 {
    public static final int COOLDOWN_TICKS = 100; // 5 seconds
    public static final double RANGE = 24.0;

    public ZalreVikItem(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // While the cooldown runs, use ends at once with no raycast or strike.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        class_243 eye = player.method_33571();
        class_243 reach = eye.method_1019(player.method_5720().method_1021(RANGE));
        class_3965 hit = level.method_17742(new class_3959(
            eye, reach,
            class_3959.class_3960.field_17559,
            class_3959.class_242.field_1348,
            player
        ));

        // On a miss the strike lands in mid-air at the ray's end; looking straight up from an eye
        // at y=65 puts it at y=89.
        class_243 target = hit.method_17783() == class_239.class_240.field_1333
            ? reach
            : hit.method_17784();

        if (!level.method_8608() && level instanceof class_3218 sw) {
            // Damage 6, box half-size 3 and 80 fire ticks; the player caster and its teammates are
            // spared by applyDamageInRadius.
            LightningHelper.strikeRealAt(sw, target.field_1352, target.field_1351, target.field_1350,
                6.0f, 3.0, player, 80);
            // The cooldown is set only on the server, after the strike.
            player.method_7357().method_7906(this, COOLDOWN_TICKS);
        }

        return class_1271.method_22427(stack);
    }
}
