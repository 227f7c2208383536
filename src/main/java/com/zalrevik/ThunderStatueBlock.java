/*
 * Defines a horizontally facing statue block with an active flag that is set while monsters are
 * nearby, and that summons a boss when used with the thunder key. Placement on the server starts a
 * self-rescheduling tick that scans a cube around the block every TICK_INTERVAL ticks and stores
 * the result in ACTIVE. The client display tick reads ACTIVE to decide how often to emit
 * particles. Using the key on the server plays effects, spawns the boss three blocks in front,
 * removes the block and messages the player.
 */
package com.zalrevik;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class ThunderStatueBlock extends class_2383 {

    /**
     * Codec built from the one-argument constructor and returned by method_53969.
     */
    public static final MapCodec<ThunderStatueBlock> CODEC = method_54094(ThunderStatueBlock::new);
    public static final class_2753 FACING = class_2383.field_11177;
    /**
     * True while the last scan found a living monster in range; it sets the particle rate.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    /**
     * Scan reach in blocks around the block, and the gap in ticks between scans.
     */
    public static final int SCAN_RADIUS = 16;
    public static final int TICK_INTERVAL = 20;

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    /**
     * Union of six boxes in sixteenths of a block, used as both the outline and the collision
     * shape.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541( 3,  0,  3, 13,  2, 13),
            class_2248.method_9541( 5,  2,  5, 11,  4, 11),
            class_2248.method_9541( 4,  4,  4, 12, 12, 12),
            class_2248.method_9541( 6, 12,  6, 10, 16, 10),
            class_2248.method_9541( 2,  6,  5,  4, 12,  9),
            class_2248.method_9541(12,  6,  5, 14, 12,  9)
    );

    public ThunderStatueBlock(class_4970.class_2251 props) {
        super(props);
        // The default state faces north and is inactive.
        this.method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(ACTIVE, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, ACTIVE);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The statue faces opposite to the placer's horizontal facing, so it looks back at them.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153())
                .method_11657(ACTIVE, false);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // Same as the outline shape
        return SHAPE;
    }

    // Has sided transparency
    @Override
    public boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Any item other than the key gets the default result and nothing happens.
        if (stack.method_7909() != ZalreVikMod.THUNDER_KEY) {
            return class_9062.field_47731;
        }
        // The client reports success at once; all effects and spawning run on the server.
        if (level.method_8608()) {
            return class_9062.method_55644(true);
        }

        class_3218 sl = (class_3218) level;
        // The key is kept when the player is in creative mode.
        if (!player.method_7337()) {
            stack.method_7934(1);
        }

        // statue fall and summon strike
        class_1538 bolt = class_1299.field_6112.method_5883(sl);
        // If no bolt instance is created, the bolt is skipped and the summon still goes on.
        if (bolt != null) {
            bolt.method_24203(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            bolt.method_29498(true);
            sl.method_8649(bolt);
        }

        // Particle burst above the statue
        sl.method_14199(class_2398.field_17909,
                pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5,
                1, 0.0, 0.0, 0.0, 0.0);
        sl.method_14199(class_2398.field_11207,
                pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5,
                120, 1.5, 2.0, 1.5, 0.2);
        sl.method_14199(class_2398.field_29644,
                pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5,
                80, 1.0, 1.5, 1.0, 0.3);

        level.method_8396(null, pos, class_3417.field_14865, class_3419.field_15251, 2.0f, 1.0f);
        level.method_8396(null, pos, class_3417.field_14703, class_3419.field_15251, 1.5f, 0.8f);

        // spawn the boss in the direction that it is facing 3 blocks ahead
        class_2350 facing = state.method_11654(FACING);
        // The spawn point lies three blocks in the facing direction, at the statue's own height.
        class_2338 spawnPos = pos.method_10079(facing, 3);
        ThunderGodBossEntity boss = ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE.method_5883(sl);
        if (boss != null) {
            // face back toward the statue
            float yawDeg = facing.method_10153().method_10144();
            // The yaw of the opposite direction turns the boss toward the statue.
            boss.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yawDeg,
                    0.0f);
            // Spawn setup uses the local difficulty at the spawn position.
            boss.method_5943(sl, sl.method_8404(spawnPos), class_3730.field_16467, null);
            boss.method_5665(class_2561.method_43471("entity.thunder_axe.thunder_god_boss")
                    .method_27694(s -> s.method_10977(class_124.field_1065).method_10982(true)));
            // The name is made visible and persistence is set before the boss is added to the
            // world.
            boss.method_5880(true);
            boss.method_5971();
            sl.method_8649(boss);
        }

        // The statue is removed after the summon, so each statue summons only once.
        sl.method_8650(pos, false);
        sl.method_14199(class_2398.field_11236,
                pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                1, 0.0, 0.0, 0.0, 0.0);
        // Passing false sends the message to chat rather than the action bar.
        player.method_7353(class_2561.method_43471("message.thunder_axe.thunder_god_summon")
                .method_27694(s -> s.method_10977(class_124.field_1065).method_10982(true)), false);
        return class_9062.method_55644(false);
    }

    // server ticking: schedule the first hostile scan
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        // Only the server schedules the first scan; method_9588 then reschedules itself, so scans
        // repeat every TICK_INTERVAL ticks while the block remains.
        if (!level.method_8608()) {
            level.method_39279(pos, this, TICK_INTERVAL);
        }
    }

    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        class_238 box = new class_238(pos).method_1014(SCAN_RADIUS);
        // The block's unit box grown by 16 gives a 33-block cube. Only living monsters
        // count.
        List<class_1297> hostiles = level.method_8390(class_1297.class, box, e -> e instanceof class_1569 && e.method_5805());
        boolean enemyNear = !hostiles.isEmpty();
        // The state is rewritten only when the flag changes, with update flags 3, so an unchanged
        // scan causes no block update.
        if (state.method_11654(ACTIVE) != enemyNear) {
            level.method_8652(pos, state.method_11657(ACTIVE, enemyNear), 3);
        }
        // Rescheduling on every run, whatever the result, keeps the scan loop going.
        level.method_39279(pos, this, TICK_INTERVAL);
    }

    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        boolean active = state.method_11654(ACTIVE);
        // Every call when active; ~every 4th when idle.
        int chance = active ? 1 : 4;
        // A bound of 1 always yields 0, so an active statue never skips; an idle one emits on
        // about 1 call in 4.
        if (random.method_43048(chance) != 0) return;

        // Particles start within the middle 0.4 of the block on x and z, 0.5 to 1.2 blocks up, and
        // drift slowly upward.
        double x = pos.method_10263() + 0.3 + random.method_43058() * 0.4;
        double y = pos.method_10264() + 0.5 + random.method_43058() * 0.7;
        double z = pos.method_10260() + 0.3 + random.method_43058() * 0.4;
        level.method_8406(class_2398.field_29644, x, y, z,
                (random.method_43058() - 0.5) * 0.04,
                0.02 + random.method_43058() * 0.04,
                (random.method_43058() - 0.5) * 0.04);

        // An active statue adds a second particle above its top on about 1 in 4 of its calls.
        if (active && random.method_43048(4) == 0) {
            level.method_8406(class_2398.field_11207,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                    0.0, 0.02, 0.0);
        }
    }
}
