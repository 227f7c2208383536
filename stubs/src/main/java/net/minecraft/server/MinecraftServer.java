// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer: worlds, players, a task queue and the server tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    /** A server with an overworld seeded with seed (no floor: the caller builds or sets one). */
    public MinecraftServer(long seed) {
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179, seed));
    }

    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 getOverworld() { return worlds.get(class_1937.field_25179); }
    public class_3324 method_3760() { return playerManager; }

    /** Queues a task for the server thread; it runs at the end of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: each world (block ticks, entities), players' item cooldowns, END_SERVER_TICK, queued tasks. */
    public void tick() {
        for (class_3218 w : worlds.values()) w.tick();
        for (class_3222 p : new ArrayList<>(playerManager.method_14571())) p.method_7357().update();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        runTasks();
    }

    public void runTasks() {
        List<Runnable> now = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable r : now) r.run();
    }
}
