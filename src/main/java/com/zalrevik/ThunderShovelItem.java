package com.zalrevik;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1832;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * This shovel can also dig a tunnel while crouching, with a cooldown shared by both click paths.
 */
public class ThunderShovelItem extends class_1821 {
	/** Verkoeling na die tonnel-krag (10 sekondes). */
	public static final int COOLDOWN_TICKS = 200;
	/** Diepte van die tonnel in blokke. */
	public static final int TUNNEL_DEPTH = 5;

	public ThunderShovelItem(class_1832 tier, class_1792.class_1793 properties) {
		super(tier, properties);
	}

	/** Hurk + regsklik op 'n blok: grawe 'n tonnel. */
	@Override
	public class_1269 method_7884(class_1838 ctx) {
		class_1657 player = ctx.method_8036();
		// A null player or one not crouching gets the normal shovel behaviour.
		if (player != null && player.method_5715()) {
			class_1271<class_1799> result = tryTunnel(ctx.method_8045(), player,
					ctx.method_20287());
			// Only SUCCESS and FAIL carry over. Any other result becomes PASS.
			return result.method_5467() == class_1269.field_5812 ? class_1269.field_5812
					: result.method_5467() == class_1269.field_5814 ? class_1269.field_5814
					: class_1269.field_5811;
		}
		return super.method_7884(ctx);
	}

	/** Hurk + regsklik in die lug: grawe 'n tonnel. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		if (player.method_5715()) {
			return tryTunnel(level, player, hand);
		}
		return super.method_7836(level, player, hand);
	}

	/** Grawe 'n 3x3-breë, TUNNEL_DEPTH-diep tonnel in die rigting waarin jy kyk. */
	private class_1271<class_1799> tryTunnel(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		// While on cooldown it returns without digging or costing durability.
		if (player.method_7357().method_7904(this)) {
			return class_1271.method_22431(stack);
		}
		// The client returns early. Digging, drops and the cooldown happen only on the server.
		if (level.method_8608()) {
			return class_1271.method_22427(stack);
		}

		class_3218 serverLevel = (class_3218) level;
		class_243 look = player.method_5720();
		double ax = Math.abs(look.field_1352), ay = Math.abs(look.field_1351), az = Math.abs(look.field_1350);

		int dx = 0, dy = 0, dz = 0;
		boolean vertical = false;
		// Y wins only when strictly larger than both. A tie between X and Z goes to X.
		if (ay > ax && ay > az) {
			// Straight up or down — tunnel a vertical shaft.
			dy = look.field_1351 > 0 ? 1 : -1;
			vertical = true;
		} else if (ax >= az) {
			dx = look.field_1352 > 0 ? 1 : -1;
		} else {
			dz = look.field_1350 > 0 ? 1 : -1;
		}

		// Horizontal rows use b + 1, so they cover start y to y+2. A downward shaft starts one
		// block below start.
		class_2338 start = player.method_24515();
		int mined = 0;

		// 3 wide and 3 tall per step:
		for (int depth = 1; depth <= TUNNEL_DEPTH; depth++) {
			for (int a = -1; a <= 1; a++) {
				for (int b = -1; b <= 1; b++) {
					class_2338 target;
					if (vertical) {
						// Vertical shaft: a 3x3 layer in XZ per step
						target = start.method_10069(a, dy * depth, b);
					} else if (dx != 0) {
						// Horizontal tunnel along X: a = Z offset, b = Y offset
						target = start.method_10069(dx * depth, b + 1, a);
					} else {
						// Horizontal tunnel along Z: a = X offset, b = Y offset
						target = start.method_10069(a, b + 1, dz * depth);
					}

					class_2680 state = level.method_8320(target);
					if (!isTunnelTarget(state)) {
						continue;
					}

					// Breek die blok en gee die drops aan die speler.
					class_2586 be = state.method_31709() ? level.method_8321(target) : null;
					// Drops are computed before the block is removed, because they need the old
					// state and block entity.
					List<class_1799> drops = class_2248.method_9609(state, serverLevel, target, be, player, stack);
					level.method_20290(2001, target, class_2248.method_9507(state)); // breuk-deeltjies/geluid
					level.method_8650(target, false);
					for (class_1799 drop : drops) {
						// Drops that do not fit in the inventory are thrown at the player.
						if (!player.method_31548().method_7394(drop)) {
							player.method_7328(drop, false);
						}
					}
					mined++;
				}
			}
		}

		// The cooldown applies even when nothing was mined.
		player.method_7357().method_7906(this, COOLDOWN_TICKS);
		if (mined > 0) {
			// The durability cost is capped at 10, even for a full 45-block tunnel.
			stack.method_7970(Math.min(mined, 10), player, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
		}
		return class_1271.method_22427(stack);
	}

	/**
	 * Blokke wat die tonnel uitgrawe: alles wat die graaf kan oes, plus die
	 * tags en blokke hieronder. Lug word oorgeslaan.
	 */
	private static boolean isTunnelTarget(class_2680 state) {
		if (state.method_26215()) {
			return false;
		}
		return isShovelTarget(state)
				|| state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_25807)
				|| state.method_27852(class_2246.field_10445) || state.method_27852(class_2246.field_9989)
				|| state.method_27852(class_2246.field_29031);
	}

	private static boolean isShovelTarget(class_2680 state) {
		return state.method_26164(class_3481.field_33716)
				|| state.method_27852(class_2246.field_10515) || state.method_27852(class_2246.field_22120)
				|| state.method_27852(class_2246.field_22113);
	}
}
