// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundEvents (intermediary class_3417): the sound events the mod plays.
package net.minecraft;

/**
 * Holds only a few of Minecraft's sound events, registered under the same ids; any other vanilla
 * constant is absent here.
 */
public final class class_3417 {
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14956 = of("entity.lightning_bolt.impact");
    public static final class_3414 field_14703 = of("block.beacon.activate");
    public static final class_3414 field_15045 = of("block.beacon.ambient");
    public static final class_3414 field_14891 = of("block.beacon.power_select");
    public static final class_3414 field_14825 = of("block.iron_door.open");
    public static final class_3414 field_14751 = of("block.iron_door.close");
    public static final class_3414 field_14567 = of("entity.guardian.attack");
    public static final class_3414 field_14792 = of("entity.wither.spawn");
    public static final class_3414 field_14819 = of("block.fire.extinguish");
    public static final class_3414 field_14833 = of("entity.iron_golem.attack");
    public static final class_3414 field_14858 = of("entity.evoker.cast_spell");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_15193 = of("entity.evoker.prepare_summon");
    public static final class_3414 field_19167 = of("entity.ravager.roar");
    public static final class_3414 field_19344 = of("entity.iron_golem.damage");
    public static final class_3414 field_20615 = of("item.honey_bottle.drink");
    public static final class_3414 field_38068 = of("entity.warden.heartbeat");
    public static final class_3414 field_14873 = of("entity.snowball.throw");
    public static final class_3414 field_14846 = of("item.hoe.till");
    public static final class_3414 field_14616 = of("item.shovel.flatten");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("entity.generic.explode");
    public static final class_6880.class_6883<class_3414> field_21866 = ref("item.armor.equip_netherite");
    public static final class_6880.class_6883<class_3414> field_23060 = ref("ambient.soul_sand_valley.mood");
    public static final class_6880.class_6883<class_3414> field_49044 = ref("entity.wind_charge.wind_burst");

    private static class_3414 of(String id) {
        class_2960 key = class_2960.of("minecraft:" + id);
        return class_2378.method_10230(class_7923.field_41172, key, class_3414.of(key));
    }

    private static class_6880.class_6883<class_3414> ref(String id) {
        class_2960 key = class_2960.of("minecraft:" + id);
        return class_2378.method_47985(class_7923.field_41172, key, class_3414.of(key));
    }
}
