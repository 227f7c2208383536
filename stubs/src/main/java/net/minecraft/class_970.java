// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.feature.ArmorFeatureRenderer (intermediary class_970).
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A inner, outer;

    public class_970(class_3883<T, M> context, A inner, A outer, class_1092 modelManager) {
        super(context);
        this.inner = inner;
        this.outer = outer;
    }

    /** Draws each worn armor piece with the inner (legs) or outer model, posed like the body, textured by its material. */
    @Override
    public void method_4199(class_4587 m, class_4597 provider, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        for (class_1304 slot : new class_1304[] {class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6169}) {
            class_1799 stack = entity.method_6118(slot);
            if (!(stack.method_7909() instanceof class_1738 armor) || armor.method_7685() != slot) continue;
            A model = slot == class_1304.field_6172 ? inner : outer;
            method_17165().copyBipedStateTo(model);
            model.setVisible(false);
            switch (slot) {
                case field_6169 -> { model.field_3398.field_3665 = true; model.field_3394.field_3665 = true; }
                case field_6174 -> { model.field_3391.field_3665 = true; model.field_3401.field_3665 = true; model.field_27433.field_3665 = true; }
                case field_6172 -> { model.field_3391.field_3665 = true; model.field_3392.field_3665 = true; model.field_3397.field_3665 = true; }
                default -> { model.field_3392.field_3665 = true; model.field_3397.field_3665 = true; }
            }
            for (class_1741.class_9196 layer : armor.method_7686().comp_349().comp_2301()) {
                class_2960 tex = layer.method_56573(slot == class_1304.field_6172);
                // Each layer is drawn untinted (-1) with no trim or glint pass, while the game
                // tints dyeable layers with the stack's dye color and adds trims and enchantment
                // glint.
                model.method_2828(m, provider.getBuffer(new class_1921("armor_cutout_no_cull", tex)), light, class_4608.field_21444, -1);
            }
        }
    }
}
