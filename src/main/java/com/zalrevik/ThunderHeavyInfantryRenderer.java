package com.zalrevik;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the Thunder Heavy Infantry: cannoneer model with crack and cannon barrel layers.
 */
public class ThunderHeavyInfantryRenderer extends class_927<
        ThunderHeavyInfantryEntity,
        ThunderCannoneerModel> {

    private static final class_2960 TEXTURE = class_2960.method_60655(
        "thunder_axe",
        "textures/entity/thunder_heavy_infantry.png"
    );

    public ThunderHeavyInfantryRenderer(class_5617.class_5618 ctx) {
        // The shadow radius is 0.7.
        super(ctx, new ThunderCannoneerModel(ctx.method_32167(class_5602.field_27608)), 0.7f);
        // Crack overlay + cannon barrel overlay.
        this.method_4046(new ThunderCannoneerCrackLayer(this));
        // Layers draw in the order added, so the barrel renders over the cracks.
        this.method_4046(new ThunderCannonBarrelLayer(this));
    }

    @Override
    public class_2960 method_3931(ThunderHeavyInfantryEntity entity) {
        return TEXTURE;
    }
}
