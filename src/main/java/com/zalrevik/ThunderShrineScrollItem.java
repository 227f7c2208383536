/*
 * Builds a five-floor temple in the world when the scroll is used on a block face, then uses up
 * one scroll. The use-on-block handler checks the click and asks isAreaClear to scan the whole
 * volume. Only then does it call placeShrine, which lays the foundation, then per-floor plates,
 * walls, ladder shaft, interiors and torches in that order, and caps them with the roof.
 * placeShrine then spawns enemies on the lower three floors and fills the upper two with altar
 * blocks and loot chests. Every position is an offset of dx along side, dz along back and dy
 * upward from one floor origin, and side and back both come from a single front direction, so the
 * check and the build address the same cells.
 */
package com.zalrevik;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2281;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Thunder Shrine Scroll: builds a 17-wide x 17-deep x 28-tall Thunder Temple
 * with five floors of enemies, a key chest, an altar with Thunder Lift blocks
 * and a final reward floor.
 */
public class ThunderShrineScrollItem extends class_1792 {
	/** Horizontal width across the front (side-to-side), centered on origin. */
	public static final int W = 17;
	/** Height per floor (1 ground + 4 air). */
	public static final int FLOOR_HEIGHT = 5;
	/** Number of floors. */
	public static final int FLOORS = 5;
	/** Total height that must be free above the ground. */
	public static final int H = 28;

	/** Depth of the shrine from front to back. */
	private static final int SHRINE_D = 17;
	/** Depth offset of the shrine's centre. */
	private static final int CENTRE_DZ = SHRINE_D / 2;
	/** Ladder column position (side offset and depth offset). */
	private static final int LADDER_DX = (W - 1) / 2 - 2;
	/**
	 * With W = 17 the ladder sits at dx = (17 - 1) / 2 - 2 = 6 and dz = 17 - 2 = 15. That is two
	 * cells in from the side rim at dx 8 and one cell in front of the back rim at dz 16. W and
	 * HALF_WIDTH must agree for this to hold; both give 8 now.
	 */
	private static final int LADDER_DZ = SHRINE_D - 2;

