// Stand-in for Minecraft 1.21.1's net.minecraft.component.type.AttributeModifiersComponent (intermediary class_9285): the bonuses an item gives while held (tools) or worn (armor).
package net.minecraft;

public final class class_9285 {
    public static final class_9285 EMPTY = new class_9285(0, 0, 0, 0, 0);

    /** Added to the generic attack damage / attack speed while in the main hand. */
    public final double attackDamage, attackSpeed;
    /** Added to armor / armor toughness / knockback resistance while worn in the armor's slot. */
    public final double armor, toughness, knockbackResistance;

    public class_9285(double attackDamage, double attackSpeed, double armor, double toughness, double knockbackResistance) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.armor = armor;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    public static class_9285 ofWeapon(double attackDamage, double attackSpeed) { return new class_9285(attackDamage, attackSpeed, 0, 0, 0); }

    @Override public String toString() {
        return "AttributeModifiers{attackDamage=" + attackDamage + ", attackSpeed=" + attackSpeed + ", armor=" + armor
            + ", toughness=" + toughness + ", knockbackResistance=" + knockbackResistance + "}";
    }
}
