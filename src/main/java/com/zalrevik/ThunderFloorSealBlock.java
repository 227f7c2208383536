/*
 * Turns itself into a ladder once none of the listed enemy types is alive in a region around and
 * below it. Placement on the server schedules the first check. Each check that still finds an
 * enemy schedules the next one 40 ticks later, and the check that finds none replaces the block,
 * which ends the chain. findLadderFacing sets the ladder's direction from the block's solid
 * neighbors.
 */
package com.zalrevik;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class ThunderFloorSealBlock extends class_2248 {
        public static final MapCodec<ThunderFloorSealBlock> CODEC = method_54094(ThunderFloorSealBlock::new);

        public static final int TICK_INTERVAL = 40;

        public static final int SCAN_RADIUS = 16;

        public ThunderFloorSealBlock(class_4970.class_2251 props) {
            super(props);
        }

        @Override
        protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

        @Override
        public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
            if (!level.method_8608()) level.method_39279(pos, this, TICK_INTERVAL);
        }

        @Override
        public void method_9588(class_2680 state, class_3218 sl, class_2338 pos,
                class_5819 random) {
            // The box reaches 16 blocks each way horizontally and from 5 below the block up to its
            // bottom face, so enemies standing above the seal are not counted.
            class_238 box = new class_238(
                    pos.method_10263() - SCAN_RADIUS, pos.method_10264() - 5, pos.method_10260() - SCAN_RADIUS,
                    pos.method_10263() + SCAN_RADIUS, pos.method_10264(),     pos.method_10260() + SCAN_RADIUS);

            // Only living entities of the five listed types count, and a single one anywhere in
            // the box keeps the seal in place.
            boolean hasEnemy = !sl.method_8390(class_1309.class, box, e ->
                    e.method_5805() && (
                    e instanceof ThunderGuardianEntity
                    || e instanceof ThunderWraithEntity
                    || e instanceof ThunderHeavyInfantryEntity
                    || e instanceof ThunderSkeletonEntity
                    || e instanceof ThunderShadowBossEntity)
            ).isEmpty();

            if (!hasEnemy) {
                class_2350 ladderFacing = findLadderFacing(sl, pos);
                class_2680 ladderState = class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, ladderFacing);
                // Placing the ladder replaces this block, so this branch schedules no further
                // tick.
                sl.method_8652(pos, ladderState, 3);
                sl.method_8396(null, pos, class_3417.field_19344, class_3419.field_15251, 1.0f, 1.5f);
                sl.method_14199(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        40, 0.5, 0.5, 0.5, 0.05);
                sl.method_14199(class_2398.field_17909, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        1, 0, 0, 0, 0);
            } else {
                sl.method_39279(pos, this, TICK_INTERVAL);
            }
        }

        private static class_2350 findLadderFacing(class_3218 sl, class_2338 pos) {
            // The iteration order of the horizontal directions decides which neighbor wins when
            // several match. The result is the opposite of dir for the first neighbor that is solid.
            for (class_2350 dir : class_2350.class_2353.field_11062) {
                class_2680 neighbor = sl.method_8320(pos.method_10093(dir));
                // For example, a solid block to the north yields south, the opposite direction, as
                // the ladder's facing.
                if (neighbor.method_51367()) {
                    return dir.method_10153();
                }
            }
            // With no matching neighbor, north is used whatever the surroundings.
            return class_2350.field_11043; // fallback
        }

        @Override
        public void method_9496(class_2680 state, class_1937 level, class_2338 pos,
                class_5819 random) {
            // About half of the display calls add a slowly drifting spark at a random point inside
            // the block's cube.
            if (random.method_43048(2) == 0) {
                level.method_8406(class_2398.field_29644,
                        pos.method_10263() + random.method_43058(), pos.method_10264() + random.method_43058(), pos.method_10260() + random.method_43058(),
                        (random.method_43058() - 0.5) * 0.05, 0.02 + random.method_43058() * 0.03, (random.method_43058() - 0.5) * 0.05);
            }
            // About one call in six also adds a nearly still spark at the block's center.
            if (random.method_43048(6) == 0) {
                level.method_8406(class_2398.field_11207,
                        pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 0, 0.01, 0);
            }
        }
    }
