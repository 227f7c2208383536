/*
 * Defines a block with a boolean OPEN state that flips each time the block is used, and the flip
 * also changes its outline and collision shape. When placed on the server it schedules a block
 * tick 20 ticks ahead, and every tick schedules the next one. While open, each tick paralyzes
 * monsters within 6 blocks and deals them 2.5 damage, skipping ThunderGodBossEntity and
 * ThunderShadowBossEntity. While open, the display hook also adds one spark at a random point of
 * the field.
 */
package com.zalrevik;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

/**
 * Toggleable block. While OPEN, every 20 ticks it applies paralysis and damage to monsters
 * nearby, except the two boss types.
 */
public class ThunderFieldBlock extends class_2248 {
        public static final MapCodec<ThunderFieldBlock> CODEC = method_54094(ThunderFieldBlock::new);

        public static final class_2746 OPEN = class_2741.field_12537;

        public static final int FIELD_RADIUS = 6;

        public static final int TICK_INTERVAL = 20;

        /**
         * Shapes use 1/16-block units. The closed shape is a centered 12 by 12 slab, 8 high. The
         * open shape is a 4-high base plus a 6 by 6 column rising to the full block height.
         */
        private static final class_265 CLOSED_SHAPE = class_2248.method_9541(2, 0, 2, 14, 8, 14);
        private static final class_265 OPEN_SHAPE =
                class_259.method_1084(
                        class_2248.method_9541(2, 0, 2, 14, 4, 14),
                        class_2248.method_9541(5, 4, 5, 11, 16, 11));

        public ThunderFieldBlock(class_4970.class_2251 props) {
            super(props);
            // New blocks start closed, so a freshly placed field does nothing until it is used.
            method_9590(field_10647.method_11664().method_11657(OPEN, false));
        }

        @Override
        protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(OPEN);
        }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world,
                class_2338 pos, class_3726 ctx) {
            return state.method_11654(OPEN) ? OPEN_SHAPE : CLOSED_SHAPE;
        }

        @Override
        public class_265 method_9549(class_2680 state, class_1922 world,
                class_2338 pos, class_3726 ctx) {
            // Collision reuses the outline shape, so opening the block also enlarges what entities
            // collide with.
            return method_9530(state, world, pos, ctx);
        }

        @Override public boolean method_9526(class_2680 state) { return true; }

        @Override
        public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
            // The tick chain starts from this call; method_9588 then keeps it going.
            if (!level.method_8608()) level.method_39279(pos, this, TICK_INTERVAL);
        }

        @Override
        protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                class_1657 player, class_1268 hand, class_3965 hit) {
            boolean newOpen = !state.method_11654(OPEN);
            level.method_8652(pos, state.method_11657(OPEN, newOpen), 10);
            level.method_8396(null, pos,
                    newOpen ? class_3417.field_14825 : class_3417.field_14751,
                    class_3419.field_15245, 0.8f, newOpen ? 1.2f : 0.8f);
            // The state change and sound run on whichever side handles the use, but the particle
            // bursts are only sent from the server world.
            if (level instanceof class_3218 sl) {
                if (newOpen) {
                    sl.method_14199(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 40, 0.5, 1.0, 0.5, 0.3);
                    sl.method_14199(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 15, 0.3, 1.0, 0.3, 0.1);
                } else {
                    sl.method_14199(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 15, 0.4, 0.4, 0.4, 0.05);
                }
            }
            return class_9062.method_55644(level.method_8608());
        }

        @Override
        public void method_9588(class_2680 state, class_3218 sl, class_2338 pos, class_5819 random) {
            if (state.method_11654(OPEN)) {
                // The scan box is the block's own cube grown by 6 in every direction, a 13-block
                // cube, so reach is measured to the edges of that box, not as a sphere.
                class_238 box = new class_238(pos).method_1014(FIELD_RADIUS);
                List<class_1297> hostiles = sl.method_8390(class_1297.class, box, e ->
                        e instanceof class_1569 && e.method_5805()
                        && !(e instanceof ThunderGodBossEntity) && !(e instanceof ThunderShadowBossEntity));
                for (class_1297 e : hostiles) {
                    // Only matches that are class_1309 get the effect and damage; any other entity
                    // the query returns is passed over.
                    if (e instanceof class_1309 le) {
                        le.method_6092(new class_1293(
                                ZalreVikMod.PARALYSIS_EFFECT, 30, 0, false, false, true));
                        // While the block stays open, a monster takes 2.5 damage every 20 ticks.
                        // The 30-tick effect outlasts the 20-tick interval, so paralysis stays
                        // unbroken for a monster that remains inside.
                        le.method_5643(sl.method_48963().method_48809(), 2.5f);
                    }
                }
                sl.method_14199(class_2398.field_29644,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5,
                        6, FIELD_RADIUS * 0.4, 0.5, FIELD_RADIUS * 0.4, 0.05);
            }
            // The rescheduling sits outside the OPEN check, so a closed block keeps ticking every
            // 20 ticks and takes effect within one interval of being opened.
            sl.method_39279(pos, this, TICK_INTERVAL);
        }

        @Override
        public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
            if (!state.method_11654(OPEN)) return;
            double cx = pos.method_10263() + 0.5, cy = pos.method_10264() + 0.7, cz = pos.method_10260() + 0.5;
            double angle = random.method_43058() * Math.PI * 2;
            // Sparks appear between 6 * 0.4 = 2.4 and 6 * 1.0 = 6 blocks from the center, at a
            // random angle.
            double r = FIELD_RADIUS * (0.4 + random.method_43058() * 0.6);
            level.method_8406(class_2398.field_29644,
                    cx + Math.cos(angle) * r, cy + (random.method_43058() - 0.5) * 0.4, cz + Math.sin(angle) * r,
                    0, 0, 0);
        }
    }