	public ThunderShrineScrollItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Using the scroll without a block never builds. When method_8608 is false the
		// requires_ground message is shown, and the held stack is returned through method_22431
		// either way.
		if (!world.method_8608()) {
			user.method_7353(class_2561.method_43471("message.thunder_axe.scroll.requires_ground"), true);
		}
		return class_1271.method_22431(user.method_5998(hand));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		class_1657 player = context.method_8036();
		// Only the side where method_8608 is false builds anything, and the later cast of world to
		// class_3218 relies on this guard. Each refusal below returns field_5814 with no block
		// changed.
		if (world.method_8608()) return class_1269.field_5812;
		if (player == null) return class_1269.field_5814;
		// Only a click on the field_11036 face is accepted; any other face reports
		// requires_ground.
		if (context.method_8038() != class_2350.field_11036) {
			player.method_7353(class_2561.method_43471("message.thunder_axe.scroll.requires_ground"), true);
			return class_1269.field_5814;
		}
		// floor is method_10084 of the clicked position and serves as the dy 0 origin. front is
		// taken from the player's method_5735 through method_10153, so the layout turns with the
		// player.
		class_2338 floor = context.method_8037().method_10084();
		class_2350 front = player.method_5735().method_10153();
		// The whole volume is checked before any block is set, so a refused build leaves the world
		// and the scroll stack unchanged.
		if (!isAreaClear(world, floor, front)) {
			player.method_7353(class_2561.method_43471("message.thunder_axe.scroll.requires_shrine_space"), true);
			return class_1269.field_5814;
		}
		placeShrine((class_3218) world, floor, front);
		// The stack shrinks only after a successful build, and not at all when method_7337 is
		// true.
		if (!player.method_7337()) {
			context.method_8041().method_7934(1);
		}
		// Two sounds play at the floor origin after building, with null passed in the player
		// argument.
		world.method_8396(null, floor, class_3417.field_14703, class_3419.field_15248, 1.5F, 0.5F);
		world.method_8396(null, floor, class_3417.field_14891, class_3419.field_15248, 1.0F, 0.7F);
		return class_1269.field_5812;
	}

	/**
	 * Checks that every block in the shrine's volume may be overwritten.
	 */
	boolean isAreaClear(class_1937 world, class_2338 floor, class_2350 front) {
		// back and side are derived from front exactly as in placeShrine. If the two ever diverge,
		// the scanned volume would no longer be the built one.
		class_2350 back = front.method_10153();
		class_2350 side = front.method_10160();
		// HALF_WIDTH = 8 gives dx -8..8, which is 17 columns. With 17 depths and 28 heights the
		// scan visits up to 17 * 17 * 28 = 8092 positions and stops at the first state
		// canPlaceOver rejects.
		int half = HALF_WIDTH;
		for (int dx = -half; dx <= half; dx++) {
			for (int dz = 0; dz < SHRINE_D; dz++) {
				// dy runs 0..27, which reaches the roof crown that placeRoof puts at H - 1 = 27.
				for (int dy = 0; dy < H; dy++) {
					class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10086(dy);
					if (!canPlaceOver(world.method_8320(p))) return false;
				}
			}
		}
		return true;
	}

	/** Returns {@code true} for blocks that the scroll may overwrite. */
	static boolean canPlaceOver(class_2680 state) {
		// Only air, replaceable states and plant or tall plant blocks may be built
		// over. Anything else blocks the whole shrine.
		if (state.method_26215()) return true;
		if (state.method_45474()) return true;
		class_2248 b = state.method_26204();
		if (b instanceof class_2261) return true;
		if (b instanceof class_2320) return true;
		return false;
	}

	/**
	 * Sets blocks unconditionally, including the foundation layer at dy -1, so callers run
	 * isAreaClear with the same floor and front first.
	 */
	void placeShrine(class_3218 world, class_2338 floor, class_2350 front) {
		class_2350 back = front.method_10153();
		class_2350 side = front.method_10160();
		int half = HALF_WIDTH;

		class_2680 ingot = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
		class_2680 slab = ZalreVikMod.THUNDER_INGOT_SLAB.method_9564();
		class_2680 glassPane = ZalreVikMod.THUNDER_GLASS_PANE.method_9564();
		class_2680 glass = ZalreVikMod.THUNDER_GLASS.method_9564();
		class_2680 lift = ZalreVikMod.THUNDER_LIFT.method_9564();
		class_2680 ladder = class_2246.field_9983.method_9564()
			.method_11657(class_2399.field_11253, front);

		int ladderDx = LADDER_DX;
		int ladderDz = LADDER_DZ;

		// Foundation slab (one layer below the ground floor).
		for (int dx = -half; dx <= half; dx++) {
			for (int dz = 0; dz < SHRINE_D; dz++) {
				class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10074();
				world.method_8652(p, ingot, 3);
			}
		}

		// Walls, floors, decorations for every floor.
		for (int floorIdx = 0; floorIdx < FLOORS; floorIdx++) {
			// baseY steps through 0, 5, 10, 15 and 20. Each floor is a plate plus four wall
			// layers, and the next plate caps it. Order matters within a floor: torches test for
			// air and for the block below, so they come after plates, walls and interiors. The
			// seal comes after the ladder so that it replaces the ladder's top block.
			int baseY = floorIdx * FLOOR_HEIGHT;

			// Floor block plate, varied per floor.
			placeFloor(world, floor, side, back, baseY, half, floorIdx, ladderDx, ladderDz);

			// Walls and windows.
			placeWalls(world, floor, side, back, baseY, half, floorIdx, ingot, glassPane);

			// Ladder column up through the opening in the next floor.
			placeLadderColumn(world, floor, side, back, baseY, ladderDx, ladderDz, ladder);

			// Interior room walls and pillars.
			placeInterior(world, floor, side, back, baseY, floorIdx);

			// Torches on the floor where there is room.
			placeTorches(world, floor, side, back, baseY);

			// Floor seal over the ladder opening on every floor except the topmost.
			if (floorIdx < FLOORS - 1) {
				// The seal goes at baseY + 5, the ladder cell that the next plate leaves open, and
				// replaces the fifth ladder block just placed. On floor 0 that cell is dx 6, dz
				// 15, dy 5. The top floor gets no seal, and its fifth ladder block at dy 25 is
				// later replaced by roof glass.
				class_2338 sealPos = floor.method_10079(side, ladderDx).method_10079(back, ladderDz).method_10086(baseY + FLOOR_HEIGHT);
				world.method_8652(sealPos, ZalreVikMod.THUNDER_FLOOR_SEAL.method_9564(), 3);
			}
		}

		// Roof (ingot rim, glass centre, small pyramid with a slab crown).
		placeRoof(world, floor, side, back, H - 3, half, ingot, slab, glass);

		// Spawn each floor's enemies.
		spawnFloor1(world, floor, side, back, front, 0);
		// Floor numbers in these method names are 1-based: spawnFloor1 uses floorIdx 0 at baseY 0,
		// spawnFloor2 uses floorIdx 1 at baseY 5, and spawnFloor3Boss uses floorIdx 2 at baseY 10.
		spawnFloor2(world, floor, side, back, front, FLOOR_HEIGHT);
		spawnFloor3Boss(world, floor, side, back, front, FLOOR_HEIGHT * 2);

		// Altar floor with the Thunder Lift and chests, then the final reward floor.
		buildAltar(world, floor, side, back, front, FLOOR_HEIGHT * 3, lift);
		// These run after the floor loop, so their blocks replace any torch in the same cell. The
		// altar centre and the statue both sit at dx 0, dz 8, dy baseY + 1, which is one of the
		// torch spots.
		buildFinalReward(world, floor, side, back, front, FLOOR_HEIGHT * 4);
	}

		/** Half-width of the shrine. 8 gives a 17-wide footprint. */
		private static final int HALF_WIDTH = 8;

		/** Pillar positions for the Thunder Arena. */
		private static final int[][] L2_ARENA_PILLARS = {{-5, 4}, {5, 4}, {-5, 12}, {5, 12}, {-5, 8}, {5, 8}, {0, 4}, {0, 12}};

		/**
		 * Draws a fresh r from method_43048(100) for each wall cell and picks by cumulative
		 * thresholds. On floor 1, r below 10 gives ingot, 10 to 29 cracked, 30 to 39 mossy and
		 * anything else stone bricks. Any floorIdx outside 0..4 gets stone bricks.
		 */
		private static class_2680 pickWallBlock(int floorIdx, class_3218 world) {
			int r = world.field_9229.method_43048(100);
			class_2680 ingot = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
			class_2680 stoneBricks = class_2246.field_10056.method_9564();
			class_2680 mossy = class_2246.field_10065.method_9564();
			class_2680 cracked = class_2246.field_10416.method_9564();
			class_2680 chiseled = class_2246.field_10552.method_9564();
			return switch (floorIdx) {
					case 0 -> {
							if (r < 10) yield ingot;
							if (r < 40) yield mossy;
							yield stoneBricks;
					}
					case 1 -> {
							if (r < 10) yield ingot;
							if (r < 30) yield cracked;
							if (r < 40) yield mossy;
							yield stoneBricks;
					}
					case 2 -> {
							if (r < 40) yield ingot;
							if (r < 50) yield cracked;
							yield stoneBricks;
					}
					case 3 -> {
							if (r < 50) yield ingot;
							if (r < 65) yield chiseled;
							yield stoneBricks;
					}
					// Higher floors lean toward ingot: 70 of the 100 values on floor 4, against 10
					// on floors 0 and 1.
					case 4 -> {
							if (r < 70) yield ingot;
							if (r < 85) yield chiseled;
							yield stoneBricks;
					}
					default -> stoneBricks;
			};
		}

		/**
		 * Each floor has a base block for r below 80 and an accent otherwise, so if r is uniform
		 * about one plate cell in five is the accent. Floors 2 to 4 all use ingot as their accent.
		 */
		private static class_2680 pickFloorBlock(int floorIdx, class_3218 world) {
			int r = world.field_9229.method_43048(100);
			class_2680 ingot = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
			class_2680 stoneBricks = class_2246.field_10056.method_9564();
			class_2680 mossy = class_2246.field_10065.method_9564();
			class_2680 cracked = class_2246.field_10416.method_9564();
			class_2680 polishedDeepslate = class_2246.field_28892.method_9564();
			class_2680 polishedAndesite = class_2246.field_10093.method_9564();
			class_2680 tuffBricks = class_2246.field_47035.method_9564();
			return switch (floorIdx) {
					case 0 -> (r < 80) ? stoneBricks : mossy;
					case 1 -> (r < 80) ? stoneBricks : cracked;
					case 2 -> (r < 80) ? polishedDeepslate : ingot;
					case 3 -> (r < 80) ? tuffBricks : ingot;
					case 4 -> (r < 80) ? polishedAndesite : ingot;
					default -> stoneBricks;
			};
		}

		/**
		 * Covers the full 17 x 17 plate at baseY except the ladder cell, drawing a separate block
		 * for each cell. Leaving that cell open on every floor keeps the shaft passable from one
		 * floor to the next.
		 */
		private static void placeFloor(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int half, int floorIdx, int ladderDx, int ladderDz) {
			for (int dx = -half; dx <= half; dx++) {
				for (int dz = 0; dz < SHRINE_D; dz++) {
                    // Leave the ladder cell open.
                    if (dx == ladderDx && dz == ladderDz) {
                        continue;
                    }
					class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10086(baseY);
					world.method_8652(p, pickFloorBlock(floorIdx, world), 3);
				}
			}
		}

		/**
		 * Fills layers baseY + 1 to baseY + 4 on perimeter cells only, where dx = ±half or dz is 0
		 * or 16. Corners are always ingot. Other cells at dy 2 become panes where |dx| % 4 == 1 or
		 * dz % 4 == 1. So the back wall at dz 16 gets panes at dx -5, -1, 1, 5, and each side wall
		 * at dz 1, 5, 9, 13.
		 */
		private static void placeWalls(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int half, int floorIdx, class_2680 ingot, class_2680 window) {
			for (int dy = 1; dy < FLOOR_HEIGHT; dy++) {
				for (int dx = -half; dx <= half; dx++) {
					for (int dz = 0; dz < SHRINE_D; dz++) {
						boolean isPerimeter = dx == -half || dx == half || dz == 0 || dz == SHRINE_D - 1;
						if (!isPerimeter) continue;
						boolean isCorner = (dx == -half || dx == half) && (dz == 0 || dz == SHRINE_D - 1);
						boolean isWindow = !isCorner && dy == 2
							&& (Math.abs(dx) % 4 == 1 || dz % 4 == 1);
						// Carve the entrance doorway on floor 0 only (3 wide, 2 tall).
						boolean isEntrance = baseY == 0 && dz == 0
							&& Math.abs(dx) <= 1 && dy <= 2;
						// The doorway is skipped before a block is chosen. On floor 0 the front
						// panes at dx ±1, dy 2 therefore become part of the 3 x 2 gap, while those
						// at dx ±5 remain.
						if (isEntrance) continue;
						class_2680 b;
						if (isCorner) b = ingot;
						else if (isWindow) b = window;
						else b = pickWallBlock(floorIdx, world);
						class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10086(baseY + dy);
						world.method_8652(p, b, 3);
					}
				}
			}
		}


		/**
		 * floorIdx 0 builds two front side rooms spanning dx -7..-3 and 3..7, dz 2..6. floorIdx 1
		 * repeats them and adds two rear rooms at dz 10..14. floorIdx 2 sets the eight ingot
		 * pillars from L2_ARENA_PILLARS.
		 */
		private static void placeInterior(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int floorIdx) {
			class_2680 ingot = ZalreVikMod.THUNDER_INGOT_BLOCK.method_9564();
			class_2680 stoneBricks = class_2246.field_10056.method_9564();
			class_2680 chiseled = class_2246.field_10552.method_9564();

			switch (floorIdx) {
				case 0 -> {
					// Entrance Hall walls.
				    placeRoomWalls(world, floor, side, back, baseY, -7, -3, 2, 6, 4, stoneBricks);
				    placeRoomWalls(world, floor, side, back, baseY, 3, 7, 2, 6, 4, stoneBricks);
				}
				case 1 -> {
					// Entrance Hall walls.
					placeRoomWalls(world, floor, side, back, baseY, -7, -3, 2, 6, 4, stoneBricks);
					placeRoomWalls(world, floor, side, back, baseY, 3, 7, 2, 6, 4, stoneBricks);
					// Rune Hall rear side rooms.
					placeRoomWalls(world, floor, side, back, baseY, -7, -3, 10, 14, 12, stoneBricks);
					placeRoomWalls(world, floor, side, back, baseY, 3, 7, 10, 14, 12, stoneBricks);
				}
				case 2 -> {
					// Each pillar fills dy 1 to 4 so it meets the next plate. None stands at dx 0,
					// dz 8, where spawnFloor3Boss places the boss on this floor.
					for (int[] p : L2_ARENA_PILLARS) {
						for (int dy = 1; dy < FLOOR_HEIGHT; dy++) {
							class_2338 pos = floor.method_10079(side, p[0]).method_10079(back, p[1]).method_10086(baseY + dy);
							world.method_8652(pos, ingot, 3);
						}
					}
				}
				default -> {
					// Floors 3 and 4 have no interior walls.
				}
			}
		}

		/** Builds a room's front, back and inner walls, with a door in the inner wall. */
		private static void placeRoomWalls(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int dxStart, int dxEnd, int dzStart, int dzEnd, int doorDz, class_2680 wallBlock) {
			// The inner wall takes the room edge nearest dx 0: -3 for the -7..-3 room and 3 for
			// 3..7. The outer side gets no wall here, so the room closes against the perimeter
			// wall at dx ±8.
			int innerDx = dxStart > 0 ? dxStart : dxEnd;
			for (int dy = 1; dy < FLOOR_HEIGHT; dy++) {
				for (int dx = dxStart; dx <= dxEnd; dx++) {
					world.method_8652(floor.method_10079(side, dx).method_10079(back, dzStart).method_10086(baseY + dy), wallBlock, 3);
					world.method_8652(floor.method_10079(side, dx).method_10079(back, dzEnd).method_10086(baseY + dy), wallBlock, 3);
				}
				for (int dz = dzStart + 1; dz < dzEnd; dz++) {
					// The door is one cell wide at doorDz and two tall, at dy 1 and 2; dy 3 and 4
					// above it are filled.
					if (dz == doorDz && dy <= 2) continue; // door opening
					world.method_8652(floor.method_10079(side, innerDx).method_10079(back, dz).method_10086(baseY + dy), wallBlock, 3);
				}
			}
		}

		/** Builds a divider wall at a given dz with a door at doorDx. */
		private static void placeDividerWall(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int dz, int dxFrom, int dxTo, int doorDx, class_2680 wallBlock) {
			for (int dy = 1; dy < FLOOR_HEIGHT; dy++) {
				for (int dx = dxFrom; dx <= dxTo; dx++) {
					// The door is the single column doorDx at dy 1 and 2; the wall spans
					// dxFrom..dxTo inclusive.
					if (dx == doorDx && dy <= 2) continue; // door opening
					world.method_8652(floor.method_10079(side, dx).method_10079(back, dz).method_10086(baseY + dy), wallBlock, 3);
				}
			}
		}

		/**
		 * A torch goes at baseY + 1 only where that cell and the one above are air and the cell
		 * below passes method_51367. Spots already taken by room walls or pillars are therefore
		 * skipped. The same spot list is used on every floor.
		 */
		private static void placeTorches(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY) {
			class_2680 torch = class_2246.field_10336.method_9564();
			// Torch spots (dx, dz) inside the shrine.
			int[][] spots = {{-6, 3}, {6, 3}, {-6, 13}, {6, 13}, {0, 8}, {-3, 8}, {3, 8}};
			for (int[] s : spots) {
				class_2338 p = floor.method_10079(side, s[0]).method_10079(back, s[1]).method_10086(baseY + 1);
				if (world.method_8320(p).method_26215()
					&& world.method_8320(p.method_10074()).method_51367()
					&& world.method_8320(p.method_10084()).method_26215()) {
					world.method_8652(p, torch, 3);
				}
			}
		}
		/**
		 * Places five ladder blocks from baseY + 1 to baseY + 5, each set to face front. The last
		 * one lands in the gap that placeFloor leaves in the next plate.
		 */
		private static void placeLadderColumn(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
																					int baseY, int ladderDx, int ladderDz, class_2680 ladder) {
			// Ladder from just above this floor up to the next floor level.
			class_2338 columnBase = floor.method_10079(side, ladderDx).method_10079(back, ladderDz);
			for (int dy = 1; dy <= FLOOR_HEIGHT; dy++) {
				world.method_8652(columnBase.method_10086(baseY + dy), ladder, 3);
			}
		}

		// --- Roof ------------------------------------------------------------

		private static void placeRoof(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
				int baseY, int half, class_2680 ingot, class_2680 slab, class_2680 glass) {
			// baseY here is H - 3 = 25, the layer right above floor 4's walls at 21..24. Rim cells
			// are ingot and the inner 15 x 15 is glass.
			for (int dx = -half; dx <= half; dx++) {
				for (int dz = 0; dz < SHRINE_D; dz++) {
					class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10086(baseY);
					boolean rim = dx == -half || dx == half || dz == 0 || dz == SHRINE_D - 1;
					world.method_8652(p, rim ? ingot : glass, 3);
				}
			}
			// Diamond-shaped layer of ingot blocks above the roof centre.
			for (int dx = -3; dx <= 3; dx++) {
				for (int dz = 5; dz <= 11; dz++) {
					// Keeps cells with |dx| + |dz - 8| <= 4 inside dx -3..3, dz 5..11. dx 0 and ±1
					// give 7 cells each, ±2 give 5 and ±3 give 3, 37 in all. The loop bounds trim
					// the tips at dz 4 and 12.
					if (Math.abs(dx) + Math.abs(dz - CENTRE_DZ) <= 4) {
						class_2338 p = floor.method_10079(side, dx).method_10079(back, dz).method_10086(baseY + 1);
						world.method_8652(p, ingot, 3);
					}
				}
			}
			// The crown sits on the diamond's centre at dx 0, dz 8, dy 27.
			class_2338 crown = floor.method_10079(back, CENTRE_DZ).method_10086(baseY + 2);
			world.method_8652(crown, slab, 3);
		}

		// --- Mobs ------------------------------------------------------------

	/** Floor 1 (Entrance Hall): two Thunder Guardians at the inner door bays. */
	private static void spawnFloor1(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
			class_2350 front, int baseY) {
		// The guardians stand at dx ±5, dz 4, dy 1, inside the two front rooms and level with
		// their doors at dz 4.
		class_2338 s1 = floor.method_10079(side, -5).method_10079(back, 4).method_10086(baseY + 1);
		class_2338 s2 = floor.method_10079(side, 5).method_10079(back, 4).method_10086(baseY + 1);
		spawnGuardian(world, s1, front);
		spawnGuardian(world, s2, front);
	}

	/** Floor 2 (Rune Hall): a Heavy Infantry cannoneer at the centre and five wraiths around it. */
	private static void spawnFloor2(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
			class_2350 front, int baseY) {
		// The cannoneer stands at dx 0, dz 8, dy baseY + 1, while the wraiths are placed two
		// layers higher at baseY + 3.
		class_2338 cannon = floor.method_10079(back, CENTRE_DZ).method_10086(baseY + 1);
		spawnCannoneer(world, cannon, front, false);
		// Four spots fall inside the four side rooms built on this floor, at dx ±5 and dz 4 or 12.
		// The fifth, dx 0, dz 14, is in the central aisle.
		int[][] wraithSpots = {{-5, 4}, {5, 4}, {-5, 12}, {5, 12}, {0, 14}};
		for (int[] spot : wraithSpots) {
			class_2338 w = floor.method_10079(side, spot[0]).method_10079(back, spot[1]).method_10086(baseY + 3);
			spawnWraith(world, w, front);
		}
	}

	/** Floor 3 (Arena of Thunder): the Thunder Trial Boss at the centre. */
	private static void spawnFloor3Boss(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
			class_2350 front, int baseY) {
		class_2338 boss = floor.method_10079(back, CENTRE_DZ).method_10086(baseY + 1);
		// Uses the same entity type as the floor 2 cannoneer; only the boss flag differs.
		spawnCannoneer(world, boss, front, true);
	}

	// --- Final reward ----------------------------------------------------

	private static void buildAltar(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
			class_2350 front, int baseY, class_2680 lift) {
		// Central Thunder Field with four Thunder Lift blocks around it.
		class_2338 center = floor.method_10079(back, CENTRE_DZ).method_10086(baseY + 1);
		// The field block takes the centre at dx 0, dz 8. Lifts go two cells away on each axis: dx
		// ±2 at dz 8, and dz 6 and 10 at dx 0.
		class_2680 altar = ZalreVikMod.THUNDER_FIELD.method_9564();
		world.method_8652(center, altar, 3);
		world.method_8652(center.method_10079(side, 2), lift, 3);
		world.method_8652(center.method_10079(side, -2), lift, 3);
		world.method_8652(center.method_10079(back, 2), lift, 3);
		world.method_8652(center.method_10079(back, -2), lift, 3);

		// Key chest in front of the altar, just before its front lift.
		class_2680 chestState = class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, front);
		// dz 5 on the centre line is directly in front of the lift at dz 6.
		class_2338 keyChest = floor.method_10079(back, 5).method_10086(baseY + 1);
		world.method_8652(keyChest, chestState, 3);
		// Items go in only when the block entity is a class_2595; otherwise that chest stays empty
		// and building continues.
		class_2586 be1 = world.method_8321(keyChest);
		if (be1 instanceof class_2595 c) {
			c.method_5447(13, new class_1799(ZalreVikMod.THUNDER_KEY, 1));
			c.method_5447(11, new class_1799(ZalreVikMod.THUNDER_INGOT, 16));
			c.method_5447(15, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 8));
		}

		// Side chests near the back wall.
		class_2338 lootA = floor.method_10079(side, 5).method_10079(back, 13).method_10086(baseY + 1);
		world.method_8652(lootA, chestState, 3);
		class_2586 be2 = world.method_8321(lootA);
		if (be2 instanceof class_2595 c1) {
			c1.method_5447(10, new class_1799(class_1802.field_8477, 6));
			c1.method_5447(12, new class_1799(class_1802.field_8695, 12));
			c1.method_5447(14, new class_1799(class_1802.field_8620, 16));
		}
		class_2338 lootB = floor.method_10079(side, -5).method_10079(back, 13).method_10086(baseY + 1);
		world.method_8652(lootB, chestState, 3);
		class_2586 be3 = world.method_8321(lootB);
		if (be3 instanceof class_2595 c2) {
			c2.method_5447(11, new class_1799(ZalreVikMod.THUNDER_HAMMER, 1));
			c2.method_5447(13, new class_1799(ZalreVikMod.STORM_BREW, 1));
			c2.method_5447(15, new class_1799(ZalreVikMod.CHARGED_BOTTLE, 8));
		}
	}

	/**
	 * Fills the top floor at baseY 20. The statue goes at the centre facing front, four field
	 * blocks at dx ±6 with dz 2 and 14, and two chests on the centre line at dz 5 and 11.
	 */
	private static void buildFinalReward(class_3218 world, class_2338 floor, class_2350 side, class_2350 back,
			class_2350 front, int baseY) {
		class_2680 statue = ZalreVikMod.THUNDER_STATUE.method_9564()
			.method_11657(ThunderStatueBlock.FACING, front);
		class_2338 statuePos = floor.method_10079(back, CENTRE_DZ).method_10086(baseY + 1);
		world.method_8652(statuePos, statue, 3);

		// Thunder Field blocks near the four corners.
		class_2680 field = ZalreVikMod.THUNDER_FIELD.method_9564();
		world.method_8652(floor.method_10079(side, -6).method_10079(back, 2).method_10086(baseY + 1), field, 3);
		world.method_8652(floor.method_10079(side, 6).method_10079(back, 2).method_10086(baseY + 1), field, 3);
		world.method_8652(floor.method_10079(side, -6).method_10079(back, 14).method_10086(baseY + 1), field, 3);
		world.method_8652(floor.method_10079(side, 6).method_10079(back, 14).method_10086(baseY + 1), field, 3);

		// Grand chest with endgame loot.
		class_2680 chestState = class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, front);
		class_2338 crystalChest = floor.method_10079(back, 5).method_10086(baseY + 1);
		world.method_8652(crystalChest, chestState, 3);
		class_2586 be1 = world.method_8321(crystalChest);
		if (be1 instanceof class_2595 c) {
			c.method_5447(11, new class_1799(ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 8));
			c.method_5447(13, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 32));
			c.method_5447(15, new class_1799(class_1802.field_8603, 2));
		}

		// Trophy chest with the Thunder Sword, armor set and enchanted books.
		class_2338 bookChest = floor.method_10079(back, 11).method_10086(baseY + 1);
		world.method_8652(bookChest, chestState, 3);
		class_2586 be2 = world.method_8321(bookChest);
		if (be2 instanceof class_2595 c1) {
			// Slots 0 and 2 to 5 hold the sword and armour, slot 1 stays empty, and slots 10 to 16
			// take the seven books.
			c1.method_5447(0, new class_1799(ZalreVikMod.THUNDER_SWORD, 1));
			c1.method_5447(2, new class_1799(ZalreVikMod.THUNDER_HELMET, 1));
			c1.method_5447(3, new class_1799(ZalreVikMod.THUNDER_CHESTPLATE, 1));
			c1.method_5447(4, new class_1799(ZalreVikMod.THUNDER_LEGGINGS, 1));
			c1.method_5447(5, new class_1799(ZalreVikMod.THUNDER_BOOTS, 1));
			c1.method_5447(10, makeEnchantedBook(world, class_1893.field_9118, 5));
			c1.method_5447(11, makeEnchantedBook(world, class_1893.field_9111, 4));
			c1.method_5447(12, makeEnchantedBook(world, class_1893.field_9130, 3));
			c1.method_5447(13, makeEnchantedBook(world, class_1893.field_9119, 3));
			c1.method_5447(14, makeEnchantedBook(world, class_1893.field_9101, 1));
			c1.method_5447(15, makeEnchantedBook(world, class_1893.field_9131, 5));
			c1.method_5447(16, makeEnchantedBook(world, class_1893.field_9103, 5));
		}
	}

	/**
	 * Looks the key up in the world's registry for class_7924.field_41265. If the key is found,
	 * one entry at the given level, unclamped, is written to the book under
	 * class_9334.field_49643. If it is absent, a plain book is returned without error.
	 */
	private static class_1799 makeEnchantedBook(class_3218 world, class_5321<class_1887> key, int level) {
		class_1799 book = new class_1799(class_1802.field_8598);
		class_7225.class_7226<class_1887> lookup = world.method_30349().method_46762(
			class_7924.field_41265);
			Optional<class_6880.class_6883<class_1887>> holderOpt = lookup.method_46746(key);
		if (holderOpt.isPresent()) {
			class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
			builder.method_57547(holderOpt.get(), level);
			book.method_57379(class_9334.field_49643, builder.method_57549());
		}
		return book;
	}

	// --- Mob spawns ------------------------------------------------------

	private static void spawnGuardian(class_3218 world, class_2338 pos, class_2350 facing) {
		// A null from method_5883 skips this spawn silently. Otherwise the entity is centred at
		// +0.5 on x and z, turned by facing's method_10144 with pitch 0, set up by method_5943 and
		// method_5971, and only then added with method_8649.
		ThunderGuardianEntity g = ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE.method_5883(world);
		if (g == null) return;
		g.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0.0F);
		g.method_5943(world, world.method_8404(pos), class_3730.field_16474, null);
		g.method_5971();
		world.method_8649(g);
	}

	private static void spawnCannoneer(class_3218 world, class_2338 pos, class_2350 facing, boolean boss) {
		ThunderHeavyInfantryEntity c = ZalreVikMod.THUNDER_HEAVY_INFANTRY_ENTITY_TYPE.method_5883(world);
		if (c == null) return;
		c.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0.0F);
		c.method_5943(world, world.method_8404(pos), class_3730.field_16474, null);
		c.method_5971();
		// Boss changes are applied before method_8649, so the entity enters the world already
		// configured. The attribute bases are set to 200, 14 and 12, method_6033(200) follows the
		// field_23716 raise, and a bold field_1079 translated name, method_5880(true) and
		// setBossVariant(true) are added.
		if (boss) {
			c.method_5996(class_5134.field_23716).method_6192(200.0);
			c.method_6033(200.0F);
			c.method_5996(class_5134.field_23721).method_6192(14.0);
			c.method_5996(class_5134.field_23724).method_6192(12.0);
			c.method_5665(class_2561.method_43471("entity.thunder_axe.thunder_trial_boss")
				.method_27694(s -> s.method_10977(class_124.field_1079).method_10982(true)));
			c.method_5880(true);
			c.setBossVariant(true);
		}
		world.method_8649(c);
	}

	private static void spawnWraith(class_3218 world, class_2338 pos, class_2350 facing) {
		ThunderWraithEntity w = ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE.method_5883(world);
		// Follows the same null check and setup sequence as spawnGuardian, for the wraith type.
		if (w == null) return;
		w.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, facing.method_10144(), 0.0F);
		w.method_5943(world, world.method_8404(pos), class_3730.field_16474, null);
		w.method_5971();
		world.method_8649(w);
	}
}
