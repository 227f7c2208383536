/*
 * Defines a hostile guardian with a single charge cycle per life. Damaging hits from non-allies,
 * counted only on the server, build up. The fourth starts a 100-tick charge, synced to clients
 * through a tracked boolean that the model reads to raise its arms. Three further such hits inside
 * that window strike the last attacker with lightning. If the window runs out first, the per-tick
 * update releases a knockback shockwave instead. Either outcome sets lightningUsed, which stops
 * all further counting. The hit counter and the shockwave filter use the same ally test, which
 * covers this guardian and the other thunder unit types.
 */
package com.zalrevik;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class ThunderGuardianEntity extends class_1642 {
    /**
     * Tracked so that the client-side model can read isCharging; it must be registered in the data
     * setup below before it can be read or written.
     */
    private static final class_2940<Boolean> CHARGING =
        class_2945.method_12791(
            ThunderGuardianEntity.class, class_2943.field_13323);

    /**
     * Counts non-allied hits landed before a charge starts; it is only reset when lightning fires.
     */
    private int hitsSinceCharge = 0;
    /**
     * Ticks left in the charge window; 0 means no window is open.
     */
    private int chargingTicks = 0;
    private int hitsDuringCharge = 0;
    /**
     * Once true, the hurt handler skips all counting for the rest of this entity's life.
     */
    private boolean lightningUsed = false;

    public ThunderGuardianEntity(class_1299<? extends ThunderGuardianEntity> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 25;
    }

    public static class_5132.class_5133 createGuardianAttributes() {
        // The builder starts from the parent class's attribute set; each later call replaces one
        // base value.
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23721, 8.0D)
                .method_26868(class_5134.field_23724, 7.0D)
                .method_26868(class_5134.field_23719, 0.27D)
                .method_26868(class_5134.field_23718, 0.70D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The default of false means a newly spawned guardian is not shown charging.
        builder.method_56912(CHARGING, false);
    }

    public boolean isCharging() {
        return this.field_6011.method_12789(CHARGING);
    }

    private void setCharging(boolean charging) {
        this.field_6011.method_12778(CHARGING, charging);
    }

    // No daylight burn
    protected boolean method_7216() {
        return false;
    }

    public boolean method_5753() {
        return true;
    }

    // Lightning without a cause heals the guardian; caused lightning is handled normally
    @Override
    public void method_5800(class_3218 level, class_1538 lightningBolt) {
        if (lightningBolt.method_35052() == null) {
            // The uncaused branch heals 3.0 and skips the parent's handling of the strike
            // entirely.
            this.method_6025(3.0f);
        } else {
            super.method_5800(level, lightningBolt);
        }
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Additional targets
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
        // Lower numbers run first in the target selector, so the player goal is preferred over the
        // priority-3 goal when both apply.
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, false));
    }

    // Allied with itself and the other thunder units
    @Override
    public boolean method_5722(class_1297 entity) {
        // Both the hit counter and the shockwave filter rely on this test, so hits from these
        // types never count and they are never pushed by the blast.
        if (entity == this) return true;
        if (entity instanceof ThunderGuardianEntity) return true;
        if (entity instanceof ThunderHeavyInfantryEntity) return true;
        if (entity instanceof ThunderWraithEntity) return true;
        if (entity instanceof ThunderSkeletonEntity) return true;
        return false;
    }

    protected void method_5964(class_5819 random,
                                                  class_1266 difficulty) {
        // No default equipment
    }

    @Override
    public class_1315 method_5943(
            class_5425 level,
            class_1266 difficulty,
            class_3730 spawnType,
            class_1315 groupData) {
        // The parent is not called: only the empty equipment step runs, and the incoming group
        // data is returned unchanged.
        this.method_5964(level.method_8409(), difficulty);
        return groupData;
    }

    // Extra knockback on a successful hit
    @Override
    public boolean method_6121(class_1297 target) {
        boolean hit = super.method_6121(target);
        if (hit && target instanceof class_1309 living) {
            // The direction is attacker minus target, so the target is pushed away from the
            // guardian with strength 1.2, on top of the parent's attack.
            living.method_6005(1.2, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
        }
        return hit;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean result = super.method_5643(source, amount);
        // Counting needs a hit that landed, a server world and an unspent charge cycle; otherwise
        // only the parent's result is returned.
        if (result && !this.method_37908().method_8608() && !lightningUsed) {
            class_1297 attacker = source.method_5529();
            // Do NOT count friendly/allied hits
            if (attacker instanceof class_1309
                    && !(attacker instanceof ThunderGuardianEntity)
                    && !this.method_5722(attacker)) {
                if (chargingTicks > 0) {
                    // Count hits DURING the charge window — 3 hits triggers lightning
                    hitsDuringCharge++;
                    // Example: after the window opens, three counted hits within 100 ticks fire
                    // the strike. Clearing chargingTicks here also keeps the per-tick countdown
                    // from reaching its shockwave branch.
                    if (hitsDuringCharge >= 3) {
                        releaseLightning(attacker);
                        lightningUsed = true;
                        hitsDuringCharge = 0;
                        hitsSinceCharge = 0;
                        chargingTicks = 0;
                        setCharging(false);
                    }
                } else {
                    // This counter is not reset when charging begins, which is harmless because
                    // both ways out of the window set lightningUsed.
                    hitsSinceCharge++;
                    // After 4 normal hits, start the charge
                    if (hitsSinceCharge >= 4) {
                        // Hits one to three only count; the fourth opens the window.
                        beginCharging();
                    }
                }
            }
        }
        return result;
    }

    private void beginCharging() {
        setCharging(true);
        // At 20 ticks per second, 100 ticks is 5 seconds; the per-tick update counts it down.
        chargingTicks = 100; // 5 seconds to hit again
        hitsDuringCharge = 0;
        if (this.method_37908() instanceof class_3218 sl) {
            class_1538 visBolt =
                class_1299.field_6112.method_5883(sl);
            // The bolt only appears if the entity type returned one. It sits at 1.4 times the
            // guardian's height above its feet, so it strikes above the head.
            if (visBolt != null) {
                visBolt.method_24203(this.method_23317(), this.method_23318() + this.method_17682() * 1.4, this.method_23321());
                visBolt.method_29498(true);
                sl.method_8649(visBolt);
            }
            // Charging telegraph particles
            sl.method_14199(class_2398.field_17909,
                this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                1, 0, 0, 0, 0);
            sl.method_14199(class_2398.field_29644,
                this.method_23317(), this.method_23318() + this.method_17682(), this.method_23321(),
                40, 0.5, 0.4, 0.5, 0.3);
            this.method_5783(class_3417.field_14865, 1.0f, 1.0f);
        }
    }

    /** Called when the 5-second window expires with no 3 hits: AOE blast knocking back nearby non-allies. */
    private void releaseEmpowermentShockwave(class_3218 sl) {
        // The box grows by 4 blocks on every side of the hitbox. The filter keeps living entities
        // that are neither this guardian nor an ally.
        class_238 box = this.method_5829().method_1014(4.0);
        double cx = this.method_23317(), cz = this.method_23321();
        for (class_1297 e : sl.method_8333(this, box,
                ent -> ent instanceof class_1309
                        && ent != this && !this.method_5722(ent))) {
            class_1309 living = (class_1309) e;
            // Strong knockback; hurtMarked sends the new velocity to the client
            living.method_6005(1.6, cx - living.method_23317(), cz - living.method_23321());
            living.field_6037 = true;
        }
        sl.method_14199(class_2398.field_11236,
            cx, this.method_23318() + 0.4, cz, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_29644,
            cx, this.method_23318() + 0.6, cz, 80, 1.8, 0.4, 1.8, 0.4);
        sl.method_14199(class_2398.field_11207,
            cx, this.method_23318() + 0.6, cz, 40, 1.8, 0.4, 1.8, 0.05);
        this.method_5783(class_3417.field_14865, 1.4f, 0.8f);
        this.method_5783(class_3417.field_15152.comp_349(), 0.8f, 1.0f);
    }

    private void releaseLightning(class_1297 target) {
        // Nothing happens outside a server world, yet the caller still marks the cycle as spent.
        if (this.method_37908() instanceof class_3218 sl) {
            LightningHelper.strikeAtEntity(sl, target, 10.0f, this, 0);
            sl.method_14199(class_2398.field_11236,
                target.method_23317(), target.method_23318() + 0.3, target.method_23321(), 1, 0, 0, 0, 0);
            this.method_5783(class_3417.field_14956, 1.2f, 1.0f);
        }
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (chargingTicks > 0) {
            // The decrement comes before the zero check, so a 100-tick window ends on the 100th
            // update after it opened.
            chargingTicks--;
            // Charging telegraph particles every 4 ticks
            if (this.method_37908() instanceof class_3218 sl && this.field_6012 % 4 == 0) {
                sl.method_14199(class_2398.field_29644,
                    this.method_23317(), this.method_23318() + this.method_17682() + 0.4, this.method_23321(),
                    3, 0.3, 0.2, 0.3, 0.1);
                sl.method_14199(class_2398.field_11207,
                    this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                    1, 0.2, 0.2, 0.2, 0.02);
            }
            // Reached only if the window was still open at the start of this update; a window
            // closed by lightning never gets here.
            if (chargingTicks == 0) {
                // Timer expired without 3 hits — release the empowerment shockwave
                setCharging(false);
                hitsDuringCharge = 0;
                lightningUsed = true; // no further charge cycles, same as after lightning

                if (this.method_37908() instanceof class_3218 sl) {
                    releaseEmpowermentShockwave(sl);
                }
            }
        }
    }

    // Spawn rules always pass
    @Override
    public boolean method_5979(class_1936 level, class_3730 spawnType) {
        return true;
    }
}
