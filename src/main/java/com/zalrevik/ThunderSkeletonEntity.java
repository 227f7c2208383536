/*
 * Builds a skeleton-based mob with its own attribute values, goal priorities and ally rule. The
 * attribute builder extends the parent's defaults. method_5959 fills the action and targeting
 * selectors by priority. method_5722 counts this mob, other ThunderSkeletonEntity instances and
 * three further Thunder mob classes as teammates.
 */
package com.zalrevik;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

/** Skelet wat donder werp en hulp ontbied. */
public class ThunderSkeletonEntity extends class_1613 {
	public ThunderSkeletonEntity(class_1299<? extends ThunderSkeletonEntity> type, class_1937 level) {
		super(type, level);
		this.field_6194 = 12;
	}

	public static class_5132.class_5133 createThunderSkeletonAttributes() {
		// Starts from the parent's default attributes and overrides five values, so any attribute
		// not listed here keeps the parent's value.
		return class_1613.method_26905()
				.method_26868(class_5134.field_23716, 60.0)
				.method_26868(class_5134.field_23721, 2.0)
				.method_26868(class_5134.field_23724, 3.0)
				.method_26868(class_5134.field_23719, 0.24)
				.method_26868(class_5134.field_23717, 28.0);
	}

	@Override
	protected void method_5959() {
		// Lower numbers win when goals compete, so ThunderCastGoal (2) and ThunderSummonGoal (3)
		// are tried before melee (4) and wandering (5).
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(2, new ThunderCastGoal(this));
		this.field_6201.method_6277(3, new ThunderSummonGoal(this));
		this.field_6201.method_6277(4, new class_1366(this, 1.0, true));
		this.field_6201.method_6277(5, new class_1394(this, 1.0));
		this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12f));
		// Two goals share priority 6.
		this.field_6201.method_6277(6, new class_1376(this));
		// Targets are chosen in this order: retaliation first, then players, then class_1439
		// entities.
		this.field_6185.method_6277(1, new class_1399(this));
		this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
		this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, false));
	}

	// Leeg: die doelwitte hierbo bepaal hoe hy aanval.
	@Override
	public void method_6997() {
	}

	@Override
	protected void method_5964(class_5819 random, class_1266 difficulty) {
	}

	@Override
	protected boolean method_5972() {
		return false;
	}

	@Override
	public boolean method_5753() {
		return true;
	}

	@Override
	public boolean method_5722(class_1297 entity) {
		// Each match returns true. Any other class, and null, falls through to false.
		if (entity == this) {
			return true;
		}
		if (entity instanceof ThunderSkeletonEntity) {
			return true;
		}
		if (entity instanceof ThunderGuardianEntity) {
			return true;
		}
		if (entity instanceof ThunderHeavyInfantryEntity) {
			return true;
		}
		if (entity instanceof ThunderWraithEntity) {
			return true;
		}
		return false;
	}

	@Override
	public boolean method_5979(class_1936 level, class_3730 reason) {
		// Spawning is allowed for every level and spawn reason, since both arguments are ignored.
		return true;
	}
}
