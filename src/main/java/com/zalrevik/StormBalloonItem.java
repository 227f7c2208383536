package com.zalrevik;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Balloon item: on use, launches the player upward and grants a Slow Falling
 * buff for a safe landing. Each use costs one point of durability.
 * <p>
 * Scales with weather:
 *   - Clear sky:    standard launch, 8s slow fall
 *   - Rain:         higher launch, 12s slow fall
 *   - Thunderstorm: max launch, 16s slow fall
 */
public class StormBalloonItem extends class_1792 {
    /** Base Slow Falling duration (ticks): 8 seconds. */
    public static final int BASE_DURATION = 160;
    /** Rain duration: 12 seconds. */
    public static final int RAIN_DURATION = 240;
    /** Thunderstorm duration: 16 seconds. */
    public static final int THUNDER_DURATION = 320;
    /** Cooldown after use (ticks): 4 seconds. */
    public static final int COOLDOWN = 80;

    public StormBalloonItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // While on cooldown nothing happens and no durability is spent.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        // Pick duration and launch velocity based on current weather.
        int duration;
        double lift;
        // Checked first because the branches run in order: if rain were tested first, it would win
        // whenever both hold.
        if (level.method_8546()) {
            duration = THUNDER_DURATION;
            lift = 3.5;
        } else if (level.method_8419()) {
            duration = RAIN_DURATION;
            lift = 2.4;
        } else {
            duration = BASE_DURATION;
            lift = 1.6;
        }

        // The effect, velocity and particles run only in this branch; the sound, cooldown and
        // durability cost run on both sides.
        if (!level.method_8608()) {
            // Slow Falling — primary "float" effect; lasts longer than the lift.
            player.method_6092(new class_1293(
                class_1294.field_5906, duration, 0, false, false, true));
            // Add the lift to the upward velocity once on use.
            class_243 v = player.method_18798();
            // Downward velocity is clamped to 0 before the lift is added, so a player falling at
            // -0.8 still leaves at 1.6 in clear weather, not 0.8.
            player.method_18800(v.field_1352, Math.max(v.field_1351, 0) + lift, v.field_1350);
            player.field_6037 = true;

            // Particles: white wisps trailing up the player.
            if (level instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11204,
                    player.method_23317(), player.method_23318() + 0.2, player.method_23321(),
                    12, 0.4, 0.1, 0.4, 0.05);
                // Extra sparks only in the thunderstorm case.
                if (level.method_8546()) {
                    sw.method_14199(class_2398.field_29644,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        15, 0.5, 0.5, 0.5, 0.1);
                }
            }
        }

        level.method_8396(null, player.method_24515(),
            class_3417.field_49044.comp_349(),
            class_3419.field_15248, 0.6f,
            level.method_8546() ? 0.7f : 1.2f);

        // 80 ticks: 4 seconds at 20 ticks per second.
        player.method_7357().method_7906(this, COOLDOWN);

        // Matches the equipment slot to the hand used, so durability is charged to the stack
        // actually held.
        class_1304 slot = hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
        stack.method_7970(1, player, slot);
        return class_1271.method_22427(stack);
    }
}
