// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemGroup (intermediary class_1761): a creative tab with title, icon and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() { return displayName; }

    /**
     * Calls the supplier every time; Minecraft's ItemGroup calls it once and keeps the stack.
     */
    public class_1799 getIcon() { return iconSupplier == null ? class_1799.field_8037 : iconSupplier.get(); }

    /** Runs the entry collector and returns the stacks it added, in order. */
    public List<class_1799> getEntries(class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        // Duplicates are kept; Minecraft throws when the same stack is added twice.
        if (entryCollector != null) entryCollector.accept(context, stacks::add);
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.empty();
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913() {}

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) { add(new class_1799(item)); }
    }

    /** What the tab is shown with: operator permissions and the registries. */
    public record class_8128(boolean hasPermissions, class_7225.class_7874 lookup) {}
}
