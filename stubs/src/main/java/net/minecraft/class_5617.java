// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.EntityRendererFactory (intermediary class_5617).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** EntityRendererFactory$Context: model parts by layer, the held item renderer and the model manager. */
    class class_5618 {
        private final class_759 heldItemRenderer = new class_759();
        private final class_1092 modelManager = new class_1092();

        public class_630 method_32167(class_5601 layer) {
            class_5607 data = class_5602.MODELS.get(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.method_32109();
        }

        public class_759 method_43338() { return heldItemRenderer; }

        public class_1092 method_48481() { return modelManager; }
    }
}
