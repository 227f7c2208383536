package com.zalrevik;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_946;

/** Renderer vir ThunderSkeletonEntity met die Donderstaf. */
public class ThunderSkeletonRenderer extends class_946<ThunderSkeletonEntity> {
	/**
	 * The namespace and path must match the texture asset's location.
	 */
	private static final class_2960 TEXTURE =
			class_2960.method_60655("thunder_axe",
					"textures/entity/thunder_skeleton.png");

	public ThunderSkeletonRenderer(class_5617.class_5618 ctx) {
		super(ctx);
		// Teken die Donderstaf in die hand van die skelet.
		this.method_4046(new ThunderCasterStaffLayer(this));
	}

	@Override
	public class_2960 method_4119(ThunderSkeletonEntity entity) {
		return TEXTURE;
	}
}
