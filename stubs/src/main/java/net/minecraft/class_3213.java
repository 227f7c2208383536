// Stand-in for Minecraft 1.21.1's net.minecraft.entity.boss.ServerBossBar (intermediary class_3213).
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) { super(name, color, style); }

    /**
     * Only records the viewer; the game also sends the bar to that player's client when it is
     * visible.
     */
    public void method_14088(class_3222 player) { players.add(player); }
    public void method_14089(class_3222 player) { players.remove(player); }
    public Collection<class_3222> method_14092() { return Collections.unmodifiableSet(players); }

    /** One line for the launcher: name, percent and viewer count. */
    @Override public String toString() {
        return name.getString() + " " + Math.round(percent * 100) + "% (" + players.size() + " viewer" + (players.size() == 1 ? "" : "s") + ")";
    }
}
