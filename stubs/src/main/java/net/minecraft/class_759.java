// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.item.HeldItemRenderer (intermediary class_759).
package net.minecraft;

public class class_759 {
    /** Draws an item held by an entity: recorded as one item entry in the item layer. */
    public void renderItem(class_1309 entity, class_1799 stack, class_4587 matrices, class_4597 provider, int light) {
        if (stack.method_7960()) return;
        provider.getBuffer(class_1921.ITEM).item(stack, matrices.peek(), light, class_4608.field_21444);
    }
}
