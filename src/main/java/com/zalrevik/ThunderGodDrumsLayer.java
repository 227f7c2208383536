/*
 * Draws four spinning drums around the boss's body. The drum part is built once in the
 * constructor. Each frame the render method takes on the body's pose, then places, turns and draws
 * that same part at four fixed offsets. The drums spin faster while the entity reports a beam
 * telegraph or a beam.
 */
package com.zalrevik;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;

@SuppressWarnings("removal")
public class ThunderGodDrumsLayer extends class_3887<ThunderGodBossEntity, class_572<ThunderGodBossEntity>> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("thunder_axe", "textures/entity/thunder_god_drum.png");
    private final class_630 drum;

    public ThunderGodDrumsLayer(class_3883<ThunderGodBossEntity, class_572<ThunderGodBossEntity>> parent) {
        super(parent);
        class_5609 mesh = new class_5609();
        // The 8×12×8 cuboid is centred on its origin, so the later rotations turn it about its own
        // middle.
        mesh.method_32111().method_32117("drum",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-4f, -6f, -4f, 8f, 12f, 8f),
                class_5603.field_27701);
        // The 32×32 size is the texture space that the 0,0 UV offset maps into.
        drum = class_5607.method_32110(mesh, 32, 32).method_32109().method_32086("drum");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int light, ThunderGodBossEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float yRot, float xRot) {
        pose.method_22903();
        // Apply the body's transform so drums orbit the body's actual rotation
        class_630 body = this.method_17165().field_3391;
        body.method_22703(pose);

        class_4588 vc = buf.getBuffer(class_1921.method_23578(TEXTURE));
        // Offsets are in model pixels and are divided by 16 below. An x of ±16 puts a drum one
        // block to each side, a z of 14 is 0.875 block, and y values of -4 and 14 give two
        // heights.
        float[][] positions = {
                {-16f, -4f, 14f},
                {16f, -4f, 14f},
                {-16f, 14f, 14f},
                {16f, 14f, 14f}
        };
        // Extra spin during the beam telegraph, somewhat less while beaming
        float baseSpin = ageInTicks * 0.05f;
        // All four drums bob together by up to 0.05 block, one full cycle about every 78.5 ticks
        // (2π / 0.08).
        float bob = (float) Math.sin(ageInTicks * 0.08) * 0.05f;
        // Total spin rate is 0.05 rad per tick at rest, 0.65 during the telegraph and 0.35 while
        // beaming. The telegraph is tested first, so it wins if both are true.
        float extraSpin = entity.isBeamTelegraph() ? ageInTicks * 0.6f :
                          entity.isBeaming() ? ageInTicks * 0.3f : 0f;
        float spin = baseSpin + extraSpin;

        for (int i = 0; i < positions.length; i++) {
            float[] p = positions[i];
            pose.method_22903();
            pose.method_46416(p[0] / 16f, p[1] / 16f + bob, p[2] / 16f);
            // atan2(x, z) turns each drum to face outward from the body: (16, 14) gives about 0.85
            // rad and its mirror (-16, 14) gives about -0.85.
            float radial = (float) Math.atan2(p[0], p[2]);
            pose.method_22907(class_7833.field_40716.rotation(radial));
            // The rotations come after the translate, so they act about the drum's own centre. The
            // 90° tilt lays it on its side, and adding i·0.3 rad puts the four drums out of step
            // by 0, 0.3, 0.6 and 0.9.
            pose.method_22907(class_7833.field_40714.rotationDegrees(90));
            pose.method_22907(class_7833.field_40716.rotation(spin + i * 0.3f));
            drum.method_22698(pose, vc, light, class_4608.field_21444);
            // Popping after each drum keeps one drum's offset and turns from stacking onto the
            // next. The final pop below undoes the body transform.
            pose.method_22909();
        }
        pose.method_22909();
    }
}
