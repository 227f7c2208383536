package com.zalrevik;

import net.minecraft.class_1269;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1832;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Hoe with a Thunder-themed twist: tills a 3x3 area per use, and on sneak-use (or use on a
 * bonemealable block) bonemeals growable blocks in a 10-block radius, once every 5 seconds.
 */
public class ThunderHoeItem extends class_1794 {

    /**
     * 100 ticks at 20 ticks per second.
     */
    public static final int GROW_COOLDOWN_TICKS = 100; // 5 seconds
    public static final int GROW_RADIUS = 10;

    public ThunderHoeItem(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        var player = context.method_8036();

        // Sneak + use: growth boost only, never tills.
        if (player != null && player.method_5715()) {
            return doGrowBoost(context, pos);
        }

        // Otherwise till the clicked block, then the 8 blocks around it.
        class_2680 clicked = level.method_8320(pos);
        class_2248 cb = clicked.method_26204();
        // Must list the same blocks as tryTill; a block missing there would till here but never in
        // the neighbours.
        boolean tillable = cb == class_2246.field_10219
                        || cb == class_2246.field_10566
                        || cb == class_2246.field_10194
                        || cb == class_2246.field_10520
                        || cb == class_2246.field_10402
                        || cb == class_2246.field_10253
                        || cb == class_2246.field_28685;
        // Not a tillable block but bonemealable? Growth boost instead.
        if (!tillable && cb instanceof class_2256) {
            return doGrowBoost(context, pos);
        }
        // Vanilla tills the clicked block and charges durability. The neighbours below cost
        // nothing extra.
        class_1269 primary = super.method_7884(context);
        // Neighbours are tried only when the centre was tilled, on the server, and only at the
        // same height.
        if (!level.method_8608() && primary.method_23665()) {
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    tryTill(level, pos.method_10069(dx, 0, dz));
                }
            return primary;
        }
        return primary;
    }

    /** Bonemeals every growable block within GROW_RADIUS (horizontal circle, 2 blocks up and down),
     *  with a thunder sparkle on each. Cooldown of GROW_COOLDOWN_TICKS. */
    private class_1269 doGrowBoost(class_1838 context, class_2338 center) {
        class_1937 level = context.method_8045();
        var player = context.method_8036();
        // The client reports success without acting; the server pass does the growing.
        if (level.method_8608()) return class_1269.field_5812;
        if (!(level instanceof class_3218 sw)) return class_1269.field_5811;
        // While on cooldown the use fails before any block is checked.
        if (player != null && player.method_7357().method_7904(this)) return class_1269.field_5814;

        int touched = 0;
        // Horizontal circle test: (6, 8) gives 100 and is included, while (7, 8) gives 113 and is
        // skipped.
        final int R2 = GROW_RADIUS * GROW_RADIUS;
        // A single mutable position is reused for every block, so nothing may keep a reference to
        // it past one iteration.
        class_2338.class_2339 bp = new class_2338.class_2339();
        for (int dx = -GROW_RADIUS; dx <= GROW_RADIUS; dx++)
            for (int dz = -GROW_RADIUS; dz <= GROW_RADIUS; dz++) {
                if (dx * dx + dz * dz > R2) continue;
                for (int dy = -2; dy <= 2; dy++) {
                    bp.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    class_2680 state = sw.method_8320(bp);
                    if (!(state.method_26204() instanceof class_2256 fertilizable)) continue;
                    if (!fertilizable.method_9651(sw, bp, state)) continue;
                    // The random growth check can refuse, so one use does not grow every crop.
                    if (!fertilizable.method_9650(sw, sw.field_9229, bp, state)) continue;
                    fertilizable.method_9652(sw, sw.field_9229, bp, state);
                    spawnThunderSparkle(sw, bp);
                    touched++;
                }
            }
        // Nothing grew: no sound, no cooldown, no durability cost.
        if (touched == 0) return class_1269.field_5811;

        sw.method_8396(null, center, class_3417.field_14865,
            class_3419.field_15248, 0.6f, 1.6f);
        if (player != null) {
            // The cooldown and one point of durability apply only when a player used the hoe.
            player.method_7357().method_7906(this, GROW_COOLDOWN_TICKS);
            context.method_8041().method_7970(1, player, context.method_20287() == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
        }
        return class_1269.field_21466;
    }

    /** Spawns a thunder sparkle at a grown block (server-side particle broadcast). */
    private static void spawnThunderSparkle(class_3218 sw, class_2338 pos) {
        // Particles are centred in the block.
        double cx = pos.method_10263() + 0.5, cy = pos.method_10264() + 0.5, cz = pos.method_10260() + 0.5;
        sw.method_14199(class_2398.field_11207,
            cx, cy, cz, 6, 0.3, 0.4, 0.3, 0.04);
        sw.method_14199(class_2398.field_29644,
            cx, cy, cz, 8, 0.3, 0.4, 0.3, 0.1);
        sw.method_14199(class_2398.field_28479,
            cx, cy, cz, 3, 0.25, 0.3, 0.25, 0.0);
    }

    /** Tills one adjacent block: most soils become farmland, two become dirt instead; all but one
     *  of them need air above. Assumes the caller checked that the clicked block was tilled. */
    private static void tryTill(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        class_2680 above = level.method_8320(pos.method_10084());
        class_2248 b = state.method_26204();
        class_2680 result = null;
        boolean needsAir = true;
        if (b == class_2246.field_10219
            || b == class_2246.field_10566
            || b == class_2246.field_10194
            || b == class_2246.field_10520
            || b == class_2246.field_10402) {
            result = class_2246.field_10362.method_9564();
        } else if (b == class_2246.field_10253) {
            result = class_2246.field_10566.method_9564();
        } else if (b == class_2246.field_28685) {
            result = class_2246.field_10566.method_9564();
            needsAir = false;
        }
        if (result == null) return;
        // The last block type converts even when covered; the others need air above.
        if (needsAir && !above.method_26215()) return;
        // Flag 11 is 1 | 2 | 8: update neighbours, send to clients, rerender on the main thread.
        level.method_8652(pos, result, 11);
        level.method_8396(null, pos, class_3417.field_14846,
            class_3419.field_15245, 1.0F, 1.0F);
    }
}
