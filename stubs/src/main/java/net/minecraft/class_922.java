// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.LivingEntityRenderer (intermediary class_922).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Quaternionf;

/**
 * A living-entity renderer with a reduced render: there is no interpolated body yaw, sleeping,
 * riding or baby scaling.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        field_4737 = model;
        field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }

    @Override
    public M method_4038() { return field_4737; }

    /** Per-entity scaling hook, applied after the flip to model space. */
    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {}

    /** The layer the body is drawn in: cutout when visible, translucent when see-through, none when hidden. */
    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        class_2960 tex = method_3931(entity);
        if (translucent) return new class_1921("item_entity_translucent_cull", tex);
        if (showBody) return class_1921.method_23578(tex);
        return showOutline ? new class_1921("outline", tex) : null;
    }

    /** Red tint while hurt or dying. */
    public static int getOverlay(class_1309 entity, float whiteOverlay) {
        return class_4608.getUv(whiteOverlay, entity.hurtTime > 0 || entity.deathTime > 0);
    }

    @Override
    public void render(T entity, float yaw, float tickDelta, class_4587 m, class_4597 provider, int light) {
        m.method_22903();
        field_4737.field_3447 = entity.getHandSwingProgress(tickDelta);
        float bodyYaw = entity.field_6283;
        float headYaw = entity.field_6241 - bodyYaw;
        float pitch = entity.getPitch();
        float age = entity.field_6012 + tickDelta;
        m.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
        if (entity.deathTime > 0) { // falls over sideways while dying
            float f = Math.min(1.0F, (float) Math.sqrt((entity.deathTime + tickDelta - 1.0F) / 20.0F * 1.6F));
            m.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(f * 90.0F)));
        }
        m.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(entity, m, tickDelta);
        m.method_46416(0.0F, -1.501F, 0.0F);
        class_243 v = entity.method_18798();
        // The game reads its limb animator here, but this stub takes the walk from horizontal
        // speed; for example, a speed of 0.1 gives a limbDistance of 0.4.
        float limbDistance = Math.min(1.0F, (float) Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) * 4.0F);
        float limbAngle = age * limbDistance;
        field_4737.method_2819(entity, limbAngle, limbDistance, age, headYaw, pitch);
        boolean showBody = !entity.method_5767();
        // Translucent and outline are always false here, so invisible entities draw no body at
        // all.
        class_1921 layer = method_24302(entity, showBody, false, false);
        if (layer != null)
            field_4737.method_2828(m, provider.getBuffer(layer), light, getOverlay(entity, 0.0F), -1);
        for (class_3887<T, M> f : field_4738)
            f.method_4199(m, provider, light, entity, limbAngle, limbDistance, tickDelta, age, headYaw, pitch);
        m.method_22909();
    }
}
