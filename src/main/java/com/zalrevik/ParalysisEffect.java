package com.zalrevik;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

/**
 * Negative status effect: stops the target's horizontal movement and zaps them.
 */
public class ParalysisEffect extends class_1291 {
    public ParalysisEffect() {
        super(class_4081.field_18272, 0xE5C200);
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // Vertical velocity is kept so the entity can still fall or rise.
        class_243 v = entity.method_18798();
        // Wipe horizontal motion so they can't walk/strafe.
        entity.method_18800(0, v.field_1351, 0);
        entity.field_6037 = true;

        // Periodic damage every 20 ticks.
        if (entity.field_6012 % 20 == 0) {
            // 1.5 damage every 20 ticks of the entity's age, whatever the amplifier.
            entity.method_5643(entity.method_37908().method_48963().method_48809(), 1.5f);
        }
        // Particles every fourth tick, only in server worlds.
        if (entity.method_37908() instanceof class_3218 sw && entity.field_6012 % 4 == 0) {
            sw.method_14199(class_2398.field_29644,
                entity.method_23317(), entity.method_23318() + entity.method_17682() * 0.5, entity.method_23321(),
                3, 0.3, 0.4, 0.3, 0.05);
        }
        return true;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // True for every duration, so method_5572 runs each tick; the modulo gates above depend on
        // that.
        return true; // run every tick
    }
}
