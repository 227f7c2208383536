// Stand-in for Minecraft 1.21.1's net.minecraft.world.World (intermediary class_1937): block map, block entities, ticks, entities, weather, effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps blocks in a map over an optional flat floor, along with block entities, scheduled ticks,
 * an entity list and records of effects. Unlike Minecraft: setting a block makes shape updates
 * (unless flag 16 is set) but never neighbour updates; on the server, any replaced inventory block
 * entity scatters its items, whatever the block; onSteppedOn runs from the world tick for each
 * grounded, non-sneaking entity rather than from movement; local difficulty is a default object
 * for every position; rain and thunder are plain flags; and sounds, particles and world events are
 * only counted and logged.
 */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.of("overworld"));
    public static final int BOTTOM_Y = -64, TOP_Y = 320;

    public final boolean isClient;
    private final class_5321<class_1937> registryKey;
    /** Blocks set in this world (air included where it replaced the floor); anything else is the floor or air. */
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** Positions whose block changed, in order; a run may read and clear it. */
    public final Set<class_2338> changedBlocks = new LinkedHashSet<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickOrder;
    /** Top block Y of the flat floor (bedrock at -64, dirt, grass on top) or null for none. */
    private Integer floorY;
    private int maxBlockY = BOTTOM_Y;

    public boolean raining, thundering;
    public class_1267 difficulty = class_1267.field_5802;
    public long time;
    /** Particles and sounds by id; each call adds its count. */
    public final Map<String, Integer> particleCounts = new LinkedHashMap<>(), soundCounts = new LinkedHashMap<>();
    /** One line per particle call, sound and world event: "particle id xN at x y z", "sound id at x y z". */
    public final List<String> effectLog = new ArrayList<>();
    public class_5819 field_9229;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient, class_5321<class_1937> registryKey, long seed) {
        this.isClient = isClient;
        this.registryKey = registryKey;
        this.field_9229 = class_5819.create(seed);
    }

    public void setSeed(long seed) { field_9229.setSeed(seed); }

    public void setFlatFloor(Integer topY) { floorY = topY; }

    // ---- blocks ----

    private static boolean isOutOfHeightLimit(int y) { return y < BOTTOM_Y || y >= TOP_Y; }

    @Override public class_2680 method_8320(class_2338 pos) {
        if (isOutOfHeightLimit(pos.method_10264())) return class_2246.field_10124.method_9564();
        class_2680 s = blocks.get(pos);
        return s != null ? s : floorState(pos.method_10264());
    }

    private class_2680 floorState(int y) {
        if (floorY == null || y > floorY) return class_2246.field_10124.method_9564();
        return (y == BOTTOM_Y ? class_2246.field_9987 : y == floorY ? class_2246.field_10219 : class_2246.field_10566).method_9564();
    }

    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets a block: replaces or creates its block entity (a removed chest scatters its items) and calls onBlockAdded on the server. */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (isOutOfHeightLimit(pos.method_10264())) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215() && floorState(pos.method_10264()).method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!state.method_26215()) maxBlockY = Math.max(maxBlockY, pos.method_10264());
        class_2586 be = blockEntities.get(pos);
        if (be != null && !state.method_27852(old.method_26204())) {
            blockEntities.remove(pos);
            if (!isClient && be instanceof class_1263 inv) {
                for (int i = 0; i < inv.method_5439(); i++)
                    if (!inv.method_5438(i).method_7960()) class_2248.dropStack(this, pos, inv.method_5438(i));
            }
            be = null;
        }
        if (be == null) {
            class_2586 created = state.method_26204().createBlockEntity(pos, state);
            if (created != null) { blockEntities.put(pos, created); }
        }
        changedBlocks.add(pos);
        if (!isClient) state.onBlockAdded(this, pos, old, (flags & 64) != 0);
        if ((flags & 16) == 0) {
            // Shape updates: each neighbour may change with this block (panes reconnect).
            for (class_2350 d : class_2350.values()) {
                class_2338 np = pos.method_10093(d);
                class_2680 ns = method_8320(np);
                class_2680 updated = ns.method_26204().getStateForNeighborUpdate(ns, d.method_10153(), state, this, np, pos);
                if (updated != ns) method_8652(np, updated, flags & ~32);
            }
        }
        return true;
    }

    @Override public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    @Override public int method_31607() { return BOTTOM_Y; }
    @Override public int method_31600() { return TOP_Y; }

    @Override public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = Math.max(maxBlockY, floorY == null ? BOTTOM_Y : floorY);
        for (int y = Math.min(top, TOP_Y - 1); y >= BOTTOM_Y; y--)
            if (type.getBlockPredicate().test(method_8320(new class_2338(x, y, z)))) return y + 1;
        return BOTTOM_Y;
    }

    /** Collision boxes (world coordinates) of the blocks touching the area. */
    public List<class_238> blockCollisions(class_238 area) {
        List<class_238> out = new ArrayList<>();
        for (int x = class_3532.method_15357(area.minX); x <= class_3532.method_15357(area.maxX); x++)
            for (int y = Math.max(BOTTOM_Y, class_3532.method_15357(area.minY) - 1); y <= Math.min(TOP_Y - 1, class_3532.method_15357(area.maxY)); y++)
                for (int z = class_3532.method_15357(area.minZ); z <= class_3532.method_15357(area.maxZ); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 s = method_8320(p);
                    if (s.method_26215()) continue;
                    for (class_238 b : s.getCollisionShape(this, p).boxes) {
                        class_238 w = b.offset(p);
                        if (w.intersects(area)) out.add(w);
                    }
                }
        return out;
    }

    // ---- scheduled block ticks ----

    private record ScheduledTick(class_2338 pos, class_2248 block, long triggerTime, long order) {}

    @Override public void method_39279(class_2338 pos, class_2248 block, int delay) {
        class_2338 p = pos.method_10062();
        for (ScheduledTick t : scheduledTicks) if (t.block == block && t.pos.equals(p)) return;
        scheduledTicks.add(new ScheduledTick(p, block, time + delay, tickOrder++));
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.triggerTime <= time) due.add(t);
        if (due.isEmpty()) return;
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::triggerTime).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos);
            if (state.method_27852(t.block) && this instanceof class_3218 sw) state.scheduledTick(sw, t.pos, field_9229);
        }
    }

    // ---- the tick ----

    /** time++ (first, as the game does, so a tick scheduled with delay d runs d ticks later), scheduled block ticks,
     *  every entity's tick (then onSteppedOn for the block it stands on), drop removed ones. */
    public void tick() {
        time++;
        if (!isClient) runScheduledTicks();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.isRemoved()) continue;
            e.tick();
            if (!e.isRemoved() && e.onGround && !e.method_5715()) {
                class_2338 below = class_2338.method_49637(e.method_23317(), e.method_23318() - 0.2, e.method_23321());
                class_2680 s = method_8320(below);
                if (!s.method_26215()) s.method_26204().method_9591(this, below, s, e);
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    // ---- entities ----

    public List<class_1297> entities() { return entities; }

    @Override public boolean method_8649(class_1297 entity) {
        if (entity == null || entity.isRemoved()) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public class_1297 getEntityById(int id) {
        for (class_1297 e : entities) if (e.id == id) return e;
        return null;
    }

    @Override public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (e != except && !e.isRemoved() && box.intersects(e.method_5829()) && (predicate == null || predicate.test(e))) out.add(e);
        return out;
    }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.isRemoved() && box.intersects(e.method_5829())) {
                T t = type.cast(e);
                if (predicate == null || predicate.test(t)) out.add(t);
            }
        return out;
    }

    @Override public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, null); }

    @Override public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !e.isRemoved()) out.add(p);
        return out;
    }

    @Override public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    // ---- world state ----

    public class_5321<class_1937> method_27983() { return registryKey; }
    @Override public boolean method_8608() { return isClient; }
    @Override public class_5819 method_8409() { return field_9229; }
    @Override public class_1267 method_8407() { return difficulty; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public long method_8510() { return time; }
    public class_8109 method_48963() { return damageSources; }
    @Override public class_5455 method_30349() { return class_5455.INSTANCE; }

    @Override public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    // ---- sounds, particles, world events (recorded) ----

    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playSound(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void playSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        String id = sound.getId().toString();
        soundCounts.merge(id, 1, Integer::sum);
        effectLog.add(String.format(Locale.ROOT, "sound %s (%s, volume %.2f, pitch %.2f) at %.1f %.1f %.1f",
                id, category.getName(), volume, pitch, x, y, z));
    }

    /** Records count particles of the effect's type (a call with count 0 shows one particle, as the game does). */
    public void recordParticles(class_2394 effect, int count, double x, double y, double z) {
        String id = effect.getType().idString();
        int n = Math.max(1, count);
        particleCounts.merge(id, n, Integer::sum);
        effectLog.add(String.format(Locale.ROOT, "particle %s x%d at %.1f %.1f %.1f", id, n, x, y, z));
    }

    @Override public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        recordParticles(effect, 1, x, y, z);
    }

    @Override public void method_20290(int eventId, class_2338 pos, int data) {
        String what = eventId == 2001 ? " (break " + class_2248.getStateFromRawId(data) + ")" : "";
        effectLog.add("world event " + eventId + what + " at " + pos);
    }

    public void clearEffects() {
        particleCounts.clear();
        soundCounts.clear();
        effectLog.clear();
    }
}
