/*
 * On each hit, after the base handling, damages every other living entity near the struck target
 * and credits the attacker. Each of those entities is pushed away from the target with some lift,
 * and then particles and a sound play at the target. The splash runs only on the server, and the
 * base result is returned in every path.
 */
package com.zalrevik;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Thunder Hammer — melee weapon.
 * Hits also damage nearby mobs and knock them away from the struck target.
 */
public class ThunderHammerItem extends class_1829 {

    public static final double AOE_RADIUS = 3.0;
    public static final float  AOE_DAMAGE = 6.0f;

    public ThunderHammerItem(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, properties);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        boolean result = super.method_7873(stack, target, attacker);
        // Client-side calls return right after the base handling. The pattern binding supplies the
        // server level used for the effects below.
        if (attacker.method_37908().method_8608() || !(target.method_37908() instanceof class_3218 sl)) return result;

        // AoE: damage every other living entity near the target and push it away from the target.
        class_243 targetPos = target.method_19538();

        // The target's box grown by 3 on every side is still a box, so its corners reach further
        // than 3 blocks. The attacker, the target and dead entities are filtered out.
        java.util.List<class_1309> aoe = target.method_37908().method_8390(
            class_1309.class,
            target.method_5829().method_1014(AOE_RADIUS),
            e -> e != attacker && e != target && e.method_5805()
        );
        for (class_1309 e : aoe) {
            e.method_5643(target.method_37908().method_48963().method_48812(attacker), AOE_DAMAGE);
            // This is the unit vector from the target to the entity, times 0.9; an entity 2 blocks
            // east gets (0.9, 0, 0). Only x and z are used, plus a fixed 0.4 upward. At zero
            // distance the vector normalises to zero, leaving only the lift.
            class_243 away = e.method_19538().method_1020(targetPos).method_1029().method_1021(0.9);
            e.method_18799(e.method_18798().method_1031(away.field_1352, 0.4, away.field_1350));
            // Flags the velocity as changed so that the new motion is sent to clients.
            e.field_6037 = true;
        }

        // Hammer-strike VFX at target
        sl.method_14199(class_2398.field_11236,
            target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 3, 0.5, 0.3, 0.5, 0.0);
        sl.method_14199(class_2398.field_29644,
            target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 40, 1.5, 0.5, 1.5, 0.4);
        sl.method_8396(null, target.method_24515(), class_3417.field_14865,
            class_3419.field_15248, 0.6f, 0.7f);
        return result;
    }
}
