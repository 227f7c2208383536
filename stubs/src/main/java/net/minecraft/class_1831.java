// Stand-in for Minecraft 1.21.1's net.minecraft.item.ToolItem (intermediary class_1831): an item made of a tool tier, durability from the tier.
package net.minecraft;

public class class_1831 extends class_1792 {
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.method_8025()));
    }
}
