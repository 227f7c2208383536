// Stand-in for Minecraft 1.21.1's net.minecraft.entity.Entity (intermediary class_1297).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the game's entity state of position, velocity, fire and fall distance, but collision,
 * tracking and saving are simplified, as noted below.
 */
public abstract class class_1297 {
    private static int nextId = 1;
    /** The entity's number, shown as #N. */
    public final int id = nextId++;
    private final class_1299<?> type;
    public class_1937 world;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    public boolean onGround, horizontalCollision, noGravity;
    public int field_6012;
    private int fireTicks;
    public boolean field_5960;
    public float field_6017;
    public boolean field_6037;
    protected final class_5819 field_5974;
    protected final class_2945 field_6011;
    private UUID uuid;
    private boolean removed;
    private class_2561 customName;
    private boolean customNameVisible, sneaking, sprinting;
    private final Set<class_3222> trackedBy = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Seeded from the world's random (or the id when there is no world), unlike the game's
        // unseeded entity random; the UUID below is two raw longs, lacking the version-4 bits the
        // game sets.
        this.field_5974 = class_5819.create(world != null ? world.field_9229.method_43055() : id);
        this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}
    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}

    // ---- tick ----

    /** One game tick: age, fire; subclasses add movement and behaviour. */
    public void tick() {
        field_6012++;
        tickFire();
        if (world instanceof class_3218) updateTracking();
    }

    /** The entity tracker: server players within the type's tracking range (at most 10 chunks) start and stop tracking this entity. */
    private void updateTracking() {
        // Tracking here is a square on x and z of at most 10 chunks, e.g. 160 blocks for the
        // player's range of 32, while the game measures a horizontal circle capped by the view
        // distance.
        double range = Math.min(type.maxTrackingRange, 10) * 16.0;
        for (class_1657 p : world.method_18456()) {
            if (!(p instanceof class_3222 sp) || sp == this) continue;
            boolean near = Math.abs(sp.method_23317() - x) <= range && Math.abs(sp.method_23321() - z) <= range;
            if (near && trackedBy.add(sp)) method_5837(sp);
            else if (!near && trackedBy.remove(sp)) method_5742(sp);
        }
        for (class_3222 sp : new ArrayList<>(trackedBy))
            if (sp.isRemoved() || sp.world != world) { trackedBy.remove(sp); method_5742(sp); }
    }

    protected void tickFire() {
        if (fireTicks <= 0) return;
        // Only rain puts fire out in this stub, while the game also does so in water.
        if (world.raining && world.method_8624(class_2902.class_2903.field_13203, class_3532.method_15357(x), class_3532.method_15357(z)) <= class_3532.method_15357(y)) {
            fireTicks = 0;
        } else if (method_5753()) {
            fireTicks = Math.max(0, fireTicks - 4);
        } else {
            if (fireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0f);
            fireTicks--;
        }
    }

    /** Gravity (g), the move with block collision, then drag; the plain physics of non-living entities. */
    protected void applyPhysics(double gravity, double drag) {
        if (!noGravity) velocity = velocity.method_1031(0, -gravity, 0);
        method_5784(class_1313.field_6308, velocity);
        velocity = velocity.method_18805(drag, drag, drag);
        if (onGround) velocity = velocity.method_18805(0.7, 1, 0.7);
    }

    // ---- movement and collision against the world's solid blocks ----

    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            setPosition(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        // Axes are clipped y, x, z; the game clips y first, then the larger horizontal move first,
        // and also steps up ledges, which this stub never does.
        double dy = clipAxis(1, movement.field_1351);
        y += dy;
        double dx = clipAxis(0, movement.field_1352);
        x += dx;
        double dz = clipAxis(2, movement.field_1350);
        z += dz;
        boolean hitX = dx != movement.field_1352, hitZ = dz != movement.field_1350, hitY = dy != movement.field_1351;
        horizontalCollision = hitX || hitZ;
        onGround = hitY && movement.field_1351 < 0;
        if (hitX || hitY || hitZ)
            velocity = new class_243(hitX ? 0 : velocity.field_1352, hitY ? 0 : velocity.field_1351, hitZ ? 0 : velocity.field_1350);
        if (onGround) {
            if (field_6017 > 0) onLanding(field_6017);
            field_6017 = 0;
        } else if (dy < 0) {
            field_6017 -= (float) dy;
        }
    }

    /** Called when the entity lands after falling the given distance. */
    protected void onLanding(float fallDistance) {}

    /** How far the box may move along an axis (0 x, 1 y, 2 z) before touching a block's collision box. */
    private double clipAxis(int axis, double d) {
        if (d == 0 || world == null) return d;
        double hw = getWidth() / 2, eps = 1e-7;
        double[] lo = {x - hw, y, z - hw}, hi = {x + hw, y + getHeight(), z + hw};
        class_238 area = new class_238(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2])
            .stretch(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
        for (class_238 b : world.blockCollisions(area)) {
            double[] bl = {b.minX, b.minY, b.minZ}, bh = {b.maxX, b.maxY, b.maxZ};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) if (a != axis && (bh[a] <= lo[a] + eps || bl[a] >= hi[a] - eps)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0) { double lim = bl[axis] - hi[axis]; if (lim >= -eps && lim < d) d = Math.max(0, lim); }
            else { double lim = bh[axis] - lo[axis]; if (lim <= eps && lim > d) d = Math.min(0, lim); }
        }
        return d;
    }

    // ---- position, size, rotation ----

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void setPosition(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_24203(double x, double y, double z) { setPosition(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { setPosition(x, y, z); method_36456(yaw); setPitch(pitch); }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }

    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float getPitch() { return pitch; }
    public void setPitch(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }

    /** Width and height from the entity type's dimensions (scaled for living entities). */
    public float getWidth() { return type.width * getScale(); }
    public float method_17682() { return type.height * getScale(); }
    public float getHeight() { return method_17682(); }
    public float getScale() { return 1.0f; }
    public float getStandingEyeHeight() { return method_17682() * 0.85f; }

    public class_238 method_5829() {
        double hw = getWidth() / 2.0;
        return new class_238(x - hw, y, z - hw, x + hw, y + method_17682(), z + hw);
    }

    public class_243 method_33571() { return new class_243(x, y + getStandingEyeHeight(), z); }

    public class_243 method_5720() { return rotationVector(pitch, yaw); }
    public class_243 method_5828(float tickDelta) { return rotationVector(pitch, yaw); }

    protected static class_243 rotationVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_2350 method_5735() { return class_2350.method_10139(class_3532.method_15357(yaw / 90.0 + 0.5) & 3); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // ---- state ----

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return world.method_48963(); }
    public boolean isRemoved() { return removed; }
    public void method_31472() { removed = true; }
    public boolean method_5805() { return !removed; }
    public boolean method_5753() { return type.fireImmune; }
    /** No invisibility effect exists in the stand-in. */
    public boolean method_5767() { return false; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean v) { sneaking = v; }
    public boolean method_5624() { return sprinting; }
    public void setSprinting(boolean v) { sprinting = v; }
    public int getFireTicks() { return fireTicks; }
    public boolean isOnFire() { return fireTicks > 0 && !method_5753(); }
    public void method_20803(int ticks) { fireTicks = ticks; }
    public void setOnFireFor(float seconds) { fireTicks = Math.max(fireTicks, class_3532.method_15357(seconds * 20)); }

    public boolean method_5722(class_1297 other) { return false; }

    /** Plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** Lightning: fire, then 5 lightning damage (as the game's default). */
    public void method_5800(class_3218 world, class_1538 lightning) {
        fireTicks = fireTicks <= 0 ? 160 : fireTicks + 1;
        method_5643(method_48923().method_48809(), 5.0f);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // The category follows the entity's class; unlike the game, a silent entity is not
        // skipped, as this stub has no silent flag.
        world.playSound(null, x, y, z, sound, this instanceof class_1657 ? class_3419.field_15248 : this instanceof class_1569 ? class_3419.field_15251 : class_3419.field_15254, volume, pitch);
    }

    public void method_5837(class_3222 player) {}
    public void method_5742(class_3222 player) {}

    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void method_5880(boolean visible) { customNameVisible = visible; }
    public class_2561 method_5476() { return customName != null ? customName : getTypeName(); }
    public class_2561 getTypeName() {
        return class_2561.method_43471("entity." + class_7923.field_41177.getId(type).toString().replace(':', '.'));
    }

    // ---- NBT ----

    /** Saves the entity: type id, position, motion, rotation, fire, UUID, name, then the custom data. */
    public class_2487 saveNbt() {
        class_2487 nbt = new class_2487();
        nbt.putString("id", class_7923.field_41177.getId(type).toString());
        // Pos and Motion are x, y, z compounds and the UUID a string, where the game writes double
        // lists and an int array; a custom name keeps only its plain string.
        nbt.put("Pos", vec(x, y, z));
        nbt.put("Motion", vec(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.putFloat("Yaw", yaw);
        nbt.putFloat("Pitch", pitch);
        nbt.putInt("Fire", fireTicks);
        nbt.putFloat("FallDistance", field_6017);
        nbt.putString("UUID", uuid.toString());
        if (customName != null) nbt.putString("CustomName", customName.getString());
        nbt.method_10556("CustomNameVisible", customNameVisible);
        method_5652(nbt);
        return nbt;
    }

    public void loadNbt(class_2487 nbt) {
        class_2487 p = nbt.getCompound("Pos"), m = nbt.getCompound("Motion");
        setPosition(p.getDouble("x"), p.getDouble("y"), p.getDouble("z"));
        velocity = new class_243(m.getDouble("x"), m.getDouble("y"), m.getDouble("z"));
        yaw = nbt.getFloat("Yaw");
        pitch = nbt.getFloat("Pitch");
        fireTicks = nbt.getInt("Fire");
        field_6017 = nbt.getFloat("FallDistance");
        if (nbt.contains("UUID")) uuid = UUID.fromString(nbt.getString("UUID"));
        if (nbt.contains("CustomName")) customName = class_2561.method_43470(nbt.getString("CustomName"));
        customNameVisible = nbt.method_10577("CustomNameVisible");
        method_5749(nbt);
    }

    private static class_2487 vec(double x, double y, double z) {
        class_2487 c = new class_2487();
        c.putDouble("x", x);
        c.putDouble("y", y);
        c.putDouble("z", z);
        return c;
    }

    @Override public String toString() {
        return "#" + id + " " + class_7923.field_41177.getId(type) + String.format(" (%.2f, %.2f, %.2f)", x, y, z);
    }
}
