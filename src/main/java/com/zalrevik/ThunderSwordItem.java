package com.zalrevik;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

/**
 * The Thunder Sword.  Chains five hits to summon a lightning strike.
 *
 * Thunderstorm bonus: when it is thundering, ONE hit triggers a strike directly.
 */
public class ThunderSwordItem extends class_1829 {

    /** Number of hits required to fire a strike. */
    public static final int CHARGE_TO_STRIKE = 5;

    public ThunderSwordItem(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, properties);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        class_1937 level = target.method_37908();
        // Charge is changed only on the server, so the stored count is not also changed on the
        // client.
        if (!level.method_8608()) {

            // ── Thunderstorm: every hit strikes immediately ──────────
            if (level.method_8546()) {
                strike(target, attacker);
            } else {
                // ── Charge accumulation ──────────────────────────────
                int charge = stack.method_57825(ZalreVikMod.THUNDER_CHARGE, 0) + 1;
                if (charge >= CHARGE_TO_STRIKE) {
                    strike(target, attacker);
                    // Resetting to 0 starts the next five-hit chain.
                    stack.method_57379(ZalreVikMod.THUNDER_CHARGE, 0);
                } else {
                    stack.method_57379(ZalreVikMod.THUNDER_CHARGE, charge);
                }
            }
        }
        // The parent's result is returned whether or not a strike fired.
        return super.method_7873(stack, target, attacker);
    }

    /**
     * Fires a real thunder strike at the target's position.
     */
    private static void strike(class_1309 target, class_1309 source) {
        if (!(target.method_37908() instanceof class_3218 sl)) return;

        LightningHelper.strikeRealAtEntity(
                sl,
                target,
                6.0f,
                source,
                80
        );
    }
}
