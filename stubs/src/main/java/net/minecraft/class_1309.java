// Stand-in for Minecraft 1.21.1's net.minecraft.entity.LivingEntity (intermediary class_1309).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    public int deathTime, hurtTime, timeUntilRegen;
    private float lastDamageTaken;
    private class_1309 attacker;
    private int lastAttackedTime;
    public float field_6241, field_6283;
    protected class_1799 activeItem = class_1799.field_8037;
    protected int itemUseTimeLeft;
    private class_1268 activeHand;
    public boolean handSwinging;
    public int handSwingTicks;
    /** This tick's movement input (world-space acceleration) from navigation. */
    protected double inputX, inputY, inputZ;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULT_ATTRIBUTES.get(type);
        if (defaults == null) throw new IllegalStateException("No default attributes registered for " + type);
        defaults.baseValues.forEach((a, v) -> attributes.put(a, new class_1324(a, v, this::onAttributesChanged)));
        health = method_6063();
    }

    /** LivingEntity.createLivingAttributes: the attributes every living entity has. */
    public static class_5132.class_5133 createLivingAttributes() {
        return class_5132.builder().add(class_5134.field_23716).add(class_5134.field_23718).add(class_5134.field_23719)
            .add(class_5134.field_23724).add(class_5134.field_23725).add(class_5134.field_47760);
    }

    // ---- attributes ----

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 inst = attributes.get(attribute);
        return inst != null ? inst.getValue() : attribute.comp_349().fallback;
    }

    private void onAttributesChanged() { if (health > method_6063()) health = method_6063(); }

    @Override public float getScale() { return (float) getAttributeValue(class_5134.field_47760); }

    /** Movement speed attribute with the speed and slowness effects. */
    public double getMovementSpeed() {
        double s = getAttributeValue(class_5134.field_23719);
        class_1293 speed = effects.get(class_1294.field_5904), slow = effects.get(class_1294.field_5909);
        if (speed != null) s *= 1 + 0.2 * (speed.getAmplifier() + 1);
        if (slow != null) s *= Math.max(0, 1 - 0.15 * (slow.getAmplifier() + 1));
        return s;
    }

    /** Attack damage: the attribute, the main-hand item's bonus, strength and weakness. */
    public float getAttackDamage() {
        double d = getAttributeValue(class_5134.field_23721) + method_6047().getAttackDamage();
        class_1293 strength = effects.get(class_1294.field_5910), weakness = effects.get(class_1294.field_5911);
        if (strength != null) d += 3 * (strength.getAmplifier() + 1);
        if (weakness != null) d -= 4 * (weakness.getAmplifier() + 1);
        return (float) Math.max(0, d);
    }

    /** The armor attribute plus the armor worn. */
    public int method_6096() {
        double armor = getAttributeValue(class_5134.field_23724);
        // Worn armor is added after the attribute clamp, so armor can pass the game's cap of 30
        // here.
        for (class_1304 slot : class_1304.values()) if (slot.armor) armor += method_6118(slot).getAttributeModifiers().armor;
        return class_3532.method_15357(armor);
    }

    public double getArmorToughness() {
        double t = getAttributeValue(class_5134.field_23725);
        // Likewise toughness can pass the game's cap of 20.
        for (class_1304 slot : class_1304.values()) if (slot.armor) t += method_6118(slot).getAttributeModifiers().toughness;
        return t;
    }

    // ---- health and damage ----

    public float method_6032() { return health; }
    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }
    public void method_6033(float h) { health = Math.max(0, Math.min(method_6063(), h)); }
    public boolean isDead() { return health <= 0; }
    @Override public boolean method_5805() { return !isRemoved() && health > 0; }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    /** Whether this entity ignores the damage source (creative players do). */
    protected boolean isInvulnerableTo(class_1282 source) { return false; }

    /**
     * The game's damage path: Fabric ALLOW_DAMAGE, the hurt cooldown (a hit within 10 ticks of the last only
     * deals what exceeds it), armor via method_6132, resistance, health, attacker and knockback, then death
     * with onDeath or Fabric AFTER_DAMAGE.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isInvulnerableTo(source) || world.method_8608() || isDead() || isRemoved()) return false;
        if (source.getType().fire() && method_5753()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (amount < 0) amount = 0;
        float base = amount;
        boolean fresh = true;
        if (timeUntilRegen > 10) {
            if (amount <= lastDamageTaken) return false;
            base = amount - lastDamageTaken;
            fresh = false;
        } else {
            timeUntilRegen = 20;
            hurtTime = 10;
        }
        lastDamageTaken = amount;
        // No shield blocking, absorption or armor wear happens here, unlike the game.
        float taken = modifyAppliedDamage(source, method_6132(source, base));
        health = Math.max(0, health - taken);
        class_1297 by = source.method_5529();
        if (by instanceof class_1309 living && by != this) method_6015(living);
        class_1297 direct = source.getSource();
        if (fresh && direct != null) {
            double dx = direct.method_23317() - method_23317(), dz = direct.method_23321() - method_23321();
            method_6005(0.4, dx, dz);
        }
        if (isDead()) method_6078(source);
        else ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, taken, false);
        return true;
    }

    /** Armor: damage * (1 - clamp(armor - damage / (2 + toughness / 4), armor / 5, 20) / 25), unless the type bypasses armor. */
    protected float method_6132(class_1282 source, float amount) {
        if (source.getType().bypassesArmor()) return amount;
        float armor = method_6096();
        float f = 2.0f + (float) getArmorToughness() / 4.0f;
        // The game also lets enchantments such as breach lower armor's effect; this stub does not.
        float g = Math.max(armor * 0.2f, Math.min(20.0f, armor - amount / f));
        return amount * (1.0f - g / 25.0f);
    }

    /** Resistance: 20 % less damage per level. */
    protected float modifyAppliedDamage(class_1282 source, float amount) {
        class_1293 res = effects.get(class_1294.field_5907);
        if (res == null) return amount;
        // Protection enchantments are not applied here, unlike the game.
        return Math.max(0, amount * (25 - (res.getAmplifier() + 1) * 5) / 25.0f);
    }

    /** Death: marks dead, drops, then Fabric AFTER_DEATH; mobs are removed 20 ticks later. */
    public void method_6078(class_1282 source) {
        if (isRemoved() || dead) return;
        dead = true;
        health = 0;
        dropLoot(source);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    protected void dropLoot(class_1282 source) {}

    public class_1309 method_6065() { return attacker; }
    public void method_6015(class_1309 attacker) { this.attacker = attacker; this.lastAttackedTime = field_6012; }
    public int getLastAttackedTime() { return lastAttackedTime; }

    public void method_6005(double strength, double x, double z) {
        double resistance = getAttributeValue(class_5134.field_23718);
        for (class_1304 slot : class_1304.values()) if (slot.armor) resistance += method_6118(slot).getAttributeModifiers().knockbackResistance;
        strength *= 1.0 - Math.min(1.0, resistance);
        if (strength <= 0) return;
        while (x * x + z * z < 1.0E-5) {
            x = (field_5974.method_43058() - field_5974.method_43058()) * 0.01;
            z = (field_5974.method_43058() - field_5974.method_43058()) * 0.01;
        }
        field_6037 = true;
        class_243 v = method_18798();
        class_243 d = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2 - d.field_1352, onGround ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 - d.field_1350);
    }

    @Override
    protected void onLanding(float fallDistance) {
        if (effects.containsKey(class_1294.field_5906)) return;
        int dmg = (int) Math.ceil(fallDistance - 3.0f);
        // The safe distance is fixed at 3 here; the game reads its safe-fall-distance attribute,
        // which jump boost raises, and its fall-damage multiplier. A 5.5-block fall deals
        // ceil(2.5) = 3.
        if (dmg > 0) method_5643(method_48923().fall(), dmg);
    }

    public boolean method_6121(class_1297 target) { return false; }

    public boolean method_5973(class_1299<?> type) { return true; }

    /** LivingEntity.canTarget(LivingEntity): no players in peaceful, nothing that cannot take damage. */
    public boolean canTarget(class_1309 target) {
        if (target instanceof class_1657 && world.method_8407() == class_1267.field_5801) return false;
        return !(target instanceof class_1657 p && p.method_7337());
    }

    /** Line of sight between the eyes through the block map (128 blocks at most). */
    public boolean method_6057(class_1297 other) {
        if (other.world != world) return false;
        class_243 from = method_33571(), to = other.method_33571();
        if (from.method_1025(to) > 128 * 128) return false;
        class_239 hit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() != class_239.class_240.field_1332;
    }

    /**
     * LivingEntity.teleport: drops to the first block below that has a collision box, and stays there only when the
     * body fits (no block collisions); then the navigation stops. False (and no move) when no such spot is found.
     */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        double ox = method_23317(), oy = method_23318(), oz = method_23321();
        class_2338 pos = class_2338.method_49637(x, y, z);
        boolean ground = false;
        while (!ground && pos.method_10264() > world.method_31607()) {
            class_2338 down = pos.method_10074();
            if (!world.method_8320(down).getCollisionShape(world, down).boxes.isEmpty()) ground = true;
            else { y--; pos = down; }
        }
        if (ground) {
            setPosition(x, y, z);
            // Only block collisions are checked; the game also rejects spots holding fluid or
            // other colliding entities, and the particle flag is ignored here.
            if (world.blockCollisions(method_5829().expand(-1.0E-4, -1.0E-4, -1.0E-4)).isEmpty()) {
                if (this instanceof class_1308 mob) mob.method_5942().method_6340();
                return true;
            }
        }
        setPosition(ox, oy, oz);
        return false;
    }

    public void method_6104(class_1268 hand) { handSwinging = true; handSwingTicks = 0; }

    /**
     * Swings last a fixed 6 ticks here; in the game haste shortens them and mining fatigue
     * lengthens them.
     */
    public float getHandSwingProgress(float tickDelta) { return handSwinging ? Math.min(1f, (handSwingTicks + tickDelta) / 6f) : 0f; }

    @Override public float getStandingEyeHeight() { return method_17682() * 0.85f; }

    // ---- equipment ----

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(slotOf(hand)); }
    public void setStackInHand(class_1268 hand, class_1799 stack) { method_5673(slotOf(hand), stack); }
    protected static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }

    // ---- status effects ----

    public boolean method_6049(class_1293 effect) { return true; }

    public boolean method_6092(class_1293 effect) {
        if (!method_6049(effect)) return false;
        class_1293 old = effects.get(effect.method_5579());
        if (old == null) { effects.put(effect.method_5579(), new class_1293(effect)); return true; }
        return old.upgrade(effect);
    }

    public Collection<class_1293> getStatusEffects() { return Collections.unmodifiableCollection(effects.values()); }

    protected void tickStatusEffects() {
        for (class_1293 e : new ArrayList<>(effects.values())) {
            if (!e.update(this) && effects.get(e.method_5579()) == e) effects.remove(e.method_5579());
        }
    }

    // ---- item use ----

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        activeItem = stack;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
        activeHand = hand;
    }

    public boolean isUsingItem() { return !activeItem.isEmpty(); }
    public class_1799 getActiveItem() { return activeItem; }
    public int getItemUseTimeLeft() { return itemUseTimeLeft; }
    public class_1268 method_6058() { return activeHand != null ? activeHand : class_1268.field_5808; }

    public void method_6021() {
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
        activeHand = null;
    }

    /** Releasing the use key: the item's onStoppedUsing with the ticks left, then the use ends. */
    public void stopUsing() {
        if (!activeItem.isEmpty()) activeItem.method_7909().method_7840(activeItem, world, this, itemUseTimeLeft);
        method_6021();
    }

    /** Each tick while using: usageTick with the ticks left, and finishUsing when they run out. */
    protected void tickActiveItem() {
        if (activeItem.isEmpty()) return;
        class_1799 inHand = method_5998(method_6058());
        if (inHand.method_7909() != activeItem.method_7909()) { method_6021(); return; }
        activeItem = inHand;
        activeItem.method_7909().method_7852(world, this, activeItem, itemUseTimeLeft);
        if (activeItem.isEmpty() || activeItem.method_7909() != method_5998(method_6058()).method_7909()) return;
        // Every item finishes when its time runs out here; the game skips finishUsing for items
        // used on release.
        if (--itemUseTimeLeft == 0 && !world.method_8608()) {
            class_1268 hand = method_6058();
            class_1799 result = activeItem.method_7909().method_7861(activeItem, world, this);
            if (result != activeItem) setStackInHand(hand, result);
            method_6021();
        }
    }

    // ---- tick ----

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        if (timeUntilRegen > 0) timeUntilRegen--;
        if (handSwinging && ++handSwingTicks >= 6) { handSwinging = false; handSwingTicks = 0; }
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        tickStatusEffects();
        if (isDead()) {
            if (++deathTime >= 20 && !(this instanceof class_1657)) method_31472();
            return;
        }
        tickActiveItem();
        method_6007();
        if (health > method_6063()) health = method_6063();
    }

    /** AI (mobs), then the movement input and the move with gravity and friction (status effects ticked before, in tick). */
    public void method_6007() {
        inputX = inputY = inputZ = 0;
        tickAi();
        method_18799(method_18798().method_1031(inputX, inputY, inputZ));
        travel();
    }

    protected void tickAi() {}

    protected boolean hasGravity() { return !noGravity; }

    protected void travel() {
        boolean slowFalling = effects.containsKey(class_1294.field_5906);
        if (slowFalling) field_6017 = 0;
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        if (!hasGravity()) {
            method_18799(v.method_1021(0.91));
            return;
        }
        double g = slowFalling && v.field_1351 <= 0 ? 0.01 : 0.08;
        // Ground friction assumes slipperiness 0.6 (0.6 * 0.91 = 0.546) and gravity is fixed at
        // 0.08; the game reads the block below and its gravity attribute, and moves differently in
        // fluids.
        double f = onGround ? 0.546 : 0.91;
        method_18800(v.field_1352 * f, (v.field_1351 - g) * 0.98, v.field_1350 * f);
    }

    // ---- NBT ----

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.putFloat("Health", health);
        nbt.putInt("DeathTime", deathTime);
        class_2487 attrs = new class_2487();
        attributes.values().forEach(a -> attrs.putDouble(a.attribute.comp_349().id, a.getBaseValue()));
        nbt.put("Attributes", attrs);
        class_2487 fx = new class_2487();
        for (class_1293 e : effects.values()) {
            class_2487 c = new class_2487();
            c.putInt("Amplifier", e.getAmplifier());
            c.putInt("Duration", e.getDuration());
            fx.put(class_7923.field_41174.getId(e.method_5579().comp_349()).toString(), c);
        }
        nbt.put("ActiveEffects", fx);
        class_2487 equip = new class_2487();
        equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) equip.putStack(slot.slotName, stack); });
        nbt.put("Equipment", equip);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        class_2487 attrs = nbt.getCompound("Attributes");
        attributes.values().forEach(a -> { if (attrs.contains(a.attribute.comp_349().id)) a.method_6192(attrs.getDouble(a.attribute.comp_349().id)); });
        class_2487 fx = nbt.getCompound("ActiveEffects");
        for (String id : fx.getKeys()) {
            class_2487 c = fx.getCompound(id);
            class_7923.field_41174.getEntry(class_2960.of(id)).ifPresent(ref ->
                effects.put(ref, new class_1293(ref, c.getInt("Duration"), c.getInt("Amplifier"), false, true, true)));
        }
        class_2487 equip = nbt.getCompound("Equipment");
        for (class_1304 slot : class_1304.values()) if (equip.contains(slot.slotName)) method_5673(slot, equip.getStack(slot.slotName));
        if (nbt.contains("Health")) method_6033(nbt.getFloat("Health"));
        deathTime = nbt.getInt("DeathTime");
    }
}
