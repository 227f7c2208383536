// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerEntity (intermediary class_1657).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    protected final class_1661 inventory = new class_1661(this);
    protected final class_1656 abilities = new class_1656();
    protected final class_1796 cooldowns = new class_1796();
    /** Every message sent to this player, as shown (action bar ones prefixed "[action bar] "). */
    public final List<String> messages = new ArrayList<>();
    public String name = "Player";

    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    /** PlayerEntity.createPlayerAttributes. */
    public static class_5132.class_5133 createPlayerAttributes() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
            .add(class_5134.field_23723);
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_7337() { return abilities.field_7477; }
    public void method_7355() {}

    public void method_7353(class_2561 message, boolean overlay) { messages.add((overlay ? "[action bar] " : "") + message.getString()); }

    /**
     * Fixed; Minecraft's eye height drops when crouching, swimming or sleeping.
     */
    @Override public float getStandingEyeHeight() { return 1.62f; }
    /**
     * Ignores the source; Minecraft still lets sources that bypass invulnerability through.
     */
    @Override protected boolean isInvulnerableTo(class_1282 source) { return abilities.invulnerable; }

    /** Damage caused by a living non-player scales with difficulty: none in peaceful, less in easy, half again in hard. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_5529() instanceof class_1309 && !(source.method_5529() instanceof class_1657)) {
            switch (world.method_8407()) {
                case field_5801 -> amount = 0;
                case field_5805 -> amount = Math.min(amount / 2 + 1, amount);
                case field_5807 -> amount = amount * 3 / 2;
                default -> {}
            }
            if (amount == 0) return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public class_2561 method_5476() { return hasCustomName() ? getCustomName() : class_2561.method_43470(name); }

    // ---- equipment lives in the inventory ----

    @Override
    public class_1799 method_6118(class_1304 slot) {
        int i = class_1661.slotIndex(slot);
        return i == -1 ? inventory.getMainHandStack() : inventory.method_5438(i);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        int i = class_1661.slotIndex(slot);
        inventory.method_5447(i == -1 ? inventory.selectedSlot : i, stack);
    }

    /**
     * The player's attack (the launcher calls it after Fabric's AttackEntityCallback passed): attack damage
     * (base 1, the held item's bonus, effects) as a player attack, none when that is 0; on a hit, the held item's postHit.
     */
    public boolean attack(class_1297 target) {
        if (target == this || !target.method_5805()) return false;
        // No attack cooldown, critical hit, sweep or enchantment bonus, unlike Minecraft's attack.
        method_6104(class_1268.field_5808);
        float damage = getAttackDamage();
        if (damage <= 0) return false;
        boolean hit = target.method_5643(method_48923().playerAttack(this), damage);
        if (hit && target instanceof class_1309 living) {
            if (method_5624()) {
                double r = Math.toRadians(method_36454());
                living.method_6005(0.5, Math.sin(r), -Math.cos(r));
                method_18799(method_18798().method_18805(0.6, 1.0, 0.6));
                setSprinting(false);
            }
            class_1799 weapon = method_6047();
            if (!world.method_8608() && !weapon.isEmpty()) {
                weapon.postHit(living, this);
                if (weapon.isEmpty()) method_5673(class_1304.field_6173, class_1799.field_8037);
            }
        }
        return hit;
    }

    /** Drops a stack in front of the player (pickup delay 40) and spawns it on the server; null for an empty stack. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.isEmpty()) return null;
        // retainOwnership is ignored and the throw has no random spread; Minecraft makes the
        // player the thrower when it is true.
        class_1542 item = new class_1542(world, method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        item.pickupDelay = 40;
        double yaw = Math.toRadians(method_36454()), pitch = Math.toRadians(getPitch());
        item.method_18800(-Math.sin(yaw) * Math.cos(pitch) * 0.3, -Math.sin(pitch) * 0.3 + 0.1, Math.cos(yaw) * Math.cos(pitch) * 0.3);
        if (!world.method_8608()) world.method_8649(item);
        return item;
    }

    /** Dying drops the whole inventory. */
    @Override
    public void method_6078(class_1282 source) {
        boolean wasDead = isDead() && deathTime > 0;
        super.method_6078(source);
        // The keepInventory game rule is not checked; Minecraft keeps the inventory on death when
        // it is on.
        if (!wasDead && !world.method_8608()) inventory.dropAll();
    }

    /** Players that may fly take no fall damage. */
    @Override
    protected void onLanding(float fallDistance) {
        if (!abilities.field_7478) super.onLanding(fallDistance);
    }

    @Override protected boolean hasGravity() { return !abilities.field_7479 && super.hasGravity(); }

    @Override
    public void tick() {
        if (abilities.field_7479 && !abilities.field_7478) abilities.field_7479 = false;
        if (abilities.field_7479) field_6017 = 0;
        super.tick();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // This layout differs from Minecraft's, which nests these flags in an "abilities"
        // compound, names creative "instabuild" and saves the inventory as a slot list.
        nbt.put("Inventory", inventory.save());
        nbt.method_10556("creative", abilities.field_7477);
        nbt.method_10556("mayfly", abilities.field_7478);
        nbt.method_10556("flying", abilities.field_7479);
        nbt.method_10556("invulnerable", abilities.invulnerable);
        nbt.putString("Name", name);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.load(nbt.getCompound("Inventory"));
        abilities.field_7477 = nbt.method_10577("creative");
        abilities.field_7478 = nbt.method_10577("mayfly");
        abilities.field_7479 = nbt.method_10577("flying");
        abilities.invulnerable = nbt.method_10577("invulnerable");
        name = nbt.getString("Name");
    }

    @Override public String toString() { return "#" + id + " player " + name + String.format(" (%.2f, %.2f, %.2f)", method_23317(), method_23318(), method_23321()); }
}
