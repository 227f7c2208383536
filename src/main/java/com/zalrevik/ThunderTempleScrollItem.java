package com.zalrevik;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/**
 * Same UX as {@link ThunderShrineScrollItem} but BIG — places a multi-room
 * ancient temple in front of the player when used on the top face of a block.
 *
 * <h3>Layout (35 wide × 35 long × 14 tall)</h3>
 * <pre>
 *  Z=0      FRONT WALL — entrance from player side
 *  Z=1-5    ENTRANCE HALL — four thunder pillars, guardian
 *  Z=6      dividing wall with a center doorway
 *  Z=7-14   SUB-ROOMS, split by walls at x=±2 and z=11:
 *    library (front left), armory chests (front right),
 *    maze with 2 wraiths (back left), thunder field traps (back right)
 *  Z=15     dividing wall with a center doorway
 *  Z=16-27  ALTAR AREA — checkered floor, shadow statue, lifts, key chest
 *  Z=28     arena wall with a center doorway
 *  Z=30-32  hidden treasure room (x=5..7)
 *  Z=34     BACK WALL
 * </pre>
 */
public class ThunderTempleScrollItem extends class_1792 {

    /**
     * Side-to-side extent is not a field: every method uses a local half = 17, so h runs -17..17,
     * which is 35 columns. That matches W, so the footprint is square. Changing W alone leaves the
     * width unchanged.
     */
    public static final int W = 35;
    /**
     * The roof sits at dy = H - 1 = 13. Interior walls and pillars stop at H - 2 = 12, just under
     * it.
     */
    public static final int H = 14;

    public ThunderTempleScrollItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Using the scroll without a target block only shows the requires_ground hint. It places
        // nothing and consumes nothing.
        if (!level.method_8608()) {
            player.method_7353(class_2561.method_43471("message.thunder_axe.scroll.requires_ground"), true);
        }
        return class_1271.method_22431(player.method_5998(hand));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_1657 player = ctx.method_8036();
        // Placement runs only past this return. The later (class_3218) cast depends on this check
        // having filtered out the other kind of level.
        if (level.method_8608()) return class_1269.field_5812;
        if (player == null) return class_1269.field_5814;
        if (ctx.method_8038() != class_2350.field_11036) {
            player.method_7353(
                    class_2561.method_43471("message.thunder_axe.scroll.requires_ground"), true);
            return class_1269.field_5814;
        }

        class_2338 floor = ctx.method_8037().method_10084();
        // Front faces the player so the entrance is straight in front of them.
        class_2350 front = player.method_5735().method_10153();

        // The space check runs before any block is written. A failed check therefore leaves the
        // world and the stack untouched.
        if (!isAreaClear(level, floor, front)) {
            player.method_7353(
                    class_2561.method_43471("message.thunder_axe.scroll.requires_temple_space"), true);
            return class_1269.field_5814;
        }

        // `front` points back toward the player, so `back` points away from them. Depth w = 0 is
        // the wall nearest the player, and the entrance is cut into it.
        placeTemple((class_3218) level, floor, front);

        // The scroll is consumed only after a successful placement, and only when the player is
        // not in creative mode.
        if (!player.method_7337()) ctx.method_8041().method_7934(1);

