/*
 * Defines a hostile golem-based mob that targets players and iron golems while treating its own
 * faction as allies, and it keeps a synced integer cannon state clamped to 0-20. On every 10th
 * server tick it removes itself from the target and attacker slots of nearby non-allied mobs. It
 * also emits damage particles that grow stronger as its health falls. A boss flag, saved with the
 * entity, raises max health to 230 and makes death place a stocked reward chest near the body.
 */
package com.zalrevik;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1538;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Thunder Heavy Infantry — armored melee mob with a synced cannon charge state.
 * The boss variant has more health and leaves a reward chest on death.
 */
public class ThunderHeavyInfantryEntity extends class_1439 implements class_1569 {

    /**
     * Upper bound of the cannon state. setCannonState clamps into 0..20, so 25 stores 20 and -3
     * stores 0.
     */
    public static final int CANNON_STATE_MAX = 20;

    /**
     * Tracked-data key owned by this class. Its value lives in the entity's data tracker and is
     * synced to clients, and method_5693 adds the default entry.
     */
    private static final class_2940<Integer> CANNON_STATE =
        class_2945.method_12791(
            ThunderHeavyInfantryEntity.class, class_2943.field_13327);

    public ThunderHeavyInfantryEntity(class_1299<? extends ThunderHeavyInfantryEntity> type, class_1937 level) {
        super(type, level);
        // Experience dropped on death.
        this.field_6194 = 22;
    }

    public static class_5132.class_5133 createHeavyInfantryAttributes() {
        return class_1439.method_26886()
            .method_26868(class_5134.field_23716, 200.0D)
            .method_26868(class_5134.field_23721, 10.0D)
            .method_26868(class_5134.field_23724, 8.0D)
            .method_26868(class_5134.field_23719, 0.3D)
            .method_26868(class_5134.field_23718, 0.9D)
            .method_26868(class_5134.field_23717, 36.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Every tracked key must get a default here, 0 for the cannon state, before getCannonState
        // or setCannonState can use it.
        builder.method_56912(CANNON_STATE, 0);
    }

    /**
     * This is a plain field, not tracked data, so clients are not sent it; it persists only
     * through the save and load methods below.
     */
    private boolean bossVariant = false;

    public boolean isBossVariant() {
        return bossVariant;
    }

    /**
     * Setting true raises max health to 230 and fills health to 230. Setting false only clears the
     * flag and leaves max health where it was.
     */
    public void setBossVariant(boolean v) {
        this.bossVariant = v;
        applyBossVariantStats();
    }

    private void applyBossVariantStats() {
        if (bossVariant) {
            this.method_5996(class_5134.field_23716).method_6192(230.0D);
            // Health is set after the cap is raised because health is held at or below max health;
            // swapping the two lines would clamp 230 down to 200.
            this.method_6033(230.0F);
        }
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("BossVariant", bossVariant);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // An absent key reads as false, so entities saved without it load as the normal variant.
        this.bossVariant = tag.method_10577("BossVariant");
        if (bossVariant) {
            // Restores only the 230 cap and not current health, unlike setBossVariant, so a
            // wounded boss stays wounded after a reload.
            this.method_5996(class_5134.field_23716).method_6192(230.0D);
        }
    }

    /** Cannon charge state, clamped to 0-CANNON_STATE_MAX and synced to clients. */
    public int getCannonState() {
        return this.field_6011.method_12789(CANNON_STATE);
    }

    public void setCannonState(int state) {
        this.field_6011.method_12778(CANNON_STATE, Math.max(0, Math.min(CANNON_STATE_MAX, state)));
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence when goals compete for the same controls. The slam (1)
        // therefore outranks the cannon goal (2) and the melee chase (3).
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new HeavySlamGoal(this)); // slam
        this.field_6201.method_6277(2, new ThunderCannonGoal(this));
        // Melee-pursue the current target.
        this.field_6201.method_6277(3, new class_1366(this, 1.0D, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.85D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        // Retaliate, then target players and iron golems.
        this.field_6185.method_6277(1, new class_1399(this));
        // Target order is retaliation first, then the nearest player, then the nearest iron golem.
        // The false argument drops the visibility requirement.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
        // This class extends the iron golem class, so other infantry also match this class filter;
        // method_5973 answers false for their type.
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, false));
    }

