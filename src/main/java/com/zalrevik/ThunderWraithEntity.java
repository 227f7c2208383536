/*
 * Extends class_1634 with a per-tick routine in method_6007. That routine caps upward drift near
 * the target, steers and ends charge dives, and strikes on contact. On the server it also ramps a
 * tracked attack intensity, rolls for teleports and emits particles. The intensity, registered in
 * method_5693 and clamped by setAttackIntensity, is what ThunderWraithAttackLayer reads to draw
 * its glow. tryTeleport is shared by the periodic roll in method_6007 and the one-in-three roll
 * after damage in method_5643.
 */
package com.zalrevik;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1315;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1634;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class ThunderWraithEntity extends class_1634 {
   /**
    * Written only on the server path of method_6007 and read through getAttackIntensity by the
    * render layer. Its default of 0 is set in method_5693.
    */
   private static final class_2940<Float> ATTACK_INTENSITY = class_2945.method_12791(ThunderWraithEntity.class, class_2943.field_13320);

   /**
    * Ticks before another contact strike is allowed. It is set to 12 after each strike and counted
    * down once per method_6007 call.
    */
   private int hurtCooldownLeft = 0;
   /**
    * Ticks before a new charge may start. It is set to 25 after a strike, so a wraith cannot begin
    * a fresh dive right after hitting.
    */
   private int chargeCooldownLeft = 0;

   public ThunderWraithEntity(class_1299<? extends ThunderWraithEntity> type, class_1937 level) {
      super(type, level);
      this.field_6194 = 12;
   }

   protected void method_5693(class_2945.class_9222 builder) {
      super.method_5693(builder);
      builder.method_56912(ATTACK_INTENSITY, 0f);
   }

   public float getAttackIntensity() {
      return this.field_6011.method_12789(ATTACK_INTENSITY);
   }

   /**
    * Clamps to 0..1 before storing, so callers may pass values that overshoot.
    */
   private void setAttackIntensity(float v) {
      this.field_6011.method_12778(ATTACK_INTENSITY, class_3532.method_15363(v, 0f, 1f));
   }

   @Override
   protected void method_5959() {
      super.method_5959();
      // Adds three entries after the superclass's own, at priorities 1, 2 and 3. The two
      // class_1400 entries differ only in the class they are given: class_1657 first, then
      // class_1439.
      this.field_6185.method_6277(1, new class_1399(this));
      this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
      this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, false));
   }

   public static class_5132.class_5133 createWraithAttributes() {
      return class_1634.method_26925()
         .method_26868(class_5134.field_23716, 22.0D)
         .method_26868(class_5134.field_23721, 4.5D)
         .method_26868(class_5134.field_23719, 0.45)
         .method_26868(class_5134.field_23717, 28.0D)
         .method_26868(class_5134.field_47760, 1.3D);
   }

   /**
    * Both class_1304 slots are set to class_1799.field_8037 before the superclass finishes spawn
    * setup. The method_5964 call reaches the empty override below, so it adds no equipment.
    */
   public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, class_1315 groupData) {
      this.method_5964(level.method_8409(), difficulty);
      this.method_5673(class_1304.field_6173, class_1799.field_8037);
      this.method_5673(class_1304.field_6171, class_1799.field_8037);
      return super.method_5943(level, difficulty, spawnType, groupData);
   }

   protected void method_5964(class_5819 random, class_1266 difficulty) {}

   @Override
   public void method_5784(class_1313 type, class_243 vec) {
      // Runs the superclass movement with field_5960 forced to false, then restores the saved
      // value, so the flag keeps whatever it held before.
      boolean wasNoPhysics = this.field_5960;
      this.field_5960 = false;
      super.method_5784(type, vec);
      this.field_5960 = wasNoPhysics;
   }

   @Override
   public void method_6007() {
      super.method_6007();

      class_1309 target = this.method_5968();
      boolean charging = this.method_7176();

      // Stay just above the target (or own Y + 0.5 if no target), unless charging
      if (!charging) {
         // With no target the ceiling is own Y + 0.5, which the current Y never exceeds, so this
         // clamp only acts when there is a target. Example: a target at Y 64 gives a ceiling of
         // 65.5; a rising wraith at 66 has its vertical velocity replaced by -0.06 while its
         // horizontal velocity is kept.
         double ceilingY = target != null ? target.method_23318() + 1.5 : this.method_23318() + 0.5;
         if (this.method_23318() > ceilingY) {
            class_243 velocity = this.method_18798();
            // Only upward motion is overridden; a wraith that is already falling keeps its speed.
            if (velocity.field_1351 > 0) {
               this.method_18800(velocity.field_1352, -0.06, velocity.field_1350);
            }
         }
      }

      // Charge behavior: dive toward target and strike
      if (charging && target != null) {
         // Aims from the wraith's mid-height to the target's mid-height by adding half of each
         // entity's height to its position.
         class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
            .method_1020(this.method_19538().method_1031(0, this.method_17682() * 0.5, 0));
         double len = toTarget.method_1033();
         // Skips steering when the two centres almost coincide, which avoids dividing by a
         // near-zero length.
         if (len > 0.01) {
            class_243 dir = toTarget.method_1021(1.0 / len);
            class_243 cur = this.method_18798();
            class_243 desired = dir.method_1021(0.5);
            // Blends 40% of the current velocity with 60% of a 0.5-speed vector toward the target.
            // From rest the first tick gives speed 0.3 toward the target, and repeated ticks
            // approach 0.5.
            this.method_18800(cur.field_1352 * 0.4 + desired.field_1352 * 0.6,
                              cur.field_1351 * 0.4 + desired.field_1351 * 0.6,
                              cur.field_1350 * 0.4 + desired.field_1350 * 0.6);
         }
         // Hit the target on contact
         if (!this.method_37908().method_8608() && this.method_5739(target) < 1.7 && this.hurtCooldownLeft <= 0) {
            // Clearing the local charging copy keeps the rest of this call consistent with the
            // flag just cleared.
            this.method_6121(target);
            this.hurtCooldownLeft = 12;
            this.method_7177(false);
            this.chargeCooldownLeft = 25;
            charging = false;
         }
      } else if (charging && !this.method_37908().method_8608()) {
         // The target is gone, so the server ends the charge and the ceiling and intensity ramp
         // apply again.
         this.method_7177(false);
         charging = false;
      }

      // The counters are decremented after the strike check, so a freshly set 25 already reads 24
      // at the start check below.
      if (this.hurtCooldownLeft > 0) this.hurtCooldownLeft--;
      if (this.chargeCooldownLeft > 0) this.chargeCooldownLeft--;

      // Start charge when 2.5-16 blocks away and off cooldown
      if (!charging && target != null && this.chargeCooldownLeft <= 0 && !this.method_37908().method_8608()) {
         double dist = this.method_5739(target);
         // A charge starts only between 2.5 and 16 blocks, exclusive, and only on calls where
         // field_6012 is a multiple of 5. A ready wraith may therefore wait up to four extra
         // calls.
         if (dist > 2.5 && dist < 16.0 && this.field_6012 % 5 == 0) {
            this.method_7177(true);
         }
      }

      // Everything below runs only on the server, and the cast to class_3218 relies on this check.
      if (this.method_37908().method_8608()) return;
      class_3218 serverLevel = (class_3218) this.method_37908();

      float desired = 0;
      if (target != null) {
         double dist = this.method_5739(target);
         // Ramps from 0 at 14 blocks to 1 at 6 blocks or closer. For example, 10 blocks gives (14
         // - 10) / 8 = 0.5.
         if (dist < 14) desired = (float) Math.max(0, Math.min(1, (14 - dist) / 8.0));
      }
      // Force intensity to max during charge attack
      if (this.method_7176()) desired = 1.0f;
      float current = this.getAttackIntensity();
      // Moves 12% of the remaining gap each tick. From 0 toward 1 it reads 0.12, then 0.2256, then
      // about 0.319.
      this.setAttackIntensity(current + (desired - current) * 0.12f);

      // Every 80 ticks, a 50% chance to teleport near a target within 24 blocks
      if (this.field_6012 % 80 == 0 && target != null && this.method_5739(target) < 24.0f && this.field_5974.method_43048(2) == 0) {
         this.tryTeleport();
      }

      // Ambient particles, with extra ones when moving fast
      double speed = this.method_18798().method_1033();
      // Every third tick emits one particle, plus two more when speed exceeds 0.05. Separately,
      // every seventh tick adds one more, so a tick such as 21 emits both sets.
      if (this.field_6012 % 3 == 0) {
         serverLevel.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 1, 0.18, 0.25, 0.18, 0.0);
         if (speed > 0.05) {
            serverLevel.method_14199(class_2398.field_46911, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 2, 0.25, 0.3, 0.25, 0.01);
         }
      }
      if (this.field_6012 % 7 == 0) {
         serverLevel.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.3, 0.3, 0.3, 0.0);
      }
   }

   @Override
   public boolean method_6121(class_1297 target) {
      // The extras run only when the superclass reports a hit and the target is a class_1309. They
      // add two class_1293 effects lasting 60 and 100 ticks at amplifier 0, and, only in a
      // class_3218 level, 12 particles at 70% of the target's height.
      boolean hit = super.method_6121(target);
      if (hit && target instanceof class_1309 living) {
         living.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, true, true));
         living.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, true, true));
         if (this.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_23114, living.method_23317(), living.method_23318() + living.method_17682() * 0.7,
               living.method_23321(), 12, 0.3, 0.3, 0.3, 0.05);
         }
      }
      return hit;
   }

   @Override
   public boolean method_5643(class_1282 source, float amount) {
      boolean hurt = super.method_5643(source, amount);
      // A successful hit on the server triggers tryTeleport with a one-in-three chance from
      // method_43048(3).
      if (hurt && !this.method_37908().method_8608() && this.field_5974.method_43048(3) == 0) {
         this.tryTeleport();
      }
      return hurt;
   }

   /**
    * Tries up to eight random spots within 5 blocks of the target horizontally and 0 to 4 blocks
    * above its Y, stopping at the first one method_6082 accepts. If all eight fail, nothing
    * changes. For example, a random value of 0.8 gives an x offset of (0.8 - 0.5) × 10 = +3. The
    * class_3218 cast requires a server call, and both callers check for this.
    */
   private void tryTeleport() {
      class_1309 target = this.method_5968();
      if (target == null) return;
      class_3218 serverLevel = (class_3218) this.method_37908();
      for (int i = 0; i < 8; i++) {
         double x = target.method_23317() + (this.field_5974.method_43058() - 0.5) * 10;
         double y = target.method_23318() + this.field_5974.method_43058() * 4;
         double z = target.method_23321() + (this.field_5974.method_43058() - 0.5) * 10;
         // The position is saved before each attempt so the departure particles mark where the
         // wraith was.
         double oldX = this.method_23317(), oldY = this.method_23318(), oldZ = this.method_23321();
         if (this.method_6082(x, y, z, true)) {
            serverLevel.method_14199(class_2398.field_11214, oldX, oldY + 1, oldZ, 16, 0.4, 0.6, 0.4, 0.05);
            serverLevel.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 1, this.method_23321(), 12, 0.4, 0.6, 0.4, 0.1);
            this.method_5783(class_3417.field_14879, 0.6f, 1.6f);
            return;
         }
      }
   }

   @Override
   public boolean method_5722(class_1297 entity) {
      // Returns true for itself and for instances of the four listed classes, and false for
      // everything else.
      if (entity == this) return true;
      if (entity instanceof ThunderWraithEntity) return true;
      if (entity instanceof ThunderGuardianEntity) return true;
      if (entity instanceof ThunderHeavyInfantryEntity) return true;
      if (entity instanceof ThunderSkeletonEntity) return true;
      return false;
   }

   public boolean method_5753() {
      return true;
   }

   @Override
   public boolean method_6049(class_1293 effect) {
      // Rejects slowness effects outright. Every other effect goes to the superclass.
      if (effect.method_5579().method_55838(class_1294.field_5909)) return false;
      return super.method_6049(effect);
   }

   public static boolean checkSpawnRules(class_1299<ThunderWraithEntity> type, class_5425 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
      // Spawn type class_3730.field_16469 bypasses every check below.
      if (spawnType == class_3730.field_16469) return true;
      // Requires at least one block above the level's minimum Y and a solid block below.
      if (pos.method_10264() < level.method_31607() + 1) return false;
      if (!level.method_8320(pos.method_10074()).method_51367()) return false;
      // Even after passing both local checks, the final answer is left to class_1588.method_20679.
      return class_1588.method_20679(level, pos, random);
   }
}
