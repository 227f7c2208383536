// Stand-in for Minecraft 1.21.1's net.minecraft.state.property.DirectionProperty (intermediary class_2753).
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2769<class_2350> {
    protected class_2753(String name, List<class_2350> values) { super(name, values); }

    public static class_2753 of(String name, class_2350... values) { return new class_2753(name, List.of(values)); }
}