    public boolean method_6496() {
        return false;
    }

    public boolean method_5753() {
        return true;
    }

    /**
     * Reports the largest int, and the setter and reset below do nothing, so this value can never
     * be changed.
     */
    public int method_29507() { return Integer.MAX_VALUE; }

    public void method_29514(int time) {}

    public void method_29509() {}

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    /** Never targets another Thunder Heavy Infantry. */
    @Override
    public boolean method_5973(class_1299<?> type) {
        // The type is compared by identity against the registered type, and every other type falls
        // through to the base answer.
        if (type == ZalreVikMod.THUNDER_HEAVY_INFANTRY_ENTITY_TYPE) return false;
        return super.method_5973(type);
    }

    /** Makes nearby non-allied mobs drop this entity as their target and as their last attacker. */
    private void clearVanillaHostility() {
        // Scans a 40-block box around this entity. Runs every 10 ticks from method_5958.
        for (var mob : this.method_37908().method_18467(
                class_1308.class,
                this.method_5829().method_1014(40.0))) {
            // Skips itself and its allies as defined by method_5722, so only mobs outside the
            // faction lose this entity as their target or attacker.
            if (mob == this || method_5722(mob)) continue;
            // Each slot is cleared only when it points at this entity, so a mob fighting something
            // else keeps its choice.
            if (mob.method_5968() == this) mob.method_5980(null);
            if (mob.method_6065() == this) mob.method_6015(null);
        }
    }

    @Override
    public boolean method_5722(class_1297 entity) {
        // The instanceof checks also accept subclasses of the four faction types.
        if (entity == this) return true;
        if (entity instanceof ThunderHeavyInfantryEntity) return true;
        if (entity instanceof ThunderGuardianEntity) return true;
        if (entity instanceof ThunderWraithEntity) return true;
        if (entity instanceof ThunderSkeletonEntity) return true;
        return false;
    }

    /** Lightning without a causing player heals instead of harming; otherwise normal lightning behaviour. */
    @Override
    public void method_5800(class_3218 level, class_1538 bolt) {
        if (bolt.method_35052() == null) {
            this.method_6025(4.0F);
        } else {
            super.method_5800(level, bolt);
        }
    }

