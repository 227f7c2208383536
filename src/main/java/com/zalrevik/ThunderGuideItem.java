package com.zalrevik;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1843;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

/**
 * A written book whose pages come from ThunderGuideContent rather than from the stack.
 */
public class ThunderGuideItem extends class_1843 {

    public ThunderGuideItem(class_1792.class_1793 props) {
        super(props);
    }

    /** Always use the guide's translation key as the display name, ignoring the book's title. */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Ignores the stack entirely, so renaming or book data never change the name.
        return class_2561.method_43471("item.thunder_axe.thunder_guide");
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Any content already on the stack is overwritten on every use, so edited or older page
        // lists never survive an open.
        class_1799 stack = player.method_5998(hand);
        // Always refresh the book content before opening.
        stack.method_57379(class_9334.field_49606, ThunderGuideContent.create());
        // Let the written book item handle the rest: opens the book screen.
        return super.method_7836(level, player, hand);
    }
}
