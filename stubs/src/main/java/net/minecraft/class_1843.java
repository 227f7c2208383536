// Stand-in for Minecraft 1.21.1's net.minecraft.item.WrittenBookItem (intermediary class_1843): use opens the book (the launcher shows the stack's book content).
package net.minecraft;

public class class_1843 extends class_1792 {
    public class_1843(class_1792.class_1793 settings) { super(settings); }

    @Override public class_2561 method_7864(class_1799 stack) {
        class_9302 book = stack.get(class_9334.field_49606);
        if (book != null && !book.title().raw().isEmpty()) return class_2561.method_43470(book.title().raw());
        return super.method_7864(stack);
    }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_29237(user.method_5998(hand), world.method_8608());
    }
}
