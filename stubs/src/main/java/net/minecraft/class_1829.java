// Stand-in for Minecraft 1.21.1's net.minecraft.item.SwordItem (intermediary class_1829).
package net.minecraft;

public class class_1829 extends class_1831 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }

    /** Main-hand bonus: attack damage base + tier damage, attack speed as given. */
    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return class_9285.ofWeapon(baseAttackDamage + material.method_8028(), attackSpeed);
    }

    @Override public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; }

    @Override public void postDamageEntity(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
    }
}
