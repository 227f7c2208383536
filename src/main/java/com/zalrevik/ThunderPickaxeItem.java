/*
 * Adds no behaviour: the tier and properties go straight to the class_1810 constructor.
 */
package com.zalrevik;

import net.minecraft.class_1792;
import net.minecraft.class_1810;
import net.minecraft.class_1832;

public class ThunderPickaxeItem extends class_1810 {
    public ThunderPickaxeItem(class_1832 tier, class_1792.class_1793 properties) { super(tier, properties); }
}
