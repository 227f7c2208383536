// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.ItemCooldownManager (intermediary class_1796).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> entries = new LinkedHashMap<>();
    private int tick;

    public boolean method_7904(class_1792 item) { return remaining(item) > 0; }

    public void method_7906(class_1792 item, int duration) { entries.put(item, new int[]{tick, tick + duration}); }

    /** Ticks left on the item's cooldown (0 when none). */
    public int remaining(class_1792 item) {
        int[] e = entries.get(item);
        return e == null ? 0 : Math.max(0, e[1] - tick);
    }

    /** One tick: time moves on and finished cooldowns are dropped. */
    public void update() {
        tick++;
        entries.values().removeIf(e -> e[1] <= tick);
    }

    public Map<class_1792, Integer> active() {
        Map<class_1792, Integer> out = new LinkedHashMap<>();
        entries.keySet().forEach(i -> out.put(i, remaining(i)));
        return out;
    }
}
