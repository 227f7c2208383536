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
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

/**
 * Gebruik die Thunder-Shadow-sleutel op hierdie standbeeld om die Thunder-Shadow-baas te roep.
 */
public class ThunderShadowStatueBlock extends class_2383 {
	/**
	 * The codec builds the block through the one-argument constructor, so that constructor's
	 * signature must stay as it is.
	 */
	public static final MapCodec<ThunderShadowStatueBlock> CODEC = method_54094(ThunderShadowStatueBlock::new);

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}
	public static final class_2753 FACING = class_2383.field_11177;
	public static final class_2746 ACTIVE = class_2746.method_11825("active");

	// Voetstuk, liggaam, kop en arms van die standbeeld (in 1/16 eenhede).
	private static final class_265 SHAPE = class_259.method_17786(
			class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 2.0, 13.0),
			new class_265[]{
			class_2248.method_9541(5.0, 2.0, 5.0, 11.0, 4.0, 11.0),
			class_2248.method_9541(4.0, 4.0, 4.0, 12.0, 11.0, 12.0),
			class_2248.method_9541(6.0, 11.0, 6.0, 10.0, 15.0, 10.0),
			class_2248.method_9541(5.0, 15.0, 6.0, 7.0, 18.0, 8.0),
			class_2248.method_9541(9.0, 15.0, 6.0, 11.0, 18.0, 8.0),
			class_2248.method_9541(2.0, 6.0, 5.0, 4.0, 12.0, 9.0),
			class_2248.method_9541(12.0, 6.0, 5.0, 14.0, 12.0, 9.0)}
	);

	/**
	 * Default state faces north and is inactive. Both properties must also be registered in
	 * method_9515.
	 */
	public ThunderShadowStatueBlock(class_4970.class_2251 props) {
		super(props);
		this.method_9590(this.field_10647.method_11664()
				.method_11657(FACING, class_2350.field_11043)
				.method_11657(ACTIVE, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// FACING and ACTIVE must both be listed here, or setting them in the constructor and in
		// method_9605 fails.
		builder.method_11667(new class_2769[]{FACING, ACTIVE});
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// The placed statue faces the opposite of the context's direction. The summon relies on this
		// so the boss looks back at it.
		return this.method_9564()
				.method_11657(FACING, ctx.method_8042().method_10153())
				.method_11657(ACTIVE, false);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
		// The outline and the collision share one shape. The horns reach y=18, which is above the
		// block's top at 16.
		return SHAPE;
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
		return SHAPE;
	}

	@Override
	public boolean method_9526(class_2680 state) {
		return true;
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
		// Any other item passes through with field_47731, so nothing is consumed.
		if (stack.method_7909() != ZalreVikMod.THUNDER_SHADOW_KEY) {
			return class_9062.field_47731;
		}
		// The client returns here. Everything below runs only on the server, which is why the cast
		// to class_3218 holds.
		if (level.method_8608()) {
			return class_9062.method_55644(true);
		}

		class_3218 sl = (class_3218) level;

		// Verbruik die offerand (tensy kreatiewe modus).
		if (!player.method_7337()) {
			stack.method_7934(1);
		}

		// Weerligstraal slaan die standbeeld.
		class_1538 bolt = class_1299.field_6112.method_5883(sl);
		// If creation returns null, the bolt is skipped but the summon still goes ahead.
		if (bolt != null) {
			bolt.method_24203(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
			bolt.method_29498(true); // slegs visueel
			sl.method_8649(bolt);
		}

		// Deeltjies bo die standbeeld.
		sl.method_14199(class_2398.field_17909, pos.method_10263() + 0.5, pos.method_10264() + 1.5,
				pos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
		// This spawns 60 particles spread over 1.0, 1.5 and 1.0 around a point half a block above
		// the statue's top.
		sl.method_14199(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 1.5,
				pos.method_10260() + 0.5, 60, 1.0, 1.5, 1.0, 0.3);

		level.method_8396(null, pos, class_3417.field_14865, class_3419.field_15251, 1.5F, 0.5F);
		level.method_8396(null, pos, class_3417.field_14792, class_3419.field_15251, 1.0F, 1.2F);

		// Die baas verskyn voor die standbeeld en kyk terug na hom.
		class_2350 facing = state.method_11654(FACING);
		// For example, facing north puts the boss 3 blocks that way from pos, at the same
		// height.
		class_2338 spawnPos = pos.method_10079(facing, 3); // 3 blokke voor die standbeeld

		// Roep die Thunder-Shadow-baas.
		ThunderShadowBossEntity boss = ZalreVikMod.THUNDER_SHADOW_BOSS_ENTITY_TYPE.method_5883(sl);
		if (boss != null) {
			// The boss is centred on the block at its bottom face. Its yaw comes from the opposite
			// direction, so it faces the statue.
			boss.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
					facing.method_10153().method_10144(), 0.0F);
			boss.method_5943(sl, sl.method_8404(spawnPos),
					class_3730.field_16467, null);
			boss.method_5665(class_2561.method_43471("entity.thunder_axe.thunder_shadow_boss")
					.method_27694(s -> s.method_10977(class_124.field_1064).method_10982(true)));
			boss.method_5880(true);
			boss.method_5971();
			sl.method_8649(boss);
		}

		// Verwyder die standbeeld.
		sl.method_8650(pos, false);

		// Vonk-uitbarsting.
		sl.method_14199(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
				pos.method_10260() + 0.5, 20, 0.5, 0.5, 0.5, 0.05);

		player.method_7353(class_2561.method_43471("message.thunder_axe.thunder_shadow_summon")
				.method_27694(s -> s.method_10977(class_124.field_1064).method_10982(true)), false);

		return class_9062.method_55644(false);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
		if (!level.method_8608()) {
			// This starts the 20-tick check loop. It runs only on the server, and method_9588
			// keeps it going.
			level.method_39279(pos, this, 20); // kontroleer na 1 sekonde
		}
	}

	/** Kyk vir nabye vyande; gloei eers wanneer een lewe. */
	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// The box reaches 16 blocks past the block on every side, about 33 blocks across.
		class_238 box = new class_238(pos).method_1014(16.0);
		List<class_1297> hostiles = level.method_8390(
				class_1297.class, box,
				e -> e instanceof class_1569 && e.method_5805());
		boolean enemyNear = !hostiles.isEmpty();

		// The state is only written when ACTIVE must flip, so a steady result causes no block
		// update each second.
		if (state.method_11654(ACTIVE) != enemyNear) {
			level.method_8652(pos, state.method_11657(ACTIVE, enemyNear), 3);
		}
		// The check always reschedules, so it repeats every 20 ticks for as long as the block
		// stands.
		level.method_39279(pos, this, 20);
	}

	@Override
	public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
		boolean active = state.method_11654(ACTIVE);
		// Aktief: deeltjies by elke tik; anders omtrent een uit vyf.
		int chance = active ? 1 : 5;
		// method_43048(1) is always 0, so an active statue never skips. An inactive one skips
		// about 4 ticks in 5.
		if (random.method_43048(chance) != 0) {
			return;
		}

		// Deeltjies dryf stadig op uit die standbeeld.
		double x = pos.method_10263() + 0.3 + random.method_43058() * 0.4;
		double y = pos.method_10264() + 0.5 + random.method_43058() * 0.7;
		double z = pos.method_10260() + 0.3 + random.method_43058() * 0.4;
		level.method_8406(class_2398.field_22246, x, y, z,
				(random.method_43058() - 0.5) * 0.04,
				0.02 + random.method_43058() * 0.04,
				(random.method_43058() - 0.5) * 0.04);

		// Wanneer aktief, af en toe ekstra deeltjies bo-op.
		if (active && random.method_43048(4) == 0) {
			level.method_8406(class_2398.field_23114,
					pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
					0.0, 0.02, 0.0);
		}
	}
}
