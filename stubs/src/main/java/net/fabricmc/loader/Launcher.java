// Stand-in for Fabric Loader's game start plus the player: loads fabric.mod.json entrypoints, runs a flat overworld and plays actions.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static final PrintStream REAL_OUT = System.out;
    private static final Set<String> RUN_ENTRYPOINTS = new HashSet<>();
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final int FLOOR_Y = -60;
    private static long starts;

    public final boolean client;
    public final MinecraftServer server;
    public final class_3218 world;
    public class_3222 player;
    public class_746 clientPlayer;
    public class_1937 clientWorld;
    /** What the start printed (mod list, entrypoints, the mod's log, the join). */
    public String startLog;
    /** What the first start in this JVM printed, the mods' loading included. */
    public static String loadLog;
    private PrintStream out = REAL_OUT;

    private Launcher(boolean client) {
        this.client = client;
        server = new MinecraftServer(0L);
        world = server.getOverworld();
        world.setFlatFloor(FLOOR_Y);
    }

    /** Loads the mods (entrypoints run once per JVM), then a fresh server with one joined player. */
    public static synchronized Launcher start(boolean client) {
        Launcher l = new Launcher(client);
        l.startLog = l.capture(() -> {
            loadMods(client);
            l.join();
        });
        if (loadLog == null) loadLog = l.startLog;
        return l;
    }

    public static void main(String[] args) throws Exception {
        boolean client = true;
        String file = null;
        for (String a : args) {
            if (a.equals("--server")) client = false;
            else if (a.equals("--client")) client = true;
            else file = a;
        }
        Launcher l = start(client);
        REAL_OUT.print(l.startLog);
        REAL_OUT.flush();
        BufferedReader in = file == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit") || line.equals("exit")) break;
            REAL_OUT.print(l.run(line));
            REAL_OUT.flush();
        }
    }

    // ---- loading ----

    private static void loadMods(boolean client) {
        try {
            if (MODS.isEmpty()) {
                // Mods are the fabric.mod.json files the class loader lists, in its order; unlike
                // Fabric Loader, no depends, breaks or environment field is checked and nested
                // jars are not searched.
                for (URL u : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json")))
                    try (InputStream s = u.openStream()) {
                        MODS.add(JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                if (MODS.isEmpty()) throw new IllegalStateException("no fabric.mod.json on the classpath");
                StringBuilder names = new StringBuilder();
                for (JsonObject m : MODS) names.append(" ").append(str(m, "id")).append(" ").append(str(m, "version"));
                System.out.println("Loading " + MODS.size() + " mod(s):" + names);
                for (JsonObject m : MODS) loadLang(str(m, "id"));
            }
            runEntrypoints("main");
            if (client) runEntrypoints("client");
            else if (RUN_ENTRYPOINTS.contains("client")) System.out.println("Note: client entrypoints already ran in this JVM; their listeners are left out of this server-only start");
            net.fabricmc.fabric.api.event.Event.clientListenersActive(client);
        } catch (Exception e) {
            throw new RuntimeException("Mod loading failed", e);
        }
    }

    private static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : "?"; }

    private static void loadLang(String modId) throws Exception {
        try (InputStream s = Launcher.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (s == null) { System.out.println("No lang file for " + modId); return; }
            JsonObject lang = JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : lang.entrySet()) class_2561.LANG.put(e.getKey(), e.getValue().getAsString());
            System.out.println("Loaded " + lang.size() + " translations for " + modId);
        }
    }

    private static void runEntrypoints(String kind) throws Exception {
        // Each entrypoint kind runs at most once per JVM, so a later start keeps the listeners and
        // static state left by the first instead of initializing the mods again.
        if (!RUN_ENTRYPOINTS.add(kind)) return;
        net.fabricmc.fabric.api.event.Event.registeringClient = kind.equals("client");
        for (JsonObject m : MODS) {
            JsonObject eps = m.getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(kind)) continue;
            for (JsonElement e : eps.getAsJsonArray(kind)) {
                // Only a plain class name built through its no-argument constructor works here;
                // Fabric Loader's default adapter also accepts Class::field and Class::method
                // references.
                String cls = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                Object o = Class.forName(cls).getDeclaredConstructor().newInstance();
                System.out.println("Entrypoint " + kind + ": " + cls);
                if (kind.equals("main")) ((ModInitializer) o).onInitialize();
                else ((ClientModInitializer) o).onInitializeClient();
            }
        }
        net.fabricmc.fabric.api.event.Event.registeringClient = false;
    }

    // ---- the player ----

    private void join() {
        player = new class_3222(server, world);
        // Each start in one JVM joins another player (its own UUID), so what a mod keeps per UUID starts fresh.
        player.setUuid(new java.util.UUID(0x7468756e646572L, ++starts));
        player.setPosition(0.5, FLOOR_Y + 1, 0.5);
        world.method_8649(player);
        server.method_3760().add(player);
        if (client) {
            clientWorld = new ClientWorld();
            clientWorld.setFlatFloor(FLOOR_Y);
            class_310 mc = class_310.method_1551();
            mc.server = server;
            twinClientPlayer();
        }
        class_310.method_1551().method_1507(null);
        System.out.printf(Locale.ROOT, "Joined: player #%d at %s%s%n", player.id, pos(player), client ? " (client twin #" + clientPlayer.id + ")" : "");
        Snapshot s = new Snapshot();
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, SENDER, server);
        s.report();
    }

    private static final PacketSender SENDER = new PacketSender() {};

    /** The client's own copy of the player: same UUID, position, look and sneak/sprint state; its inventory mirrors the server's. */
    private void twinClientPlayer() {
        if (!client) return;
        clientPlayer = new class_746(clientWorld, player.method_5667());
        clientWorld.method_8649(clientPlayer);
        class_310.method_1551().field_1724 = clientPlayer;
        syncClient();
    }

    /**
     * Client state is copied from the server player at set points (each tick, before a use or key
     * press, after each action) rather than sent in packets, so client code sees a server change
     * only from the next of these points on.
     */
    private void syncClient() {
        if (clientPlayer == null) return;
        clientPlayer.setPosition(player.method_23317(), player.method_23318(), player.method_23321());
        clientPlayer.method_36456(player.method_36454());
        clientPlayer.setPitch(player.getPitch());
        clientPlayer.setSneaking(player.method_5715());
        clientPlayer.setSprinting(player.method_5624());
        class_1661 si = player.method_31548(), ci = clientPlayer.method_31548();
        for (int i = 0; i < si.method_5439(); i++) ci.method_5447(i, si.method_5438(i).copy());
        ci.selectedSlot = si.selectedSlot;
    }

    /** The client's world: a flat floor like the server's, holding the client player. */
    static final class ClientWorld extends class_1937 {
        ClientWorld() { super(true, class_1937.field_25179, 0L); }
    }

    // ---- running actions ----

    /** Runs one action line and returns everything it printed (the action's report and any log lines). */
    public String run(String action) {
        return capture(() -> {
            System.out.println("> " + action);
            Snapshot s = new Snapshot();
            try {
                act(action.strip().split("\\s+"));
            } catch (RuntimeException | StackOverflowError | AssertionError e) {
                System.out.println("error: " + e);
                StackTraceElement[] st = e.getStackTrace();
                if (st.length > 0) System.out.println("  at " + st[0]);
                for (int i = 1; i < st.length; i++)
                    if (!st[i].getClassName().matches("(net|java|jdk|sun)\\..*")) { System.out.println("  at " + st[i] + " (mod)"); break; }
            }
            syncClient();
            s.report();
        });
    }

    private String capture(Runnable r) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(buf, true, StandardCharsets.UTF_8);
        PrintStream prev = System.out;
        System.setOut(ps);
        out = ps;
        try {
            r.run();
        } catch (RuntimeException e) {
            prev.print(buf.toString(StandardCharsets.UTF_8));
            throw e;
        } finally {
            System.setOut(prev);
            out = prev;
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    private void act(String[] a) {
        switch (a[0]) {
            case "tick" -> { int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; tick(n); out.println("ticked " + n); }
            case "weather" -> weather(a[1]);
            case "seed" -> { world.setSeed(Long.parseLong(a[1])); out.println("world random seeded " + a[1]); }
            case "difficulty" -> { world.difficulty = class_1267.byName(a[1]); if (world.difficulty == null) throw new IllegalArgumentException("unknown difficulty " + a[1]); out.println("difficulty " + world.difficulty); }
            case "setblock" -> setblock(a);
            case "block" -> { class_2338 p = bpos(a, 1); class_2680 s = world.method_8320(p); out.println(p + ": " + stateString(s) + ", light " + s.getLuminance() + beString(p)); }
            case "chest" -> chest(bpos(a, 1));
            case "spawn" -> spawn(a, false);
            case "natural" -> spawn(a, true);
            case "entities" -> entities();
            case "tp" -> { player.method_24203(d(a[1]), d(a[2]), d(a[3])); player.field_6017 = 0; out.println("at " + pos(player)); }
            case "look" -> { player.method_36456(f(a[1])); player.setPitch(f(a[2])); player.field_6241 = player.method_36454(); out.printf(Locale.ROOT, "looking yaw %.1f pitch %.1f facing %s%n", player.method_36454(), player.getPitch(), player.method_5735()); }
            case "sneak" -> { player.setSneaking(on(a[1])); out.println("sneaking " + player.method_5715()); }
            case "sprint" -> { player.setSprinting(on(a[1])); out.println("sprinting " + player.method_5624()); }
            // A double jump: the client asks to fly, and the server allows it only to a player who may fly.
            case "fly" -> { class_1656 ab = player.method_31549(); ab.field_7479 = on(a[1]) && ab.field_7478; out.println("flying " + ab.field_7479); }
            case "give" -> give(a);
            case "slot" -> { int n = Integer.parseInt(a[1]); if (n < 0 || n > 8) throw new IllegalArgumentException("slot 0..8"); player.method_31548().selectedSlot = n; out.println("slot " + n + ": " + stackString(player.method_6047())); }
            case "equip" -> equip(a);
            case "use" -> use(a.length > 1 ? Integer.parseInt(a[1]) : 0);
            case "useon" -> useOn(a);
            case "attack" -> attack(a[1]);
            case "break" -> breakBlock(bpos(a, 1));
            case "strike" -> strike(a);
            case "key" -> key(a[1]);
            case "page" -> page(Integer.parseInt(a[1]));
            case "click" -> click(Integer.parseInt(a[1]));
            case "render" -> render(a[1]);
            case "tab" -> tab();
            case "predicate" -> predicate(a[1]);
            case "inv" -> inv();
            case "status" -> status();
            case "die" -> die();
            case "kill" -> kill(a[1]);
            case "health" -> { player.method_5996(class_5134.field_23716).method_6192(d(a[1])); player.method_6033(f(a[1])); out.println("player health " + num(player.method_6032()) + "/" + num(player.method_6063())); }
            case "respawn" -> respawn();
            case "rejoin" -> rejoin();
            case "reload" -> reload();
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    /**
     * Server and client tick alternately on one thread, one server tick and then one client tick;
     * in the game they run on separate threads at their own pace.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            if (client) { syncClient(); class_310.method_1551().tick(); }
        }
    }

    private void weather(String w) {
        switch (w) {
            case "clear" -> { world.raining = false; world.thundering = false; }
            case "rain" -> { world.raining = true; world.thundering = false; }
            case "thunder" -> { world.raining = true; world.thundering = true; }
            default -> throw new IllegalArgumentException("weather clear|rain|thunder");
        }
        if (clientWorld != null) { clientWorld.raining = world.raining; clientWorld.thundering = world.thundering; }
        out.println("weather " + w);
    }

    private void setblock(String[] a) {
        class_2338 p = bpos(a, 1);
        class_2680 state = parseState(a[4]);
        world.method_8652(p, state, 3);
        out.println(p + " set to " + stateString(world.method_8320(p)));
    }

    private class_2680 parseState(String s) {
        int b = s.indexOf('[');
        class_2960 id = id(b < 0 ? s : s.substring(0, b));
        if (!class_7923.field_41175.ids().contains(id)) throw new IllegalArgumentException("unknown block " + s);
        class_2248 block = class_7923.field_41175.get(id);
        class_2680 state = block.method_9564();
        if (b >= 0) {
            for (String kv : s.substring(b + 1, s.length() - 1).split(",")) {
                String[] p = kv.split("=");
                state = withProperty(state, p[0].strip(), p[1].strip());
            }
        }
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 withProperty(class_2680 state, String name, String value) {
        for (class_2769<?> prop : state.getEntries().keySet()) {
            if (!prop.getName().equals(name)) continue;
            Object v = prop.parse(value).orElseThrow(() -> new IllegalArgumentException("bad value " + value + " for " + name));
            return state.method_11657((class_2769) prop, (Comparable) v);
        }
        throw new IllegalArgumentException("no property " + name + " on " + stateString(state));
    }

    private void chest(class_2338 p) {
        class_2586 be = world.method_8321(p);
        if (!(be instanceof class_1263 inv)) { out.println(p + ": no container (" + stateString(world.method_8320(p)) + ")"); return; }
        out.println(p + ": " + stateString(world.method_8320(p)) + " with " + inv.method_5439() + " slots");
        int shown = 0;
        for (int i = 0; i < inv.method_5439(); i++)
            if (!inv.method_5438(i).method_7960()) { out.println("  [" + i + "] " + stackString(inv.method_5438(i))); shown++; }
        if (shown == 0) out.println("  (empty)");
    }

    private void spawn(String[] a, boolean natural) {
        if (!class_7923.field_41177.ids().contains(id(a[1]))) throw new IllegalArgumentException("unknown entity type " + a[1]);
        class_1299<?> type = class_7923.field_41177.get(id(a[1]));
        class_2338 bp = class_2338.method_49637(d(a[2]), d(a[3]), d(a[4]));
        class_3730 reason = natural ? class_3730.field_16459 : class_3730.field_16465;
        // Unlike the game's spawner, this ignores entry weights, mob caps and distance from
        // players, takes the last entry found for the type and puts the whole group on one spot.
        if (natural) {
            class_5483.class_1964 entry = null;
            for (List<class_5483.class_1964> l : BiomeModifications.OVERWORLD_SPAWNS.values())
                for (class_5483.class_1964 e : l) if (e.type == type) entry = e;
            if (entry == null) { out.println("no overworld spawn entry: " + a[1] + " never spawns naturally"); return; }
            out.println("overworld spawn entry " + entry);
            boolean rule = class_1317.canSpawn(type, world, reason, bp, world.field_9229);
            out.println("spawn restriction at " + bp + ": " + (rule ? "allowed" : "refused"));
            if (!rule) return;
            // A natural spawn brings a group sized from the entry, as the chunk spawner does.
            int n = entry.minGroupSize + world.field_9229.method_43048(entry.maxGroupSize - entry.minGroupSize + 1);
            out.println("group of " + n);
            for (int i = 0; i < n; i++) spawnOne(type, a, bp, reason, true);
            return;
        }
        spawnOne(type, a, bp, reason, false);
    }

    private void spawnOne(class_1299<?> type, String[] a, class_2338 bp, class_3730 reason, boolean natural) {
        class_1297 e = type.method_5883(world);
        if (e == null) throw new IllegalStateException("type " + a[1] + " created nothing");
        e.method_5808(d(a[2]), d(a[3]), d(a[4]), world.field_9229.method_43057() * 360f, 0f);
        if (natural && e instanceof class_1308 mob && !mob.method_5979(world, reason)) {
            out.println("mob refuses the spot (canSpawn false)");
            return;
        }
        if (e instanceof class_1308 mob) mob.method_5943(world, world.method_8404(bp), reason, null);
        world.method_8649(e);
    }

    private void entities() {
        for (class_1297 e : world.entities()) if (!e.isRemoved()) out.println(entityLine(e));
    }

    private String entityLine(class_1297 e) {
        StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, "#%d %s at %s", e.id, typeId(e), pos(e)));
        if (e instanceof class_1309 le) {
            sb.append(String.format(Locale.ROOT, " health %s/%s", num(le.method_6032()), num(le.method_6063())));
            if (!le.getStatusEffects().isEmpty()) sb.append(" effects ").append(le.getStatusEffects());
        }
        if (e.isOnFire()) sb.append(" on fire ").append(e.getFireTicks());
        if (e instanceof class_1308 mob && mob.method_5968() != null) sb.append(" target #").append(mob.method_5968().id);
        if (e.hasCustomName()) sb.append(" name '").append(e.getCustomName().getString()).append("'");
        for (class_3213 bar : bossBars(e))
            sb.append(String.format(Locale.ROOT, " bossbar '%s' %.0f%% seen by %d", bar.name == null ? "" : bar.name.getString(), bar.percent * 100, bar.method_14092().size()));
        return sb.toString();
    }

    /** The boss bars an entity keeps (read from its fields, as the HUD would show them). */
    private static List<class_3213> bossBars(class_1297 e) {
        // Only instance fields up the class chain are searched, so a bar the entity keeps anywhere
        // else is missed, though the game's HUD shows every bar the server sends.
        List<class_3213> bars = new ArrayList<>();
        for (Class<?> c = e.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if (!class_3213.class.isAssignableFrom(f.getType()) || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                try { f.setAccessible(true); if (f.get(e) != null) bars.add((class_3213) f.get(e)); } catch (ReflectiveOperationException ignored) {}
            }
        return bars;
    }

    private void give(String[] a) {
        class_1792 item = item(a[1]);
        int n = a.length > 2 ? Integer.parseInt(a[2]) : 1;
        class_1799 stack = new class_1799(item, n);
        String what = stackString(stack);
        if (player.method_31548().method_7394(stack)) out.println("gave " + what);
        else { player.method_7328(stack, false); out.println("inventory full: dropped " + what); }
    }

    private void equip(String[] a) {
        class_1304 slot = null;
        for (class_1304 s : class_1304.values()) if (s.slotName.equals(a[1])) slot = s;
        if (slot == null) throw new IllegalArgumentException("slot head|chest|legs|feet|mainhand|offhand");
        class_1799 stack = a[2].equals("air") || a[2].equals("empty") ? class_1799.field_8037 : new class_1799(item(a[2]));
        player.method_5673(slot, stack);
        out.println(slot.slotName + ": " + stackString(player.method_6118(slot)));
    }

    // ---- using items ----

    private void use(int holdTicks) {
        class_1268 hand = class_1268.field_5808;
        if (client) {
            syncClient();
            class_437 before = class_310.method_1551().currentScreen;
            // The server side below runs whatever the client callback returned; in the game a
            // client result other than PASS stops the client's own handling, and FAIL then sends
            // nothing to the server.
            class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, hand);
            out.println("client: UseItemCallback " + r.method_5467());
            if (class_310.method_1551().currentScreen != before) out.println("client screen: " + screenString());
        }
        class_1799 stack = player.method_5998(hand);
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (r.method_5467() != class_1269.field_5811) {
            out.println("server: UseItemCallback " + r.method_5467());
            setHand(hand, stack, r.getValue());
        } else if (stack.method_7960()) {
            out.println("nothing in hand");
        } else if (player.method_7357().method_7904(stack.method_7909())) {
            out.println("server: " + itemId(stack.method_7909()) + " is cooling down");
        } else {
            int count = stack.method_7947();
            String used = itemId(stack.method_7909());
            r = stack.use(world, player, hand);
            if (player.method_7337() && r.getValue() == stack) stack.setCount(count);
            out.println("server: use " + used + " -> " + r.method_5467());
            setHand(hand, stack, r.getValue());
            if (r.method_5467().method_23665() && r.getValue().method_7909() instanceof class_1843) {
                // The server tells the player's game to open the written book; its screen shows the stack's pages.
                class_310.method_1551().method_1507(new class_3872(class_3872.class_3931.method_17562(r.getValue())));
                out.println("book opened: " + screenString());
            }
        }
        if (player.isUsingItem()) {
            out.println("using " + itemId(player.getActiveItem().method_7909()) + " (" + player.getItemUseTimeLeft() + " ticks left)");
            if (holdTicks > 0) { tick(holdTicks); out.println("held " + holdTicks + " ticks"); }
            if (player.isUsingItem()) {
                out.println("released with " + player.getItemUseTimeLeft() + " ticks left");
                player.stopUsing();
            } else out.println("finished using");
        } else if (holdTicks > 0) {
            tick(holdTicks);
            out.println("ticked " + holdTicks);
        }
    }

    private void setHand(class_1268 hand, class_1799 before, class_1799 after) {
        if (after != null && after != before) player.setStackInHand(hand, after.method_7960() ? class_1799.field_8037 : after);
    }

    private void useOn(String[] a) {
        class_2338 p = bpos(a, 1);
        class_2350 side = a.length > 4 ? direction(a[4]) : class_2350.field_11036;
        class_243 hitPos = new class_243(p.method_10263() + 0.5 + side.getOffsetX() * 0.5, p.method_10264() + 0.5 + side.getOffsetY() * 0.5,
                p.method_10260() + 0.5 + side.getOffsetZ() * 0.5);
        class_3965 hit = new class_3965(hitPos, side, p, false);
        class_1268 hand = class_1268.field_5808;
        class_1799 stack = player.method_5998(hand);
        class_2680 state = world.method_8320(p);
        boolean holding = !player.method_6047().method_7960() || !player.method_6118(class_1304.field_6171).method_7960();
        if (!(player.method_5715() && holding)) {
            class_9062 r = state.onUseWithItem(stack, world, player, hand, hit);
            out.println("block " + stateString(state) + " onUseWithItem -> " + r);
            if (r.isAccepted()) return;
        }
        if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
            int count = stack.method_7947();
            String used = itemId(stack.method_7909());
            class_1269 r = stack.useOnBlock(new class_1838(player, hand, hit));
            if (player.method_7337()) stack.setCount(count);
            out.println("item " + used + " useOnBlock -> " + r);
            if (r.method_23665() || r == class_1269.field_5814) return;
            use(0);
        } else if (!stack.method_7960()) out.println(itemId(stack.method_7909()) + " is cooling down");
    }

    // ---- attacking and breaking ----

    private void attack(String ref) {
        class_1297 target = world.getEntityById(Integer.parseInt(ref.replace("#", "")));
        if (target == null) throw new IllegalArgumentException("no entity " + ref);
        // The callback fires only on the server here, though the game fires it on the client
        // first, and the target is any entity by id with no reach check.
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, null);
        if (r != class_1269.field_5811) { out.println("AttackEntityCallback " + r); return; }
        player.attack(target);
        out.println("attacked #" + target.id + " with " + stackString(player.method_6047()));
    }

    /**
     * Breaking is instant, and the block's onBreak and afterBreak hooks are replaced by a world
     * event, tool wear and drops, so block-specific break behaviour, hunger exhaustion and the
     * mined statistic are skipped.
     */
    private void breakBlock(class_2338 p) {
        class_2680 state = world.method_8320(p);
        if (state.method_26215()) { out.println(p + " is air"); return; }
        if (state.getHardness() < 0 && !player.method_7337()) { out.println(blockId(state) + " is unbreakable"); return; }
        class_2586 be = world.method_8321(p);
        class_1799 tool = player.method_6047();
        class_1799 toolCopy = tool.copy();
        world.method_20290(2001, p, class_2248.method_9507(state));
        boolean removed = world.method_8650(p, false);
        if (removed && !player.method_7337()) {
            if (tool.method_7909() instanceof class_1831 && tool.isDamageable() && state.getHardness() != 0) tool.method_7970(1, player, class_1304.field_6173);
            boolean harvest = !state.method_26204().getSettings().requiresTool || class_2248.harvestableWith(state, toolCopy);
            if (harvest) class_2248.method_9511(state, world, p, be, player, toolCopy);
            else out.println("no drops: " + blockId(state) + " needs a tool");
        }
        out.println("broke " + stateString(state) + " at " + p);
        if (removed) PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, p, state, be);
    }

    private void strike(String[] a) {
        class_1538 bolt = class_1299.field_6112.method_5883(world);
        bolt.setPosition(d(a[1]), d(a[2]), d(a[3]));
        world.method_8649(bolt);
        out.println("lightning #" + bolt.id + " at " + pos(bolt));
    }

    // ---- death and connection ----

    /** The /kill command on an entity: generic damage of any amount, through its damage path (death, onDeath). */
    private void kill(String ref) {
        if (!(world.getEntityById(Integer.parseInt(ref.replace("#", ""))) instanceof class_1309 e)) throw new IllegalArgumentException("no living entity " + ref);
        // The game's kill uses the generic-kill source, which passes through invulnerability; with
        // plain generic damage an invulnerable entity can survive here, as the line below reports.
        e.method_5643(world.method_48963().generic(), Float.MAX_VALUE);
        out.println("#" + e.id + " " + typeId(e) + (e.isDead() ? " died" : " survived") + ", health " + num(e.method_6032()));
    }

    private void die() {
        player.method_5643(world.method_48963().generic(), Float.MAX_VALUE);
        out.println("player " + (player.isDead() ? "died" : "survived") + ", health " + num(player.method_6032()));
    }

    /**
     * The new player always appears at the floor spot and gets a fresh entity id; the game moves
     * it to its respawn point or the world spawn and gives it the old player's id.
     */
    private void respawn() {
        class_3222 old = player;
        boolean alive = !old.isDead();
        class_3222 fresh = new class_3222(server, world);
        fresh.copyFrom(old, alive);
        fresh.setPosition(0.5, FLOOR_Y + 1, 0.5);
        old.method_31472();
        world.entities().remove(old);
        world.method_8649(fresh);
        server.method_3760().replace(old, fresh);
        player = fresh;
        if (clientPlayer != null) { clientPlayer.method_31472(); clientWorld.entities().remove(clientPlayer); twinClientPlayer(); }
        out.println("respawned as player #" + fresh.id + " at " + pos(fresh));
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
    }

    /**
     * Logs the player out (DISCONNECT, then off the player list and out of the world, as saved), lets one server tick
     * pass without them and logs them back in as they were saved (JOIN).
     */
    private void rejoin() {
        // The same player object logs back in, so its entity id and any fields the game would not
        // save carry over; a real login builds a new player from the save.
        out.println("player #" + player.id + " logs out");
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.networkHandler, server);
        server.method_3760().remove(player);
        world.entities().remove(player);
        server.tick();
        world.method_8649(player);
        server.method_3760().add(player);
        out.println("player #" + player.id + " rejoins");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, SENDER, server);
    }

    /**
     * Saves every non-player entity to NBT and loads it back as a new entity (as a chunk unload and load would);
     * an entity whose type is not saved (a lightning bolt) is dropped.
     */
    private void reload() {
        int n = 0;
        for (class_1297 e : new ArrayList<>(world.entities())) {
            if (e instanceof class_1657 || e.isRemoved()) continue;
            class_2487 nbt = e.getType().saveable ? e.saveNbt() : null;
            e.method_31472();
            world.entities().remove(e);
            if (nbt == null) { out.println("#" + e.id + " " + typeId(e) + " is not saved, dropped"); continue; }
            class_1297 loaded = class_1299.loadEntity(nbt, world);
            if (loaded == null) { out.println("#" + e.id + " " + typeId(e) + " did not load"); continue; }
            world.method_8649(loaded);
            out.println("#" + e.id + " saved and loaded as #" + loaded.id);
            n++;
        }
        out.println("reloaded " + n + " entities");
    }

    // ---- client actions ----

    private void key(String k) {
        requireClient();
        // One character becomes its upper-case code point, which for letters and digits equals the
        // GLFW key code ('g' gives 71, '1' gives 49); longer text is read as a raw code.
        int code = k.length() == 1 ? Character.toUpperCase(k.charAt(0)) : Integer.parseInt(k);
        class_304 binding = KeyBindingHelper.byCode(code);
        if (binding == null) { out.println("no key binding on " + k); return; }
        binding.press();
        out.println("pressed " + binding.getTranslationKey());
        syncClient();
        class_310.method_1551().tick();
        server.runTasks();
    }

    private void page(int n) {
        class_3872 book = book();
        out.println("setPage " + n + " -> " + book.method_17556(n - 1));
        out.println(screenString());
    }

    private void click(int n) {
        class_3872 book = book();
        out.println("click link " + n + " -> " + book.clickLink(n));
        out.println(screenString());
    }

    private class_3872 book() {
        if (!(class_310.method_1551().currentScreen instanceof class_3872 book)) throw new IllegalStateException("no book open");
        return book;
    }

    private String screenString() {
        class_437 s = class_310.method_1551().currentScreen;
        if (s == null) return "no screen";
        if (!(s instanceof class_3872 book)) return "screen " + s.getClass().getSimpleName() + " '" + s.getTitle().getString() + "'";
        StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, "book page %d/%d:%n", book.getPageIndex() + 1, book.getPageCount()));
        for (String line : book.pageText().split("\n", -1)) sb.append("  | ").append(line).append(System.lineSeparator());
        List<class_3872.Link> links = book.links();
        for (int i = 0; i < links.size(); i++)
            sb.append(String.format(Locale.ROOT, "  link %d: '%s' -> %s %s%n", i + 1, links.get(i).text().strip(),
                    links.get(i).event().getAction(), links.get(i).event().getValue()));
        return sb.toString().stripTrailing();
    }

    private void render(String ref) {
        requireClient();
        class_1297 e = world.getEntityById(Integer.parseInt(ref.replace("#", "")));
        if (e == null) throw new IllegalArgumentException("no entity " + ref);
        for (String line : EntityRendererRegistry.render(e)) out.println(line);
    }

    private void tab() {
        for (class_2960 id : class_7923.field_44687.ids()) {
            class_1761 tab = class_7923.field_44687.get(id);
            List<class_1799> entries = tab.getEntries(new class_1761.class_8128(false, class_5455.INSTANCE));
            out.println("tab " + id + " '" + tab.getDisplayName().getString() + "' icon " + itemId(tab.getIcon().method_7909())
                    + " " + class_1092.itemModel(tab.getIcon().method_7909()) + ", " + entries.size() + " entries:");
            for (int i = 0; i < entries.size(); i++)
                out.println("  " + (i + 1) + ". " + stackString(entries.get(i)) + " " + class_1092.itemModel(entries.get(i).method_7909()));
        }
    }

    private void predicate(String name) {
        requireClient();
        syncClient();
        class_1799 stack = clientPlayer.method_6047();
        class_6395 p = class_5272.get(stack.method_7909(), id(name));
        if (p == null) { out.println("no predicate " + name + " for " + itemId(stack.method_7909())); return; }
        out.println(name + " = " + num(p.call(stack, clientWorld, clientPlayer, 0)));
    }

    private void requireClient() { if (!client) throw new IllegalStateException("this action needs the client (start without --server)"); }

    // ---- listing ----

    private void inv() {
        class_1661 inv = player.method_31548();
        int shown = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_7960()) continue;
            out.println("  [" + i + "]" + (i == inv.selectedSlot ? "*" : "") + " " + stackString(s));
            shown++;
        }
        if (shown == 0) out.println("  (empty)");
        out.println("selected slot " + inv.selectedSlot);
    }

    private void status() {
        out.printf(Locale.ROOT, "player #%d at %s health %s/%s%s%n", player.id, pos(player), num(player.method_6032()), num(player.method_6063()), player.isDead() ? " (dead)" : "");
        out.println("effects: " + (player.getStatusEffects().isEmpty() ? "none" : player.getStatusEffects()));
        class_1656 ab = player.method_31549();
        out.println("abilities: creative " + ab.field_7477 + ", may fly " + ab.field_7478 + ", flying " + ab.field_7479);
        StringBuilder cd = new StringBuilder("cooldowns:");
        player.method_7357().active().forEach((item, left) -> cd.append(" ").append(itemId(item)).append(" ").append(left));
        out.println(cd.length() == 10 ? "cooldowns: none" : cd);
        StringBuilder eq = new StringBuilder("equipment:");
        for (class_1304 s : class_1304.values()) if (!player.method_6118(s).method_7960()) eq.append(" ").append(s.slotName).append("=").append(stackString(player.method_6118(s)));
        out.println(eq);
        out.println("sneaking " + player.method_5715() + ", sprinting " + player.method_5624() + ", fire " + player.getFireTicks());
        if (client) { // the block render layer map the client filled
            StringBuilder rl = new StringBuilder("block render layers:");
            net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE.blocks().forEach((b, l) -> rl.append(" ").append(class_7923.field_41175.getId(b)).append("=").append(l));
            out.println(rl);
        }
        for (class_1297 e : world.entities())
            for (class_3213 bar : bossBars(e))
                if (bar.method_14092().contains(player))
                    out.printf(Locale.ROOT, "boss bar '%s' %.0f%% (#%d)%n", bar.name == null ? "" : bar.name.getString(), bar.percent * 100, e.id);
        out.println("messages (" + player.messages.size() + "):");
        for (String m : player.messages) out.println("  " + m);
    }

    // ---- what changed ----

    private final class Snapshot {
        final Set<class_1297> before = new HashSet<>(world.entities());
        final Map<class_1297, Float> health = new LinkedHashMap<>();
        final int msgs = player == null ? 0 : player.messages.size();
        final List<String> inv = inventory();

        Snapshot() {
            for (class_1297 e : world.entities()) if (e instanceof class_1309 le) health.put(e, le.method_6032());
            world.changedBlocks.clear();
            world.clearEffects();
            if (clientWorld != null) clientWorld.clearEffects();
        }

        void report() {
            for (class_1297 e : world.entities())
                if (!before.contains(e) && !e.isRemoved()) out.println("+ spawned " + entityLine(e));
            for (class_1297 e : before)
                if (e.isRemoved() || !world.entities().contains(e)) out.println("- removed #" + e.id + " " + typeId(e));
            for (Map.Entry<class_1297, Float> h : health.entrySet()) {
                class_1309 le = (class_1309) h.getKey();
                float now = le.method_6032();
                if (now != h.getValue())
                    out.printf(Locale.ROOT, "%s #%d %s: health %s -> %s%s%n", now < h.getValue() ? "damage" : "heal", le.id, typeId(le),
                            num(h.getValue()), num(now), le.isDead() ? " (dead)" : "");
            }
            if (!world.changedBlocks.isEmpty()) {
                List<class_2338> changed = new ArrayList<>(world.changedBlocks);
                out.println("blocks set: " + changed.size());
                if (changed.size() <= 12) for (class_2338 bp : changed) out.println("  " + bp + " " + stateString(world.method_8320(bp)));
                else {
                    Map<String, Integer> byBlock = new TreeMap<>();
                    for (class_2338 bp : changed) byBlock.merge(blockId(world.method_8320(bp)), 1, Integer::sum);
                    out.println("  by block: " + byBlock);
                }
            }
            List<String> invNow = inventory();
            for (int i = 0; i < invNow.size(); i++)
                if (i >= inv.size() || !invNow.get(i).equals(inv.get(i)))
                    out.println("inventory [" + i + "]: " + (i < inv.size() ? inv.get(i) : "empty") + " -> " + invNow.get(i));
            if (player != null) {
                int from = Math.min(msgs, player.messages.size());
                for (int i = from; i < player.messages.size(); i++) out.println("message: " + player.messages.get(i));
            }
            effects("", world);
            if (clientWorld != null) effects("client ", clientWorld);
        }

        private List<String> inventory() {
            List<String> l = new ArrayList<>();
            if (player != null) for (int i = 0; i < player.method_31548().method_5439(); i++) l.add(stackString(player.method_31548().method_5438(i)));
            return l;
        }

        private void effects(String prefix, class_1937 w) {
            if (!w.particleCounts.isEmpty()) out.println(prefix + "particles: " + w.particleCounts);
            if (!w.soundCounts.isEmpty()) out.println(prefix + "sounds: " + w.soundCounts);
        }
    }

    // ---- formatting and parsing ----

    private static class_2960 id(String s) {
        int i = s.indexOf(':');
        return i < 0 ? class_2960.method_60655("minecraft", s) : class_2960.method_60655(s.substring(0, i), s.substring(i + 1));
    }

    private static class_1792 item(String s) {
        class_2960 id = id(s);
        if (!class_7923.field_41178.ids().contains(id)) throw new IllegalArgumentException("unknown item " + s);
        return class_7923.field_41178.get(id);
    }

    private static String itemId(class_1792 item) { return String.valueOf(class_7923.field_41178.getId(item)); }

    private static String typeId(class_1297 e) { return String.valueOf(class_7923.field_41177.getId(e.getType())); }

    private static String blockId(class_2680 s) { return String.valueOf(class_7923.field_41175.getId(s.method_26204())); }

    private static String stateString(class_2680 s) { return s.toString(); }

    private String beString(class_2338 p) {
        class_2586 be = world.method_8321(p);
        return be == null ? "" : " with block entity " + be.getClass().getSimpleName();
    }

    static String stackString(class_1799 s) {
        if (s.method_7960()) return "empty";
        StringBuilder sb = new StringBuilder();
        sb.append(s.method_7947()).append(" ").append(itemId(s.method_7909())).append(" '").append(s.getName().getString()).append("'");
        if (s.isDamageable()) sb.append(" damage ").append(s.getDamage()).append("/").append(s.getMaxDamage());
        for (class_2960 cid : class_7923.field_49658.ids()) {
            Object v = cid.getNamespace().equals("minecraft") && !cid.getPath().equals("stored_enchantments") ? null : s.method_57824(class_7923.field_49658.get(cid));
            if (v != null) sb.append(" ").append(cid).append("=").append(v);
        }
        return sb.toString();
    }

    private static String pos(class_1297 e) { return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", e.method_23317(), e.method_23318(), e.method_23321()); }

    private static String num(float f) { return f == Math.rint(f) ? String.valueOf((int) f) : String.format(Locale.ROOT, "%.2f", f); }

    private static class_2338 bpos(String[] a, int i) { return new class_2338(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

    private static class_2350 direction(String s) {
        class_2350 d = class_2350.byName(s);
        if (d == null) throw new IllegalArgumentException("face down|up|north|south|west|east");
        return d;
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private static float f(String s) { return Float.parseFloat(s); }

    private static boolean on(String s) { return s.equals("on") || s.equals("true"); }
}
