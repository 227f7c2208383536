// Stand-in for Minecraft 1.21.1's net.minecraft.item.ArmorItem (intermediary class_1738): armor of a material for one slot; use equips it.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_57348(new class_9285(0, 0, material.comp_349().getProtection(type),
            material.comp_349().toughness(), material.comp_349().knockbackResistance())));
        this.material = material;
        this.type = type;
    }

    public class_6880<class_1741> method_7686() { return material; }
    public class_1304 method_7685() { return type.getEquipmentSlot(); }

    /** Puts the held piece on and hands back what was worn there (the result value goes into the hand). */
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1304 slot = method_7685();
        class_1799 worn = user.method_6118(slot);
        // Curse of binding is not checked; in Minecraft a binding-cursed worn piece blocks the
        // swap outside creative.
        if (!worn.isEmpty() && class_1799.areItemsAndComponentsEqual(held, worn)) return class_1271.method_22431(held);
        class_1799 back = worn.isEmpty() ? held : worn.copy();
        class_1799 put = held.copy();
        if (!user.method_7337()) held.setCount(0);
        user.method_5673(slot, put);
        return class_1271.method_29237(back, world.method_8608());
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11), field_41935(class_1304.field_6174, 16),
        field_41936(class_1304.field_6172, 15), field_41937(class_1304.field_6166, 13),
        field_48838(class_1304.field_48824, 16);

        private final class_1304 slot;
        private final int baseMaxDamage;

        class_8051(class_1304 slot, int baseMaxDamage) {
            this.slot = slot;
            this.baseMaxDamage = baseMaxDamage;
        }

        public int method_56690(int multiplier) { return baseMaxDamage * multiplier; }
        public class_1304 getEquipmentSlot() { return slot; }
    }
}
