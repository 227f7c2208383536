package com.zalrevik;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9273;

/**
 * Vanilla-style crack overlay for {@link ThunderHeavyInfantryEntity}. Picks the
 * appropriate iron-golem crack stage texture from the live HP ratio and renders
 * it on top of the base model when the golem is damaged. Works because our
 * cannoneer model uses the vanilla iron-golem geometry — the standard
 * crack textures already align.
 */
public class ThunderCannoneerCrackLayer
        extends class_3887<ThunderHeavyInfantryEntity, ThunderCannoneerModel> {

    /** Map of vanilla iron golem crack-stage textures, keyed by HP band. */
    private static final Map<class_9273.class_4621, class_2960> CRACKS = Map.of(
        class_9273.class_4621.field_21082, class_2960.method_60655("minecraft",
            "textures/entity/iron_golem/iron_golem_crackiness_low.png"),
        class_9273.class_4621.field_21083, class_2960.method_60655("minecraft",
            "textures/entity/iron_golem/iron_golem_crackiness_medium.png"),
        class_9273.class_4621.field_21084, class_2960.method_60655("minecraft",
            "textures/entity/iron_golem/iron_golem_crackiness_high.png")
    );

    public ThunderCannoneerCrackLayer(class_3883<ThunderHeavyInfantryEntity, ThunderCannoneerModel> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int light,
                       ThunderHeavyInfantryEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float yRot, float xRot) {
        // Don't draw cracks on an invisible body.
        if (entity.method_5767()) return;
        // The ratio of the two values selects the crack stage.
        class_9273.class_4621 crack = class_9273.field_49210.method_57282(entity.method_6032() / entity.method_6063());
        // The lowest band draws no overlay.
        if (crack == class_9273.class_4621.field_21081) return;
        class_2960 tex = CRACKS.get(crack);
        // Any stage missing from CRACKS also draws nothing.
        if (tex == null) return;
        // Render the parent model again with the crack texture.
        method_23199(method_17165(), tex, pose, buf, light, entity, -1);
    }
}
