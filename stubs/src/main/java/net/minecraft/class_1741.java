// Stand-in for Minecraft 1.21.1's net.minecraft.item.ArmorMaterial (intermediary class_1741).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
                         Supplier<class_1856> repairIngredient, List<class_9196> layers, float toughness,
                         float knockbackResistance) {

    public int getProtection(class_1738.class_8051 type) { return defense.getOrDefault(type, 0); }

    public List<class_9196> comp_2301() { return layers; }

    /** One texture layer of the armor: textures/models/armor/<path>_layer_<1|2><suffix>.png. */
    public record class_9196(class_2960 asset, String suffix, boolean dyeable) {
        public class_9196(class_2960 asset) { this(asset, "", false); }

        public class_2960 method_56573(boolean secondLayer) {
            return class_2960.method_60655(asset.getNamespace(),
                "textures/models/armor/" + asset.getPath() + "_layer_" + (secondLayer ? 2 : 1) + suffix + ".png");
        }
    }
}
