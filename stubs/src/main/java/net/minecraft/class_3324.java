// Stand-in for Minecraft 1.21.1's net.minecraft.server.PlayerManager (intermediary class_3324).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void add(class_3222 player) { if (!players.contains(player)) players.add(player); }

    public void remove(class_3222 player) { players.remove(player); }

    /** Puts newPlayer in oldPlayer's place (respawn keeps the list order). */
    public void replace(class_3222 oldPlayer, class_3222 newPlayer) {
        int i = players.indexOf(oldPlayer);
        if (i < 0) players.add(newPlayer); else players.set(i, newPlayer);
    }
}