        level.method_8396(null, floor, class_3417.field_14703, class_3419.field_15248, 1.5f, 0.4f);
        level.method_8396(null, floor, class_3417.field_14891, class_3419.field_15248, 1.5f, 0.6f);
        return class_1269.field_5812;
    }

    // ---- Coordinate helpers ----
    // w axis = structure long axis (Z in structure local space). w = 0..W-1.
    // h axis = perpendicular horizontal (X). h is centered: -half..half.

    // ---- Placement ----

    private boolean isAreaClear(class_1937 level, class_2338 floor, class_2350 front) {
        class_2350 back = front.method_10153();
        class_2350 side = front.method_10160();
        int half = 17;
        // Only dy 0..H-1 is checked. The extra layer placed under the floor in placeTemple is not
        // checked and overwrites whatever is there.
        for (int h = -half; h <= half; h++) {
            for (int w = 0; w < W; w++) {
                for (int dy = 0; dy < H; dy++) {
                    class_2338 p = floor.method_10079(side, h).method_10079(back, w).method_10086(dy);
                    if (!ThunderShrineScrollItem.canPlaceOver(level.method_8320(p))) return false;
                }
            }
        }
        return true;
    }

    private void placeTemple(class_3218 level, class_2338 origin, class_2350 front) {
        class_2350 back = front.method_10153();
        class_2350 side = front.method_10160();
        int half = 17;

        // Materials
        class_2680 ingot         = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
        class_2680 glassPane     = ZalreVikMod.THUNDER_GLASS_PANE.method_9564();
        class_2680 glass         = ZalreVikMod.THUNDER_GLASS.method_9564();
        class_2680 lift          = ZalreVikMod.THUNDER_LIFT.method_9564();
        class_2680 polishedDS    = class_2246.field_28892.method_9564();

        // Foundation: floor + perimeter walls + roof for ALL zones
        for (int h = -half; h <= half; h++) {
            for (int w = 0; w < W; w++) {
                // This layer is one block below the zone floor laid in the next loop. It is not
                // covered by isAreaClear.
                class_2338 p = origin.method_10079(side, h).method_10079(back, w).method_10074();
                level.method_8652(p, polishedDS, 3);
            }
        }
        // Floors per zone
        for (int h = -half; h <= half; h++) {
            for (int w = 0; w < W; w++) {
                class_2338 p = origin.method_10079(side, h).method_10079(back, w);
                // Zone floors are laid before any interior feature. Later steps (traps, the altar
                // cross) overwrite single floor cells, so this loop must stay first.
                level.method_8652(p, pickFloorByZone(h, w, level.field_9229), 3);
            }
        }
        // Perimeter walls with windows and a front entrance
        for (int dy = 1; dy < H; dy++) {
            for (int h = -half; h <= half; h++) {
                for (int w = 0; w < W; w++) {
                    boolean isPerimeter = (h == -half || h == half || w == 0 || w == W - 1);
                    if (!isPerimeter) continue;
                    boolean isCorner = (h == -half || h == half) && (w == 0 || w == W - 1);
                    // The side walls sit at |h| = 17, and 17 % 5 = 2, so their windows come only
                    // from w % 5 == 1 (w = 1, 6, 11, ... 31). The front wall (w = 0) and back wall
                    // (w = 34) get windows at |h| = 1, 6, 11, 16.
                    boolean isWindow = !isCorner && (dy == 4 || dy == 8)
                            && (Math.abs(h) % 5 == 1 || w % 5 == 1);
                    // This gives a 5-wide (h -2..2), 4-tall opening. It is tested after isWindow,
                    // so the window at |h| = 1, dy = 4 falls inside the gap and is skipped too.
                    boolean isEntrance = w == 0 && Math.abs(h) <= 2 && dy <= 4;
                    if (isEntrance) continue;
                    class_2680 block;
                    if (isCorner) block = ingot;
                    else if (isWindow) block = glassPane;
                    else block = pickPerimeterWallBlock(w, level.field_9229);

                    class_2338 p = origin.method_10079(side, h).method_10079(back, w).method_10086(dy);
                    level.method_8652(p, block, 3);
                }
            }
        }
        // Roof
        for (int h = -half; h <= half; h++) {
            for (int w = 0; w < W; w++) {
                boolean isPerimeter = (h == -half || h == half || w == 0 || w == W - 1);
                class_2680 top = isPerimeter ? ingot : glass;
                class_2338 p = origin.method_10079(side, h).method_10079(back, w).method_10086(H - 1);
                level.method_8652(p, top, 3);
            }
        }

        // Interior features per zone
        buildEntranceHall(level, origin, side, back, front, ingot);
        buildSubRoomsSection(level, origin, side, back, front);
        buildBossArenaWalls(level, origin, side, back, front, ingot);

        // Altar extras: shadow statue, lifts, key chest
        buildAltarRoom(level, origin, side, back, front, lift);

        // Hidden treasure room behind the arena wall
        buildHiddenRoom(level, origin, side, back, front);

        // Light sources
        placeTorches(level, origin, side, back);
    }

    // ---- Torches for every room ----

    private void placeTorches(class_3218 level, class_2338 origin, class_2350 side, class_2350 back) {
        class_2680 torch = class_2246.field_10336.method_9564();
        int half = 17;
        // Floor torches on a 5-block grid
        for (int h = -half + 4; h <= half - 4; h += 5) {
            for (int w = 3; w < W - 2; w += 5) {
                // Skip the area around the altar
                if (w >= 19 && w <= 23 && Math.abs(h) <= 3) continue;
                if (w >= 17 && w <= 25 && Math.abs(h) <= 1) continue;
                class_2338 p = origin.method_10079(side, h).method_10079(back, w).method_10086(1);
                // A torch goes in only where the cell is air, the block below is solid and the
                // block above is air. Grid points inside walls, such as w = 28 at the arena wall,
                // are silently skipped.
                if (level.method_8320(p).method_26215() && level.method_8320(p.method_10074()).method_51367()
                        && level.method_8320(p.method_10084()).method_26215()) {
                    level.method_8652(p, torch, 3);
                }
            }
        }
        // Extra raised torches at four spots
        int[][] highSpots = {
                {-half + 4, 7}, {half - 4, 7},
                {-half + 4, 27}, {half - 4, 27}
        };
        for (int[] s : highSpots) {
            // Only placed where there is solid ground below and air around
            class_2338 p = origin.method_10079(side, s[0]).method_10079(back, s[1]).method_10086(H - 6);
            if (level.method_8320(p).method_26215() && level.method_8320(p.method_10074()).method_51367()
                    && level.method_8320(p.method_10084()).method_26215()) {
                level.method_8652(p, torch, 3);
            }
        }
    }

    private static class_2680 pickFloorByZone(int h, int w, class_5819 rng) {
        class_2680 ingot     = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
        class_2680 chiseled  = class_2246.field_10552.method_9564();
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        // Altar area (z=16-27): chiseled/thunder checkerboard
        if (w >= 16 && w <= 27) {
            // Using |h| keeps the checkerboard mirror-symmetric about the center line. For
            // example, h = 0, w = 16 gives ingot, and h = ±1, w = 16 gives chiseled.
            return (Math.abs(h) + w) % 2 == 0 ? ingot : chiseled;
        }
        // Everything else: clean stone bricks
        return stoneBricks;
    }

    private static class_2680 pickPerimeterWallBlock(int w, class_5819 rng) {
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        class_2680 mossy       = class_2246.field_10065.method_9564();
        class_2680 cracked     = class_2246.field_10416.method_9564();
        class_2680 chiseled    = class_2246.field_10552.method_9564();
        // r is drawn fresh for every wall block with bound 100. The thresholds below are therefore
        // per-block percentages: 15 % mossy, 12 % cracked, 20 % and 25 % chiseled.
        int r = rng.method_43048(100);
        // Zone bias by depth
        if (w <= 5) {                              // entrance hall: mossy entry feel
            if (r < 15) return mossy;
            return stoneBricks;
        }
        if (w <= 14) {                             // sub-rooms: some cracked stone
            if (r < 12) return cracked;
            return stoneBricks;
        }
        if (w <= 27) {                             // altar area: scattered chiseled
            if (r < 20) return chiseled;
            return stoneBricks;
        }
        // Back section: chiseled stone more often
        if (r < 25) return chiseled;
        return stoneBricks;
    }

    // ---- Zone 1: Entrance Hall ----

    private void buildEntranceHall(class_3218 level, class_2338 origin, class_2350 side,
                                   class_2350 back, class_2350 front, class_2680 ingot) {
        int half = 17;
        // Pillars at hall corners (4 thunder pillars)
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        // The pillars stand at h = ±8 on rows w = 2 and w = 4, flanking the guardian at h 0, w 3.
        int[][] pillars = {{-8, 2}, {8, 2}, {-8, 4}, {8, 4}};
        for (int[] p : pillars) {
            for (int dy = 1; dy < H - 1; dy++) {
                class_2338 pos = origin.method_10079(side, p[0]).method_10079(back, p[1]).method_10086(dy);
                level.method_8652(pos, ingot, 3);
            }
        }

        // Wall at z=6 separating the entrance hall from the sub-rooms
        for (int h = -half + 1; h <= half - 1; h++) {
            for (int dy = 1; dy < H - 1; dy++) {
                // Open center doorway (dy 1..4 at h ∈ [-1, 1])
                if (Math.abs(h) <= 1 && dy <= 4) continue;
                class_2338 p = origin.method_10079(side, h).method_10079(back, 6).method_10086(dy);
                level.method_8652(p, stoneBricks, 3);
            }
        }

        // Guardian in the middle of the hall
        class_2338 guardianPos = origin.method_10079(back, 3).method_10086(1);
        spawnGuardian(level, guardianPos, front);
    }

    // ---- Zone 2: sub-rooms (z=7..14) ----
    // Split into four quarters by walls at h=±2 and w=11, with a central
    // corridor between the h=±2 walls leading to the doorway at w=15.

    private void buildSubRoomsSection(class_3218 level, class_2338 origin, class_2350 side,
                                      class_2350 back, class_2350 front) {
        int half = 17;
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        class_2680 air         = class_2246.field_10124.method_9564();

        // ---- Dividing walls at h=±2, w=7..14 along the central corridor
        for (int w = 7; w <= 14; w++) {
            for (int dy = 1; dy < H - 1; dy++) {
                level.method_8652(origin.method_10079(side, -2).method_10079(back, w).method_10086(dy), stoneBricks, 3);
                level.method_8652(origin.method_10079(side, 2).method_10079(back, w).method_10086(dy), stoneBricks, 3);
            }
        }
        // Doorways into each quarter at w=8 and w=13
        int[][] doors = {{-2, 8}, {-2, 13}, {2, 8}, {2, 13}};
        // The doors are carved after the h = ±2 walls are filled. Moving this loop earlier would
        // let the walls close them again.
        for (int[] d : doors) {
            for (int dy = 1; dy <= 3; dy++) {
                level.method_8652(origin.method_10079(side, d[0]).method_10079(back, d[1]).method_10086(dy), air, 3);
            }
        }

        // ---- Cross walls at w=11 splitting each side into front and back rooms ----
        for (int dy = 1; dy < H - 1; dy++) {
            // The cross walls stop at |h| = 3, next to the h = ±2 walls. This leaves the corridor
            // h -1..1 open from w 6 through to the w 15 doorway.
            for (int h = -half + 1; h <= -3; h++) {
                level.method_8652(origin.method_10079(side, h).method_10079(back, 11).method_10086(dy), stoneBricks, 3);
            }
            for (int h = 3; h <= half - 1; h++) {
                level.method_8652(origin.method_10079(side, h).method_10079(back, 11).method_10086(dy), stoneBricks, 3);
            }
        }

        // ---- Wall at w=15 across full width ----
        for (int h = -half + 1; h <= half - 1; h++) {
            for (int dy = 1; dy < H - 1; dy++) {
                if (Math.abs(h) <= 1 && dy <= 4) continue; // center doorway
                class_2338 p = origin.method_10079(side, h).method_10079(back, 15).method_10086(dy);
                level.method_8652(p, stoneBricks, 3);
            }
        }

        // Build the four quarters' interiors.
        buildLibrary(level, origin, side, back, front);
        buildArmory(level, origin, side, back, front);
        buildMaze(level, origin, side, back, front);
        buildTrapRoom(level, origin, side, back, front);
    }

    private void buildLibrary(class_3218 level, class_2338 origin, class_2350 side,
                              class_2350 back, class_2350 front) {
        // Front-left quarter: bookshelves along the outer side and in the middle.
        class_2680 bookshelf = class_2246.field_10504.method_9564();
        // Three-block-tall shelf rail near the outer wall (h=-15)
        for (int w = 7; w <= 10; w++) {
            for (int dy = 1; dy <= 3; dy++) {
                // h = -15 is just inside the outer wall at h = -17. Rows w 7..10 lie in the
                // front-left quarter, ahead of the w = 11 cross wall.
                class_2338 p = origin.method_10079(side, -15).method_10079(back, w).method_10086(dy);
                level.method_8652(p, bookshelf, 3);
            }
        }
        // Two-block-tall middle shelf (h=-10)
        for (int w = 8; w <= 9; w++) {
            for (int dy = 1; dy <= 2; dy++) {
                class_2338 p = origin.method_10079(side, -10).method_10079(back, w).method_10086(dy);
                level.method_8652(p, bookshelf, 3);
            }
        }
        // Skeleton caster beside the middle shelf
        class_2338 skelPos = origin.method_10079(side, -8).method_10079(back, 9).method_10086(1);
        spawnCaster(level, skelPos, front);
    }

    private void buildArmory(class_3218 level, class_2338 origin, class_2350 side,
                             class_2350 back, class_2350 front) {
        // Front-right quarter: three loot chests and a guardian.
        class_2680 chestState = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, front);
        // First chest: thunder armor
        class_2338 chestPos = origin.method_10079(side, 5).method_10079(back, 9).method_10086(1);
        level.method_8652(chestPos, chestState, 3);
        class_2586 armorEntity = level.method_8321(chestPos);
        // Items are added only if the block entity read back is the expected type. Otherwise the
        // chest is left empty without error.
        if (armorEntity instanceof class_2595 armorChest) {
            armorChest.method_5447(11, new class_1799(ZalreVikMod.THUNDER_HELMET, 1));
            armorChest.method_5447(12, new class_1799(ZalreVikMod.THUNDER_CHESTPLATE, 1));
            armorChest.method_5447(13, new class_1799(ZalreVikMod.THUNDER_LEGGINGS, 1));
            armorChest.method_5447(14, new class_1799(ZalreVikMod.THUNDER_BOOTS, 1));
        }
        // Second treasure chest: weapons
        class_2338 chest2Pos = origin.method_10079(side, 10).method_10079(back, 9).method_10086(1);
        level.method_8652(chest2Pos, chestState, 3);
        class_2586 weaponEntity = level.method_8321(chest2Pos);
        if (weaponEntity instanceof class_2595 weaponChest) {
            weaponChest.method_5447(11, new class_1799(ZalreVikMod.THUNDER_SWORD, 1));
            weaponChest.method_5447(13, new class_1799(ZalreVikMod.THUNDER_HAMMER, 1));
            weaponChest.method_5447(15, new class_1799(ZalreVikMod.THUNDER_STAFF, 1));
        }
        // Third chest: storm balloon + cannon
        class_2338 chest3Pos = origin.method_10079(side, 14).method_10079(back, 9).method_10086(1);
        level.method_8652(chest3Pos, chestState, 3);
        class_2586 utilityEntity = level.method_8321(chest3Pos);
        if (utilityEntity instanceof class_2595 utilityChest) {
            utilityChest.method_5447(11, new class_1799(ZalreVikMod.STORM_BALLOON, 1));
            utilityChest.method_5447(13, new class_1799(ZalreVikMod.THUNDER_CANNON, 1));
        }
        // Guardian watching the chests
        class_2338 gPos = origin.method_10079(side, 8).method_10079(back, 8).method_10086(1);
        spawnGuardian(level, gPos, front);
    }

    private void buildMaze(class_3218 level, class_2338 origin, class_2350 side,
                           class_2350 back, class_2350 front) {
        class_2680 mossy   = class_2246.field_10065.method_9564();
        class_2680 cracked = class_2246.field_10416.method_9564();
        // Back-left quarter: short staggered hedge partitions, alternating
        // mossy and cracked stone bricks.
        int[][][] partitions = {
                {{-13, 12}, {-13, 13}},
                {{-10, 13}, {-10, 14}},
                {{-7, 12}, {-7, 13}},
                {{-5, 13}, {-5, 14}},
        };
        for (int i = 0; i < partitions.length; i++) {
            // Even-indexed partitions are mossy and odd ones cracked. All of them sit in rows w
            // 12..14, between the w = 11 cross wall and the w = 15 wall.
            class_2680 block = i % 2 == 0 ? mossy : cracked;
            for (int[] cell : partitions[i]) {
                for (int dy = 1; dy <= 3; dy++) {
                    class_2338 p = origin.method_10079(side, cell[0]).method_10079(back, cell[1]).method_10086(dy);
                    level.method_8652(p, block, 3);
                }
            }
        }
        // 2 wraiths spawning mid-maze
        class_2338 w1 = origin.method_10079(side, -11).method_10079(back, 12).method_10086(2);
        class_2338 w2 = origin.method_10079(side, -6).method_10079(back, 14).method_10086(2);
        spawnWraith(level, w1, front);
        spawnWraith(level, w2, front);
    }

    private void buildTrapRoom(class_3218 level, class_2338 origin, class_2350 side,
                               class_2350 back, class_2350 front) {
        // Back-right quarter: thunder fields set into the floor
        class_2680 field = ZalreVikMod.THUNDER_FIELD.method_9564();
        int[][] traps = {
                {5, 12}, {7, 13}, {10, 12}, {11, 14}, {13, 13}, {14, 12}
        };
        for (int[] t : traps) {
            // The fields replace floor cells at dy 0, so they must be placed after the zone
            // floors. The guardian at (8, 13) is not on a trap cell.
            class_2338 p = origin.method_10079(side, t[0]).method_10079(back, t[1]);
            level.method_8652(p, field, 3);
        }
        // One guardian among the traps
        class_2338 guardianPos = origin.method_10079(side, 8).method_10079(back, 13).method_10086(1);
        spawnGuardian(level, guardianPos, front);
    }

    // ---- Zone 4: Arena wall and pillars (no roof) ----

    private void buildBossArenaWalls(class_3218 level, class_2338 origin, class_2350 side,
                                     class_2350 back, class_2350 front, class_2680 ingot) {
        int half = 17;
        // Chiseled stone wall at w=28, plus 4 thunder pillars
        class_2680 chiseled = class_2246.field_10552.method_9564();
        // Wall across the full width at w=28
        for (int dy = 1; dy < H - 1; dy++) {
            for (int h = -half + 1; h <= half - 1; h++) {
                // The arena gap is 7 wide (h -3..3) and 4 tall.
                if (Math.abs(h) <= 3 && dy <= 4) continue; // leave entrance gap
                class_2338 p = origin.method_10079(side, h).method_10079(back, 28).method_10086(dy);
                level.method_8652(p, chiseled, 3);
            }
        }
        // 4 pillars around the altar area
        int[][] arenaPillars = {{-13, 18}, {13, 18}, {-13, 25}, {13, 25}};
        for (int[] p : arenaPillars) {
            for (int dy = 1; dy < H - 1; dy++) {
                class_2338 pos = origin.method_10079(side, p[0]).method_10079(back, p[1]).method_10086(dy);
                level.method_8652(pos, ingot, 3);
            }
        }
    }

    // ---- Altar area ----

    private void buildAltarRoom(class_3218 level, class_2338 origin, class_2350 side,
                                class_2350 back, class_2350 front, class_2680 lift) {
        class_2680 chiseled     = class_2246.field_10552.method_9564();
        class_2680 chestState   = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, front);

        // Shadow statue in the middle of the altar area
        class_2338 statuePos = origin.method_10079(back, 21).method_10086(1);
        class_2680 statueState = ZalreVikMod.THUNDER_SHADOW_STATUE.method_9564()
                .method_11657(ThunderShadowStatueBlock.FACING, front);
        level.method_8652(statuePos, statueState, 3);

        // Surrounding chiseled stone in the floor (cross pattern around the statue)
        for (int h = -2; h <= 2; h++) {
            if (h == 0) continue;
            class_2338 p = origin.method_10079(side, h).method_10079(back, 21);
            level.method_8652(p, chiseled, 3);
        }
        for (int w = -1; w <= 1; w += 2) {
            class_2338 p = origin.method_10079(back, 21 + w);
            level.method_8652(p, chiseled, 3);
        }

        // Two lifts on either side of the statue
        class_2338 lift1 = statuePos.method_10079(side, 3);
        class_2338 lift2 = statuePos.method_10079(side, -3);
        level.method_8652(lift1, lift, 3);
        level.method_8652(lift2, lift, 3);

        // Key chest in front of the statue
        class_2338 keyChest = origin.method_10079(back, 19).method_10086(1);
        level.method_8652(keyChest, chestState, 3);
        class_2586 keyEntity = level.method_8321(keyChest);
        if (keyEntity instanceof class_2595 keyChestEntity) {
            keyChestEntity.method_5447(13, new class_1799(ZalreVikMod.THUNDER_SHADOW_KEY, 1));
        }
    }

    // ---- Hidden treasure room ----

    private void buildHiddenRoom(class_3218 level, class_2338 origin, class_2350 side,
                                 class_2350 back, class_2350 front) {
        // Room sits behind the arena wall, near the back of the temple.
        // Floor: polished deepslate, ceiling: stone bricks, one cracked side wall.

        int roomHStart = 5;
        int roomHEnd   = 7;
        int roomWStart = 30;
        int roomWEnd   = 32;
        int roomDyMin  = 1;
        int roomDyMax  = 3;

        class_2680 stoneBricks   = class_2246.field_10056.method_9564();
        class_2680 crackedBricks = class_2246.field_10416.method_9564();
        class_2680 polishedDS    = class_2246.field_28892.method_9564();
        class_2680 air           = class_2246.field_10124.method_9564();

        // Air is written over dy 1..3 so the room is hollow whatever was built there before. The
        // ceiling goes at dy 4.
        for (int h = roomHStart; h <= roomHEnd; h++) {
            for (int w = roomWStart; w <= roomWEnd; w++) {
                class_2338 floorPos = origin.method_10079(side, h).method_10079(back, w);
                level.method_8652(floorPos, polishedDS, 3);
                class_2338 ceilPos = floorPos.method_10086(roomDyMax + 1);
                level.method_8652(ceilPos, stoneBricks, 3);
                for (int dy = roomDyMin; dy <= roomDyMax; dy++) {
                    level.method_8652(floorPos.method_10086(dy), air, 3);
                }
            }
        }
        // Side walls: cracked on one side, stone bricks on the other
        for (int w = roomWStart; w <= roomWEnd; w++) {
            for (int dy = roomDyMin; dy <= roomDyMax; dy++) {
                // The side walls are at h 4 and h 8, just outside the room's h 5..7.
                class_2338 west = origin.method_10079(side, roomHStart - 1).method_10079(back, w).method_10086(dy);
                level.method_8652(west, crackedBricks, 3);
                class_2338 east = origin.method_10079(side, roomHEnd + 1).method_10079(back, w).method_10086(dy);
                level.method_8652(east, stoneBricks, 3);
            }
        }
        // Front wall (roomWStart - 1) and back wall (roomWEnd + 1)
        for (int h = roomHStart; h <= roomHEnd; h++) {
            for (int dy = roomDyMin; dy <= roomDyMax; dy++) {
                // The front wall at w 29 faces the arena wall at w 28.
                class_2338 p = origin.method_10079(side, h).method_10079(back, roomWStart - 1).method_10086(dy);
                level.method_8652(p, stoneBricks, 3);
                level.method_8652(origin.method_10079(side, h).method_10079(back, roomWEnd + 1).method_10086(dy), stoneBricks, 3);
            }
        }

        // Treasure chest in the middle
        class_2680 chestState = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, front);
        // Integer midpoints give h 6, w 31, the center cell of the 3×3 room.
        class_2338 chestPos = origin.method_10079(side, (roomHStart + roomHEnd) / 2)
                .method_10079(back, (roomWStart + roomWEnd) / 2)
                .method_10086(roomDyMin);
        level.method_8652(chestPos, chestState, 3);
        class_2586 chestEntity = level.method_8321(chestPos);
        if (chestEntity instanceof class_2595 chest) {
            chest.method_5447(10, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 16));
            chest.method_5447(12, new class_1799(ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 4));
            chest.method_5447(14, new class_1799(class_1802.field_8603, 1));
            chest.method_5447(16, new class_1799(class_1802.field_22020, 2));
        }

    }

    // ---- Spawn helpers ----

    private static void spawnGuardian(class_3218 level, class_2338 pos, class_2350 facing) {
        ThunderGuardianEntity g = ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE.method_5883(level);
        // A null from method_5883 skips the spawn quietly. The build still completes.
        if (g == null) return;
        // The +0.5 offsets center the mob in the block, and its yaw comes from `facing`. The mob
        // is positioned before it is added to the level.
        g.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0);
        g.method_5943(level, level.method_8404(pos), class_3730.field_16474, null);
        g.method_5971();
        level.method_8649(g);
    }

    private static void spawnWraith(class_3218 level, class_2338 pos, class_2350 facing) {
        ThunderWraithEntity w = ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE.method_5883(level);
        if (w == null) return;
        w.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0);
        w.method_5943(level, level.method_8404(pos), class_3730.field_16474, null);
        w.method_5971();
        level.method_8649(w);
    }

    private static void spawnCaster(class_3218 level, class_2338 pos, class_2350 facing) {
        ThunderSkeletonEntity s = ZalreVikMod.THUNDER_SKELETON_ENTITY_TYPE.method_5883(level);
        if (s == null) return;
        s.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0);
        s.method_5943(level, level.method_8404(pos), class_3730.field_16474, null);
        s.method_5971();
        level.method_8649(s);
    }
}
