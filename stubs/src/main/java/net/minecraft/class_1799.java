// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemStack (intermediary class_1799): item, count and data components (the item's defaults plus this stack's own values).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> changes = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return isEmpty(); }

    public boolean isEmpty() { return item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return isEmpty() ? class_1802.field_8162 : item; }

    public int getCount() { return isEmpty() ? 0 : count; }
    public int method_7947() { return getCount(); }
    public void setCount(int count) { this.count = count; }
    public void increment(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }

    public class_1799 copy() {
        if (isEmpty()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }

    /** Takes up to amount off this stack and returns them as a new stack. */
    public class_1799 split(int amount) {
        int n = Math.min(amount, getCount());
        class_1799 part = copy();
        part.count = n;
        method_7934(n);
        return part;
    }

    // --- components -------------------------------------------------------

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<? extends T> type) {
        if (changes.containsKey(type)) return (T) changes.get(type);
        return item == null ? null : (T) item.getComponents().get(type);
    }

    public <T> T method_57824(class_9331<? extends T> type) { return get(type); }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean contains(class_9331<?> type) { return get(type) != null; }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (isEmpty()) return null;
        T old = (T) get(type);
        changes.put(type, value);
        return old;
    }

    public int getMaxCount() { return method_57825(class_9334.MAX_STACK_SIZE, 64); }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) return false;
        for (class_9331<?> type : a.changes.keySet()) if (!Objects.equals(a.get(type), b.get(type))) return false;
        for (class_9331<?> type : b.changes.keySet()) if (!Objects.equals(a.get(type), b.get(type))) return false;
        return true;
    }

    // --- durability -------------------------------------------------------

    public int getDamage() { return method_57825(class_9334.DAMAGE, 0); }
    /**
     * Clamps only at 0; Minecraft's setDamage also caps at the max damage.
     */
    public void setDamage(int damage) { method_57379(class_9334.DAMAGE, Math.max(0, damage)); }
    public int getMaxDamage() { return method_57825(class_9334.MAX_DAMAGE, 0); }
    /**
     * The unbreakable component is not checked here, unlike Minecraft, where it makes a stack
     * undamageable.
     */
    public boolean isDamageable() { return !isEmpty() && getMaxDamage() > 0; }

    /** Wears the stack by amount (server side, not for creative players); at max damage it breaks (count -1). */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!isDamageable() || amount <= 0) return;
        if (entity != null && entity.method_37908().method_8608()) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        // Enchantments such as Unbreaking do not reduce the amount here, unlike Minecraft, and no
        // break notice goes to the holder when the stack breaks.
        int damage = getDamage() + amount;
        setDamage(damage);
        if (damage >= getMaxDamage()) {
            method_7934(1);
            setDamage(0);
        }
    }

    // --- behaviour --------------------------------------------------------

    public class_9285 getAttributeModifiers() { return method_57825(class_9334.ATTRIBUTE_MODIFIERS, class_9285.EMPTY); }

    /** Bonus attack damage this stack gives in the main hand (base + tier for tools). */
    public double getAttackDamage() { return getAttributeModifiers().attackDamage; }

    public class_2561 getName() { return method_7909().method_7864(this); }

    public class_1271<class_1799> use(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1269 useOnBlock(class_1838 context) { return method_7909().method_7884(context); }

    /** The item's postHit, then its durability cost when postHit says so. */
    public boolean postHit(class_1309 target, class_1309 attacker) {
        class_1792 it = method_7909();
        boolean hit = it.method_7873(this, target, attacker);
        if (hit) it.postDamageEntity(this, target, attacker);
        return hit;
    }

    @Override public String toString() { return getCount() + " " + method_7909(); }
}
