// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EquipmentSlot (intermediary class_1304).
package net.minecraft;

public enum class_1304 {
    field_6173("mainhand", false), field_6171("offhand", false), field_6166("feet", true),
    field_6172("legs", true), field_6174("chest", true), field_6169("head", true), field_48824("body", false);

    public final String slotName;
    public final boolean armor;
    class_1304(String name, boolean armor) { this.slotName = name; this.armor = armor; }
}
