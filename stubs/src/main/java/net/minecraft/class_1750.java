// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemPlacementContext (intermediary class_1750): where a block item would place its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;
    private final boolean replacingClicked;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.getHitResult());
        class_2338 clicked = context.method_8037();
        replacingClicked = context.method_8045().method_8320(clicked).method_45474();
        placePos = replacingClicked ? clicked : clicked.method_10093(context.method_8038());
    }

    /** The position the block goes to (the clicked block itself when it is replaceable). */
    @Override public class_2338 method_8037() { return placePos; }

    public boolean canPlace() { return method_8045().method_8320(placePos).method_45474(); }
}
