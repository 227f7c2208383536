package com.zalrevik;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;

/**
 * Thrown bottle whose impact calls two real bolts and a distance-scaled splash around the hit
 * point, then removes itself.
 */
public class ChargedBottleEntity extends class_3857 {
    public static final double BLAST_RADIUS = 4.0;
    public static final float DIRECT_DAMAGE = 8.0f;
    public static final float SPLASH_DAMAGE = 5.0f;

    public ChargedBottleEntity(class_1299<? extends ChargedBottleEntity> type, class_1937 world) {
        super(type, world);
    }

    public ChargedBottleEntity(class_1937 world, class_1309 owner) {
        super(ZalreVikMod.CHARGED_BOTTLE_ENTITY_TYPE, owner, world);
    }

    @Override
    protected class_1792 method_16942() {
        return ZalreVikMod.CHARGED_BOTTLE;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Returns early on one side; the next check also requires a server world, which the
        // bolt and particle calls take.
        if (method_37908().method_8608()) return;
        if (!(method_37908() instanceof class_3218 sw)) return;

        class_243 center = hitResult.method_17784();
        class_1297 owner = method_24921();
        // Null when there is no owner or the owner is not a player; the impact sound at the
        // end is gated on it.
        class_1657 attacker = owner instanceof class_1657 p ? p : null;

        // Two real bolts: one at the impact point, one randomly offset.
        LightningHelper.spawnRealBolt(sw, center.field_1352, center.field_1351, center.field_1350, owner);
        // Each offset is (r - 0.5) * 2 on x and z, so a draw of 0.75 shifts that axis by 0.5
        // block; y stays at the impact height.
        LightningHelper.spawnRealBolt(sw, center.field_1352 + (method_37908().field_9229.method_43058() - 0.5) * 2,
            center.field_1351, center.field_1350 + (method_37908().field_9229.method_43058() - 0.5) * 2, owner);

        // Wide splash; closer entities take more.
        class_1282 src = method_37908().method_48963().method_48809();
        class_238 effectBox = new class_238(center, center).method_1014(BLAST_RADIUS);
        // The owner is left out so the thrower is spared. The box is a cube, so corner entities up
        // to about 6.9 blocks away are still hit.
        for (class_1297 e : method_37908().method_8333(this, effectBox,
                ent -> ent instanceof class_1309 && ent != owner)) {
            class_1309 le = (class_1309) e;
            double dist = e.method_19538().method_1022(center);
            // Clamped at 0, so damage runs 8 at the center, 6.5 at 2 blocks, and 5 at 4 blocks or
            // beyond.
            float falloff = (float) Math.max(0, 1.0 - (dist / BLAST_RADIUS));
            float dmg = SPLASH_DAMAGE + (DIRECT_DAMAGE - SPLASH_DAMAGE) * falloff;
            le.method_5643(src, dmg);
            le.method_20803(60);
        }

        // Electric burst VFX
        sw.method_14199(class_2398.field_29644,
            center.field_1352, center.field_1351 + 0.3, center.field_1350,
            40, 1.6, 0.5, 1.6, 0.2);
        sw.method_14199(class_2398.field_11207,
            center.field_1352, center.field_1351 + 0.5, center.field_1350,
            6, 0.4, 0.2, 0.4, 0.05);

        if (attacker != null) {
            method_37908().method_8396(null, method_24515(),
                class_3417.field_14865,
                class_3419.field_15248, 0.7f, 1.4f);
        }

        // Kept last, after every use of this entity's world and position.
        method_31472();
    }
}
