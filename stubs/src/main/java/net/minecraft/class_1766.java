// Stand-in for Minecraft 1.21.1's net.minecraft.item.MiningToolItem (intermediary class_1766): axes, pickaxes, shovels and hoes.
package net.minecraft;

public class class_1766 extends class_1831 {
    public class_1766(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }

    /** Main-hand bonus: attack damage base + tier damage, attack speed as given. */
    public static class_9285 method_57346(class_1832 material, float baseAttackDamage, float attackSpeed) {
        return class_9285.ofWeapon(baseAttackDamage + material.method_8028(), attackSpeed);
    }

    @Override public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; }

    @Override public void postDamageEntity(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(2, attacker, class_1304.field_6173);
    }
}