    /** Particles and sounds on a successful melee hit. */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean result = super.method_6121(target);
        // Effects need both a landed hit and a server level, because the particles are broadcast
        // from the server world.
        if (result && this.method_37908() instanceof class_3218 sl) {
            // Impact effects at target
            sl.method_14199(class_2398.field_11236,
                target.method_23317(), target.method_23318() + 0.1, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            sl.method_14199(class_2398.field_29644,
                target.method_23317(), target.method_23318() + 0.4, target.method_23321(), 40, 1.4, 0.5, 1.4, 0.35);
            sl.method_14199(class_2398.field_11207,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.6, 0.6, 0.6, 0.06);
            sl.method_14199(class_2398.field_17909,
                target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            this.method_5783(class_3417.field_15152.comp_349(), 0.5F, 1.4F);
            this.method_5783(class_3417.field_14956, 0.6F, 1.3F);
        }
        return result;
    }

    /**
     * Accepts every spawn attempt, whatever the level or spawn type.
     */
    public boolean method_5979(class_1936 level, class_3730 spawnType) {
        return true;
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Age-based throttle: the 40-block scan runs on ticks 0, 10, 20 and so on.
        if (this.field_6012 % 10 == 0) clearVanillaHostility();
        if (this.method_37908() instanceof class_3218 sl) {
            // Damage effects that grow stronger as health drops.
            float ratio = this.method_6032() / this.method_6063();
            // At 200 max health, 100 health gives a ratio of 0.5, so only this tier fires, every
            // 10 ticks. At 60 health the ratio is 0.3, which adds the every-6-tick tier. Below 30
            // health the ratio is under 0.15, and a sound also plays every 25 ticks. The tiers
            // stack.
            if (ratio < 0.6F && this.field_6012 % 10 == 0) {
                // Each random offset is (r - 0.5) times the spread, with r in [0, 1). This places
                // the particles within half a block of the centre horizontally and between 1.4 and
                // 2.2 blocks up.
                sl.method_14199(class_2398.field_11251,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.0,
                    this.method_23318() + 1.4 + this.field_5974.method_43058() * 0.8,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.0, 2, 0.1, 0.1, 0.1, 0.02);
            }
            if (ratio < 0.35F && this.field_6012 % 6 == 0) {
                sl.method_14199(class_2398.field_29644,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.5,
                    this.method_23318() + 0.4 + this.field_5974.method_43058() * 2.0,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.5, 2, 0.05, 0.05, 0.05, 0.08);
                sl.method_14199(class_2398.field_11237,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.0,
                    this.method_23318() + 1.6,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.0, 1, 0.1, 0.1, 0.1, 0.04);
            }
            if (ratio < 0.15F && this.field_6012 % 25 == 0) {
                this.method_5783(class_3417.field_19344, 0.4F, 0.6F);
            }
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Death handling beyond the base runs only on the server, so the client copy stops here.
        if (this.method_37908().method_8608()) return;

        // Only the boss variant places a chest, so the flag must have been set or loaded before
        // death.
        if (!this.bossVariant) return;
        if (!(this.method_37908() instanceof class_3218 sl)) return;

        dropBossRewardChest(sl);
    }

    /** Places a reward chest at a grounded spot near the death position. */
    private void dropBossRewardChest(class_3218 sl) {
        class_2680 chestState = class_2246.field_10034.method_9564();
        // Flag 3 notifies neighbours and sends the change to clients. Whatever block was at the
        // spot is replaced.
        class_2338 pos = findGroundedSpot(sl, this.method_24515());
        sl.method_8652(pos, chestState, 3);
        class_2586 be = sl.method_8321(pos);
        // If the placed block has no chest block entity, the slots are skipped, but the particles
        // and sound still play.
        if (be instanceof class_2595 chest) {
            // Slots 0, 2 and 4 sit in the top row and 11, 13 and 15 in the second row of the
            // chest's 9-wide, 27-slot grid.
            chest.method_5447(0, new class_1799(ZalreVikMod.THUNDER_SWORD, 1));
            chest.method_5447(2, new class_1799(ZalreVikMod.THUNDER_HELMET, 1));
            chest.method_5447(4, new class_1799(ZalreVikMod.THUNDER_CHESTPLATE, 1));
            chest.method_5447(11, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 8));
            chest.method_5447(13, new class_1799(ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 2));
            chest.method_5447(15, new class_1799(ZalreVikMod.THUNDER_INGOT, 16));
        }
        sl.method_14199(class_2398.field_11207,
            pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 30, 0.6, 0.6, 0.6, 0.05);
        this.method_5783(class_3417.field_14703, 1.2F, 0.8F);
    }

    /** Steps down through air or up out of blocks, at most 4 times, looking for an air block on solid
     *  ground; falls back to the start position. */
    private static class_2338 findGroundedSpot(class_3218 sl, class_2338 start) {
        // For example, for a death one block above a solid floor, the first pass sees air below
        // and steps down. The second pass sees solid ground below and air at p, so it returns p.
        class_2338 p = start;
        for (int i = 0; i < 4; i++) {
            if (sl.method_8320(p.method_10074()).method_51367() && sl.method_8320(p).method_26215()) return p;
            if (sl.method_8320(p).method_26215()) {
                p = p.method_10074();
            } else {
                p = p.method_10084();
            }
        }
        // After four steps without a match the start is returned, even if it lies inside a block
        // or in mid-air.
        return start;
    }
}
