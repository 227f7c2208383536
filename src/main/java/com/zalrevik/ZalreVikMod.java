/*
 * Registers the mod's content and wires its server-side behaviour. Static fields run in textual
 * order and register a shared tool tier, tools, weapons, blocks with matching block items, an
 * armor material and four armor pieces, a data component, an effect, entity types with spawn eggs,
 * and a creative tab. onInitialize adds default attributes, spawn rules and overworld spawns for
 * four mobs, then registers event handlers: a neighbour chain-break for three tools, per-tick
 * armor effects and other tickers, guide delivery on join and respawn, a god-mode toggle packet,
 * splash damage on attacks, and player damage filtering and retaliation. Handlers compare held and
 * worn items by identity against these static fields, and a thread-local flag keeps the
 * chain-break handler from nesting.
 */
package com.zalrevik;

import com.mojang.serialization.Codec;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2389;
import net.minecraft.class_2398;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3620;
import net.minecraft.class_3730;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_5483;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.class_9135;
import net.minecraft.class_9169;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZalreVikMod implements ModInitializer {

    /**
     * Every registry id below is built with class_2960.method_60655(MOD_ID, name), and the logger
     * takes the same name, so changing this value renames every block, item, entity, effect and
     * component this class registers.
     */
    public static final String MOD_ID = "thunder_axe";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set to true only while chainBreak runs. If breaking a neighbour leads back into the
     * block-break handler on the same thread, that call sees the flag and returns instead of
     * starting another ring of breaks. withInitial(FALSE) means get() never returns null, so the
     * unboxing in the handler cannot throw.
     */
    private static final ThreadLocal<Boolean> CHAIN_GUARD = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /**
     * Duration in ticks of the paralysis applied to mobs that hit a chestplate wearer. At the
     * standard 20 server ticks per second, 60 ticks is three seconds.
     */
    private static final int SHOCK_DURATION_TICKS = 60;

    /**
     * Shared by the axe, pickaxe, shovel, hoe, sword and hammer, both as their tier and as input
     * to the attribute builders (method_57346 / method_57394), so changing one number here changes
     * all six items at once. The repair ingredient is built from class_1802.field_22020.
     */
    public static final class_1832 THUNDER_TIER = new class_1832() {
        public int method_8025() { return 5000; }
        public float method_8027() { return 12.0F; }
        public float method_8028() { return 4.0F; }
        public class_6862<class_2248> method_58419() { return class_3481.field_49925; }
        public int method_8026() { return 25; }
        public class_1856 method_8023() { return class_1856.method_8091(class_1802.field_22020); }
    };

    /**
     * method_10230 returns the instance it stored, so this field is the exact object the
     * block-break handler compares with == against the held item. The same holds for every item
     * field below.
     */
    public static final class_1792 THUNDER_AXE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_axe"),
        new ZalreVikItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1743.method_57346(THUNDER_TIER, 4.0F, -2.4F))));

    public static final class_1792 THUNDER_PICKAXE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_pickaxe"),
        new ThunderPickaxeItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1810.method_57346(THUNDER_TIER, 1.0F, -2.8F))));

    public static final class_1792 THUNDER_SHOVEL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_shovel"),
        new ThunderShovelItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1821.method_57346(THUNDER_TIER, 1.5F, -3.0F))));

    public static final class_1792 THUNDER_HOE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_hoe"),
        new ThunderHoeItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1794.method_57346(THUNDER_TIER, 0.0F, -1.0F))));

    /**
     * Integer component type with Codec.INT for persistence and class_9135.field_48550 for the
     * network. Its position between the hoe and the sword fixes when it is registered during class
     * initialisation, and nothing in this class reads it.
     */
    public static final class_9331<Integer> THUNDER_CHARGE = class_2378.method_10230(class_7923.field_49658,
        class_2960.method_60655(MOD_ID, "thunder_charge"),
        class_9331.<Integer>method_57873().method_57881(Codec.INT)
            .method_57882(class_9135.field_48550).method_57880());

    public static final class_1792 THUNDER_SWORD = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_sword"),
        new ThunderSwordItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1829.method_57394(THUNDER_TIER, 3, -2.4F))));

    public static final class_1792 THUNDER_INGOT = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_ingot"), new class_1792(new class_1792.class_1793()));

    public static final class_1792 THUNDER_CRYSTAL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_crystal"), new class_1792(new class_1792.class_1793()));

    /**
     * method_47985 returns a registry holder (class_6880) rather than the bare effect. That holder
     * is what the AFTER_DAMAGE handler passes to class_1293 when it applies paralysis.
     */
    public static final class_6880<class_1291> PARALYSIS_EFFECT = class_2378.method_47985(
        class_7923.field_41174, class_2960.method_60655(MOD_ID, "paralysis"), new ParalysisEffect());

    /**
     * Each block is registered through registerBlock and then wrapped in a class_1747 under the
     * same name, so block and item share one id. The stairs read
     * THUNDER_INGOT_BLOCK.method_9564(), so this field must stay above them in the file.
     */
    public static final class_2248 THUNDER_INGOT_BLOCK = registerBlock("thunder_ingot_block",
        new class_2248(metalProps()));
    public static final class_1792 THUNDER_INGOT_BLOCK_ITEM = registerBlockItem("thunder_ingot_block", THUNDER_INGOT_BLOCK);

    public static final class_2248 THUNDER_INGOT_STAIRS = registerBlock("thunder_ingot_stairs",
        new class_2510(THUNDER_INGOT_BLOCK.method_9564(), metalProps()));
    public static final class_1792 THUNDER_INGOT_STAIRS_ITEM = registerBlockItem("thunder_ingot_stairs", THUNDER_INGOT_STAIRS);

    public static final class_2248 THUNDER_INGOT_SLAB = registerBlock("thunder_ingot_slab",
        new class_2482(metalProps()));
    public static final class_1792 THUNDER_INGOT_SLAB_ITEM = registerBlockItem("thunder_ingot_slab", THUNDER_INGOT_SLAB);

    /**
     * The light lambda returns a constant 7 whatever the state is. The shadow statue below uses 5
     * and the lift uses 8.
     */
    public static final class_2248 THUNDER_STATUE = registerBlock("thunder_statue",
        new ThunderStatueBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_29292().method_9629(4.0F, 8.0F)
            .method_9631(s -> 7).method_22488().method_9626(class_2498.field_11533)));
    public static final class_1792 THUNDER_STATUE_ITEM = registerBlockItem("thunder_statue", THUNDER_STATUE);

    public static final class_2248 THUNDER_SHADOW_STATUE = registerBlock("thunder_shadow_statue",
        new ThunderShadowStatueBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16014).method_29292().method_9629(4.0F, 8.0F)
            .method_9631(s -> 5).method_22488().method_9626(class_2498.field_11533)));
    public static final class_1792 THUNDER_SHADOW_STATUE_ITEM = registerBlockItem("thunder_shadow_statue", THUNDER_SHADOW_STATUE);

    public static final class_2248 THUNDER_LIFT = registerBlock("thunder_lift", new ThunderLiftBlock(
        class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_29292()
            .method_9629(1.0F, 4.0F).method_9631(s -> 8).method_22488().method_9626(class_2498.field_11533)));
    public static final class_1792 THUNDER_LIFT_ITEM = registerBlockItem("thunder_lift", THUNDER_LIFT);

    public static final class_1792 THUNDER_HAMMER = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_hammer"),
        new ThunderHammerItem(THUNDER_TIER, new class_1792.class_1793()
            .method_57348(class_1829.method_57394(THUNDER_TIER, 7, -3.4F))));

    /**
     * Light depends on the block's OPEN property: a state where OPEN is true gives 12, and any
     * other state gives 4. Boolean.TRUE.equals returns false instead of throwing if the read value
     * were ever null.
     */
    public static final class_2248 THUNDER_FIELD = registerBlock("thunder_field", new ThunderFieldBlock(
        class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_29292()
            .method_9629(4.0F, 8.0F)
            .method_9631(s -> Boolean.TRUE.equals(s.method_11654(ThunderFieldBlock.OPEN)) ? 12 : 4)
            .method_9626(class_2498.field_11533)));
    public static final class_1792 THUNDER_FIELD_ITEM = registerBlockItem("thunder_field", THUNDER_FIELD);

    /**
     * Registered as a block only. No registerBlockItem call is made for it, so it has no item form
     * and no entry in THUNDER_TAB.
     */
    public static final class_2248 THUNDER_FLOOR_SEAL = registerBlock("thunder_floor_seal", new ThunderFloorSealBlock(
        class_4970.class_2251.method_9637().method_31710(class_3620.field_15984)
            .method_9629(-1.0F, 3600000.0F).method_9631(s -> 10).method_42327().method_9626(class_2498.field_11533)));

    /**
     * The glass block and the pane below pass a single value to method_9632 rather than the
     * two-value method_9629 the metal blocks use, and both reuse sound field_11537 instead of
     * field_11533.
     */
    public static final class_2248 THUNDER_GLASS = registerBlock("thunder_glass", new class_2248(
        class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9632(0.5F)
            .method_22488().method_9626(class_2498.field_11537)));
    public static final class_1792 THUNDER_GLASS_ITEM = registerBlockItem("thunder_glass", THUNDER_GLASS);

    public static final class_2248 THUNDER_GLASS_PANE = registerBlock("thunder_glass_pane", new class_2389(
        class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9632(0.5F)
            .method_22488().method_9626(class_2498.field_11537)));
    public static final class_1792 THUNDER_GLASS_PANE_ITEM = registerBlockItem("thunder_glass_pane", THUNDER_GLASS_PANE);

    /**
     * Defense per slot: boots 3, leggings 6, chestplate 8, helmet 3, body 11.
     * Enchantability is 25, toughness 2, knockback resistance 0. The repair ingredient is supplied
     * lazily because THUNDER_INGOT is a sibling static field.
     */
    public static final class_6880<class_1741> THUNDER_ARMOR_MATERIAL = class_2378.method_47985(
        class_7923.field_48976, class_2960.method_60655(MOD_ID, "thunder"),
        new class_1741(
            class_156.method_654(new EnumMap<>(class_1738.class_8051.class), map -> {
                // class_156.method_654 applies this lambda to the new EnumMap and returns the same
                // map, so the material receives exactly these five slot entries.
                map.put(class_1738.class_8051.field_41937, 3);
                map.put(class_1738.class_8051.field_41936, 6);
                map.put(class_1738.class_8051.field_41935, 8);
                map.put(class_1738.class_8051.field_41934, 3);
                map.put(class_1738.class_8051.field_48838, 11);
            }),
            25,
            class_3417.field_21866,
            () -> class_1856.method_8091(THUNDER_INGOT),
            List.of(new class_1741.class_9196(
                class_2960.method_60655(MOD_ID, "thunder"))),
            2.0F, 0.0F));

    /**
     * Each piece passes its own slot enum twice, once to the class_1738 constructor and once to
     * method_56690(37) for its method_7895 value. When copying a piece, change both, or the piece
     * gets one slot's value with another slot's role.
     */
    public static final class_1792 THUNDER_HELMET = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_helmet"),
        new class_1738(THUNDER_ARMOR_MATERIAL, class_1738.class_8051.field_41934,
            new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.method_56690(37))));
    public static final class_1792 THUNDER_CHESTPLATE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_chestplate"),
        new class_1738(THUNDER_ARMOR_MATERIAL, class_1738.class_8051.field_41935,
            new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.method_56690(37))));
    public static final class_1792 THUNDER_LEGGINGS = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_leggings"),
        new class_1738(THUNDER_ARMOR_MATERIAL, class_1738.class_8051.field_41936,
            new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.method_56690(37))));
    public static final class_1792 THUNDER_BOOTS = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_boots"),
        new class_1738(THUNDER_ARMOR_MATERIAL, class_1738.class_8051.field_41937,
            new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.method_56690(37))));

    /**
     * The staff, cannon, balloon and drum set method_7895 with their own counts (350, 280, 80,
     * 64), while the bottles, brew, scrolls, keys and souls use method_7889 with the limits shown.
     */
    public static final class_1792 THUNDER_STAFF = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_staff"),
        new ThunderStaffItem(new class_1792.class_1793().method_7895(350)));

    public static final class_1792 THUNDER_CANNON = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_cannon"),
        new ThunderCannonItem(new class_1792.class_1793().method_7895(280)
            .method_7894(class_1814.field_8903)));

    public static final class_1792 STORM_BALLOON = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "storm_balloon"), new StormBalloonItem(new class_1792.class_1793().method_7895(80)));

    public static final class_1792 CHARGED_BOTTLE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "charged_bottle"), new ChargedBottleItem(new class_1792.class_1793().method_7889(16)));

    public static final class_1792 STORM_BREW = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "storm_brew"), new StormBrewItem(new class_1792.class_1793().method_7889(4)));

    /**
     * The guide's default class_9334.field_49606 component comes from ThunderGuideContent.create()
     * when the item is registered. giveGuideIfMissing also writes a fresh copy onto each stack it
     * creates.
     */
    public static final class_1792 THUNDER_GUIDE = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_guide"),
        new ThunderGuideItem(new class_1792.class_1793().method_7889(1)
            .method_7894(class_1814.field_8907)
            .method_57349(class_9334.field_49606, ThunderGuideContent.create())));

    public static final class_1792 THUNDER_SHRINE_SCROLL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_shrine_scroll"),
        new ThunderShrineScrollItem(new class_1792.class_1793().method_7889(8)
            .method_7894(class_1814.field_8903)));

    public static final class_1792 THUNDER_TEMPLE_SCROLL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_temple_scroll"),
        new ThunderTempleScrollItem(new class_1792.class_1793().method_7889(4)
            .method_7894(class_1814.field_8904)));

    public static final class_1792 THUNDER_KEY = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_key"),
        new class_1792(new class_1792.class_1793().method_7889(8).method_7894(class_1814.field_8904)));

    public static final class_1792 THUNDER_SHADOW_KEY = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_shadow_key"),
        new class_1792(new class_1792.class_1793().method_7889(8).method_7894(class_1814.field_8904)));

    public static final class_1792 THUNDER_SHADOW_SOUL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_shadow_soul"), new class_1792(new class_1792.class_1793()
            .method_7889(16).method_7894(class_1814.field_8904).method_24359()));

    public static final class_1792 THUNDER_GOD_SOUL = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_god_soul"), new class_1792(new class_1792.class_1793()
            .method_7889(16).method_7894(class_1814.field_8904).method_24359()));

    public static final class_1792 THUNDER_DRUM = class_2378.method_10230(class_7923.field_41178,
        class_2960.method_60655(MOD_ID, "thunder_drum"),
        new ThunderDrumItem(new class_1792.class_1793().method_7889(1).method_7895(64)
            .method_7894(class_1814.field_8904).method_24359()));

    /**
     * Projectile-style type in category class_1311.field_17715 with a 0.25 by 0.25 box.
     * method_5905 builds the type from the same "charged_bottle" string used for its id.
     */
    public static final class_1299<ChargedBottleEntity> CHARGED_BOTTLE_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "charged_bottle"),
            class_1299.class_1300.<ChargedBottleEntity>method_5903(ChargedBottleEntity::new, class_1311.field_17715)
                .method_17687(0.25F, 0.25F).method_27299(4)
                .method_27300(10).method_5905("charged_bottle"));

    /**
     * All six mob types use category class_1311.field_6302, the same category the biome additions
     * in onInitialize pass to addSpawn. The two boss types add method_19947 and receive no spawn
     * restriction or biome entry in this class.
     */
    public static final class_1299<ThunderGuardianEntity> THUNDER_GUARDIAN_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_guardian"),
            class_1299.class_1300.method_5903(ThunderGuardianEntity::new, class_1311.field_6302)
                .method_17687(0.6F, 1.95F).method_27299(8).method_5905("thunder_guardian"));

    public static final class_1299<ThunderWraithEntity> THUNDER_WRAITH_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_wraith"),
            class_1299.class_1300.method_5903(ThunderWraithEntity::new, class_1311.field_6302)
                .method_17687(0.4F, 0.8F).method_27299(8).method_5905("thunder_wraith"));

    public static final class_1299<ThunderHeavyInfantryEntity> THUNDER_HEAVY_INFANTRY_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_heavy_infantry"),
            class_1299.class_1300.method_5903(ThunderHeavyInfantryEntity::new, class_1311.field_6302)
                .method_17687(1.4F, 2.7F).method_27299(10).method_5905("thunder_heavy_infantry"));

    public static final class_1299<ThunderSkeletonEntity> THUNDER_SKELETON_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_skeleton"),
            class_1299.class_1300.method_5903(ThunderSkeletonEntity::new, class_1311.field_6302)
                .method_17687(0.6F, 1.99F).method_27299(8).method_5905("thunder_skeleton"));

    public static final class_1299<ThunderShadowBossEntity> THUNDER_SHADOW_BOSS_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_shadow_boss"),
            class_1299.class_1300.method_5903(ThunderShadowBossEntity::new, class_1311.field_6302)
                .method_17687(0.9F, 3.4F).method_27299(12)
                .method_19947().method_5905("thunder_shadow_boss"));

    public static final class_1299<ThunderGodBossEntity> THUNDER_GOD_BOSS_ENTITY_TYPE =
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "thunder_god_boss"),
            class_1299.class_1300.method_5903(ThunderGodBossEntity::new, class_1311.field_6302)
                .method_17687(1.0F, 3.8F).method_27299(14)
                .method_19947().method_5905("thunder_god_boss"));

    /**
     * Each egg takes two RGB colours in the order back, fore, passed straight to the class_1826
     * constructor by registerSpawnEgg.
     */
    public static final class_1792 THUNDER_GUARDIAN_SPAWN_EGG = registerSpawnEgg("thunder_guardian_spawn_egg", THUNDER_GUARDIAN_ENTITY_TYPE, 0x4A4A4A, 0x3B7DD8);
    public static final class_1792 THUNDER_WRAITH_SPAWN_EGG = registerSpawnEgg("thunder_wraith_spawn_egg", THUNDER_WRAITH_ENTITY_TYPE, 0x1B2A4E, 0x7EE8FA);
    public static final class_1792 THUNDER_HEAVY_INFANTRY_SPAWN_EGG = registerSpawnEgg("thunder_heavy_infantry_spawn_egg", THUNDER_HEAVY_INFANTRY_ENTITY_TYPE, 0x3C4660, 0xC8DCFF);
    public static final class_1792 THUNDER_SKELETON_SPAWN_EGG = registerSpawnEgg("thunder_skeleton_spawn_egg", THUNDER_SKELETON_ENTITY_TYPE, 0xC1C1C1, 0x3B7DD8);
    public static final class_1792 THUNDER_SHADOW_BOSS_SPAWN_EGG = registerSpawnEgg("thunder_shadow_boss_spawn_egg", THUNDER_SHADOW_BOSS_ENTITY_TYPE, 0x141022, 0xFFD93D);
    public static final class_1792 THUNDER_GOD_BOSS_SPAWN_EGG = registerSpawnEgg("thunder_god_boss_spawn_egg", THUNDER_GOD_BOSS_ENTITY_TYPE, 0xFFE066, 0xFFFFFF);

    /**
     * A key in registry field_44688, so the tab below can be registered by key through
     * method_39197 rather than by a bare identifier.
     */
    public static final class_5321<class_1761> THUNDER_TAB_KEY = class_5321.method_29179(class_7924.field_44688,
        class_2960.method_60655(MOD_ID, "thunder_tab"));

    /**
     * The icon supplier builds a new THUNDER_AXE stack on each call. The entries lambda runs
     * whenever the tab's contents are built, and its method_45421 calls fix the order in which
     * items appear.
     */
    public static final class_1761 THUNDER_TAB = class_2378.method_39197(class_7923.field_44687,
        THUNDER_TAB_KEY, FabricItemGroup.builder()
            .method_47320(() -> new class_1799(THUNDER_AXE))
            .method_47321(class_2561.method_43471("itemGroup.thunder_axe.thunder_tab"))
            .method_47317((context, entries) -> {
                entries.method_45421(THUNDER_SWORD);
                entries.method_45421(THUNDER_AXE);
                entries.method_45421(THUNDER_HAMMER);
                entries.method_45421(THUNDER_STAFF);
                entries.method_45421(THUNDER_CANNON);
                entries.method_45421(THUNDER_PICKAXE);
                entries.method_45421(THUNDER_SHOVEL);
                entries.method_45421(THUNDER_HOE);
                entries.method_45421(THUNDER_HELMET);
                entries.method_45421(THUNDER_CHESTPLATE);
                entries.method_45421(THUNDER_LEGGINGS);
                entries.method_45421(THUNDER_BOOTS);
                entries.method_45421(STORM_BALLOON);
                entries.method_45421(CHARGED_BOTTLE);
                entries.method_45421(STORM_BREW);
                entries.method_45421(THUNDER_GUIDE);
                entries.method_45421(THUNDER_SHRINE_SCROLL);
                entries.method_45421(THUNDER_TEMPLE_SCROLL);
                entries.method_45421(THUNDER_KEY);
                entries.method_45421(THUNDER_SHADOW_KEY);
                entries.method_45421(THUNDER_INGOT);
                entries.method_45421(THUNDER_CRYSTAL);
                entries.method_45421(THUNDER_SHADOW_SOUL);
                entries.method_45421(THUNDER_GOD_SOUL);
                entries.method_45421(THUNDER_DRUM);
                entries.method_45421(THUNDER_INGOT_BLOCK_ITEM);
                entries.method_45421(THUNDER_INGOT_STAIRS_ITEM);
                entries.method_45421(THUNDER_INGOT_SLAB_ITEM);
                entries.method_45421(THUNDER_GLASS_ITEM);
                entries.method_45421(THUNDER_GLASS_PANE_ITEM);
                entries.method_45421(THUNDER_FIELD_ITEM);
                entries.method_45421(THUNDER_LIFT_ITEM);
                entries.method_45421(THUNDER_STATUE_ITEM);
                entries.method_45421(THUNDER_SHADOW_STATUE_ITEM);
                entries.method_45421(THUNDER_GUARDIAN_SPAWN_EGG);
                entries.method_45421(THUNDER_WRAITH_SPAWN_EGG);
                entries.method_45421(THUNDER_SKELETON_SPAWN_EGG);
                entries.method_45421(THUNDER_HEAVY_INFANTRY_SPAWN_EGG);
            }).method_47324());

    /**
     * Returns the registered block so callers can store it in a field and pass it on to
     * registerBlockItem.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, name), block);
    }

    /**
     * Reuses the block's name, so the item and its block share one id.
     */
    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, name),
            new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Builds a new settings object on each call, so every metal block gets its own instance
     * instead of sharing one builder chain. All metal blocks use 5.0F, 6.0F and sound field_11533.
     */
    private static class_4970.class_2251 metalProps() {
        return class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_29292()
            .method_9629(5.0F, 6.0F).method_9626(class_2498.field_11533);
    }

    /**
     * The class_1308 bound on the type matches what class_1826 accepts, so only mob-type entities
     * can get an egg here.
     */
    private static class_1792 registerSpawnEgg(String name, class_1299<? extends class_1308> type, int back, int fore) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, name),
            new class_1826(type, back, fore, new class_1792.class_1793()));
    }

    /**
     * A TOC target in makeGuideBook, counted with the TOC as page 1. Page 28 is "enemies_header",
     * the 28th entry of the pages list, so inserting or removing any earlier page means this
     * number must change with it.
     */
    public static final int GUIDE_ENEMY_PAGE = 28;

    @Override
    public void onInitialize() {
        // Each mob needs its default attributes registered here before it can be created. Every
        // builder comes from that entity's own class.
        FabricDefaultAttributeRegistry.register(THUNDER_GUARDIAN_ENTITY_TYPE, ThunderGuardianEntity.createGuardianAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_WRAITH_ENTITY_TYPE, ThunderWraithEntity.createWraithAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_HEAVY_INFANTRY_ENTITY_TYPE, ThunderHeavyInfantryEntity.createHeavyInfantryAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_SKELETON_ENTITY_TYPE, ThunderSkeletonEntity.createThunderSkeletonAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_SHADOW_BOSS_ENTITY_TYPE, ThunderShadowBossEntity.createShadowAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_GOD_BOSS_ENTITY_TYPE, ThunderGodBossEntity.createGodAttributes());

        // Three mobs use dayNightSpawn through a lambda that passes its arguments straight
        // through. The wraith uses its own checkSpawnRules and a different class_9169 location
        // field. All four pass heightmap field_13203.
        class_1317.method_20637(THUNDER_GUARDIAN_ENTITY_TYPE, class_9169.field_48745, class_2902.class_2903.field_13203, (type, lvl, spawnType, pos, rand) -> dayNightSpawn(type, lvl, spawnType, pos, rand));
        class_1317.method_20637(THUNDER_WRAITH_ENTITY_TYPE, class_9169.field_48742, class_2902.class_2903.field_13203, ThunderWraithEntity::checkSpawnRules);
        class_1317.method_20637(THUNDER_HEAVY_INFANTRY_ENTITY_TYPE, class_9169.field_48745, class_2902.class_2903.field_13203, (type, lvl, spawnType, pos, rand) -> dayNightSpawn(type, lvl, spawnType, pos, rand));
        class_1317.method_20637(THUNDER_SKELETON_ENTITY_TYPE, class_9169.field_48745, class_2902.class_2903.field_13203, (type, lvl, spawnType, pos, rand) -> dayNightSpawn(type, lvl, spawnType, pos, rand));

        // Runs in the ADDITIONS phase for every biome that BiomeSelectors.foundInOverworld
        // matches. Each class_1964 carries the mob type and three integers (100/2/4, 50/1/3,
        // 60/1/2, 120/2/4).
        BiomeModifications.create(class_2960.method_60655(MOD_ID, "spawns")).add(
            ModificationPhase.ADDITIONS, BiomeSelectors.foundInOverworld(), ctx -> {
                ctx.getSpawnSettings().addSpawn(class_1311.field_6302, new class_5483.class_1964(THUNDER_GUARDIAN_ENTITY_TYPE, 100, 2, 4));
                ctx.getSpawnSettings().addSpawn(class_1311.field_6302, new class_5483.class_1964(THUNDER_WRAITH_ENTITY_TYPE, 50, 1, 3));
                ctx.getSpawnSettings().addSpawn(class_1311.field_6302, new class_5483.class_1964(THUNDER_HEAVY_INFANTRY_ENTITY_TYPE, 60, 1, 2));
                ctx.getSpawnSettings().addSpawn(class_1311.field_6302, new class_5483.class_1964(THUNDER_SKELETON_ENTITY_TYPE, 120, 2, 4));
            });

        // Runs after a block is already broken, so state is the broken block's former state and
        // pos now holds whatever replaced it. The first checks drop client worlds and nested calls
        // made while CHAIN_GUARD is set.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608()) return;
            if (CHAIN_GUARD.get()) return;
            // Chaining happens only while the player is sneaking. Ordinary breaks with the
            // same tools stay single-block.
            if (!player.method_5715()) return;
            // The same tool stack that broke the origin block is later passed to chainBreak for
            // every neighbour it breaks.
            class_1799 tool = player.method_6047();
            class_1792 held = tool.method_7909();
            Predicate<class_2680> filter;
            // The axe chains only when the broken state carries tag field_15475, and its filter
            // captures that exact block. A neighbour with a different block from the same tag is
            // therefore left alone.
            if (held == THUNDER_AXE && state.method_26164(class_3481.field_15475)) {
                class_2248 origin = state.method_26204();
                filter = s -> s.method_27852(origin);
            } else if (held == THUNDER_PICKAXE && isPickaxeTarget(state)) {
                filter = ZalreVikMod::isPickaxeTarget;
            } else if (held == THUNDER_SHOVEL && isShovelTarget(state)) {
                filter = ZalreVikMod::isShovelTarget;
            } else {
                return;
            }
            // The flag is cleared in finally, so an exception inside chainBreak cannot leave it
            // set on the server thread, which would block every later chain on that thread.
            CHAIN_GUARD.set(true);
            try {
                chainBreak(world, pos, filter, player, tool);
            } finally {
                CHAIN_GUARD.set(false);
            }
        });

        // Each ticker is called with the MinecraftServer once at the end of every server tick.
        // tickArmor is the only one defined in this class.
        ServerTickEvents.END_SERVER_TICK.register(ZalreVikMod::tickArmor);
        ServerTickEvents.END_SERVER_TICK.register(ThunderDrumVolleyManager::onServerTick);
        ServerTickEvents.END_SERVER_TICK.register(ThunderStaffItem::tickLingering);
        ServerTickEvents.END_SERVER_TICK.register(StormBrewItem::tick);
        ServerTickEvents.END_SERVER_TICK.register(ThunderGodMode::tick);
        ServerTickEvents.END_SERVER_TICK.register(ThunderNaturalGenerator::tick);
        // Guide delivery runs on both join and respawn. On respawn it checks newPlayer, the player
        // object whose inventory is actually searched and filled.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> giveGuideIfMissing(handler.field_14140));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> giveGuideIfMissing(newPlayer));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ThunderGodMode.onDisconnect(handler.field_14140));

        // The C2S payload type must be registered with its codec before a receiver for it is
        // accepted, so these two calls keep this order.
        PayloadTypeRegistry.playC2S().register(ToggleGodModePayload.TYPE, ToggleGodModePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ToggleGodModePayload.TYPE, (payload, context) -> {
            class_3222 p = context.player();
            // tryActivate is queued as a task on p.field_13995 instead of being called inside the
            // receiver.
            p.field_13995.execute(() -> ThunderGodMode.tryActivate(p));
        });

        // Returns class_1269.field_5811 on every path, so the result handed back does not change
        // when splash damage runs. Only the side effects differ for god-mode players.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!ThunderGodMode.isActive(player)) return class_1269.field_5811;
            if (entity instanceof class_1309 target) {
                // method_1014(4.0) grows the target's box by 4 on every side, so a target 0.6 wide
                // is searched across 8.6 blocks in x and z.
                class_238 box = target.method_5829().method_1014(4.0);
                // The attacker and the target are filtered out, so only bystanders take the 4.0F
                // from method_48809. The target gets only the normal attack.
                for (class_1297 e : world.method_8333(player, box, ent -> ent instanceof class_1309 && ent != player && ent != target)) {
                    ((class_1309) e).method_5643(world.method_48963().method_48809(), 4.0F);
                    if (world instanceof class_3218 sl) {
                        sl.method_14199(class_2398.field_29644, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
                    }
                }
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

        // Returning false cancels the damage. Only players hit by damage matching
        // class_8111.field_42336 are checked, and every other case returns true.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_1657 player && source.method_49708(class_8111.field_42336)) {
                // The brew is checked first, so a player with an active brew and the full set is
                // healed rather than just shielded. For example, a hit of 4.0 gives 6.0 through
                // method_6025 and no damage.
                if (StormBrewItem.isActive(player)) {
                    player.method_6025(amount * 1.5F);
                    class_1937 world = entity.method_37908();
                    if (world instanceof class_3218 sl) {
                        sl.method_14199(class_2398.field_11201,
                            player.method_23317(), player.method_23318() + player.method_17682(), player.method_23321(),
                            5, 0.4, 0.3, 0.4, 0.05);
                    }
                    return false;
                }
                // Without the brew, the full armor set or active god mode still cancels this
                // damage type, but with no healing and no particles.
                if (hasFullThunderSet(player) || ThunderGodMode.isActive(player)) {
                    return false;
                }
            }
            return true;
        });

        // Runs after damage has been taken, so it cannot stop the hit. It only retaliates when the
        // chestplate is in slot field_6174.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) -> {
            if (entity.method_37908().method_8608()) return;
            if (!(entity instanceof class_1657 player)) return;
            if (player.method_6118(class_1304.field_6174).method_7909() != THUNDER_CHESTPLATE) return;
            // method_5529 may return null or a non-living entity. The instanceof test skips both,
            // so only living attackers are affected.
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 living) {
                // Player attackers are returned early and never get the paralysis effect. Only
                // non-player living attackers do.
                if (attacker instanceof class_1657) return;
                // Amplifier 0 lasting SHOCK_DURATION_TICKS, applied again on every qualifying hit.
                living.method_6092(new class_1293(PARALYSIS_EFFECT, SHOCK_DURATION_TICKS, 0, false, false, true));
            }
        });

        LOGGER.info("Thunder Axe loaded");
    }

    /**
     * Visits every player in method_3760().method_14571() each server tick, so per-player work in
     * tickArmorEffects runs 20 times per second at the standard tick rate.
     */
    private static void tickArmor(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            tickArmorEffects(player);
        }
    }

    /**
     * Checks the four slots by item identity, so all four pieces must be these exact registered
     * items. Both damage handlers and tickArmorEffects depend on it.
     */
    public static boolean hasFullThunderSet(class_1657 player) {
        return player.method_6118(class_1304.field_6169).method_7909() == THUNDER_HELMET
            && player.method_6118(class_1304.field_6174).method_7909() == THUNDER_CHESTPLATE
            && player.method_6118(class_1304.field_6172).method_7909() == THUNDER_LEGGINGS
            && player.method_6118(class_1304.field_6166).method_7909() == THUNDER_BOOTS;
    }

    private static void tickArmorEffects(class_3222 player) {
        class_1937 level = player.method_37908();
        if (hasFullThunderSet(player)) {
            // field_6012 % 4 throttles healing to every fourth tick. With method_8419 true and
            // health below max, that is 0.25 five times per second, or 1.25 per second.
            if (level.method_8419() && player.field_6012 % 4 == 0 && player.method_6032() < player.method_6063()) {
                player.method_6025(0.25F);
            }
            // Particles every eighth tick, only when the level is a class_3218 that can send them.
            if (player.field_6012 % 8 == 0 && level instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_29644,
                    player.method_23317(), player.method_23318() + player.method_17682() * 0.6, player.method_23321(),
                    1, 0.5, 0.7, 0.5, 0.02);
            }
        }
        if (player.method_6118(class_1304.field_6169).method_7909() == THUNDER_HELMET) {
            // Offered again every tick with 220 ticks, so the effect keeps being renewed while the
            // helmet is worn.
            player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false, true));
        }
        if (player.method_6118(class_1304.field_6166).method_7909() == THUNDER_BOOTS) {
            int amplifier;
            // Checked in order, so when method_8546 and method_8419 are both true the result is 3,
            // not 2. The spark count below follows the same order: 8, 5, then 3.
            if (level.method_8546()) {
                amplifier = 3;
            } else if (level.method_8419()) {
                amplifier = 2;
            } else {
                amplifier = 1;
            }
            // A 60-tick duration renewed each tick, so the effect lasts about three seconds after
            // the boots come off.
            player.method_6092(new class_1293(class_1294.field_5904, 60, amplifier, false, false, true));
            if (player.method_5624() && level instanceof class_3218 sl) {
                int sparkCount = level.method_8546() ? 8 : level.method_8419() ? 5 : 3;
                double height = player.method_17682();
                sl.method_14199(class_2398.field_29644,
                    player.method_23317(), player.method_23318() + height * 0.1, player.method_23321(),
                    sparkCount, 0.5, 0.2, 0.5, 0.05);
            }
        }
        // This effect is applied only while the wearer is sprinting.
        if (player.method_6118(class_1304.field_6172).method_7909() == THUNDER_LEGGINGS && player.method_5624()) {
            player.method_6092(new class_1293(class_1294.field_5910, 60, 0, false, false, true));
        }
    }

    /**
     * Spawn rule for the three overworld mobs. The spawner spawn reason skips every check.
     * Otherwise spawning is refused on peaceful difficulty and at the bottom layer of the world,
     * then deferred to the standard mob check.
     */
    private static <T extends class_1308> boolean dayNightSpawn(class_1299<T> type, class_5425 lvl,
                                                               class_3730 spawnType, class_2338 pos, class_5819 rand) {
        if (spawnType == class_3730.field_16469) return true;
        if (lvl.method_8407() == class_1267.field_5801) return false;
        // The bottom layer is method_31607() itself. If that value were -64, a position at y = -64
        // is refused, while y = -63 goes on to the standard check.
        if (pos.method_10264() < lvl.method_31607() + 1) return false;
        return class_1308.method_20636(type, lvl, spawnType, pos, rand);
    }

    /**
     * Builds one TOC line: a prefix character, the translated label and a newline. The click event
     * carries targetPage as a string, with colour field_1058 and method_30938(true). The style is
     * set with method_27694 after the newline is appended, so it applies to the whole line.
     */
    private static class_5250 tocLink(String labelKey, int targetPage) {
        return class_2561.method_43470("\u25B6 ").method_10852(class_2561.method_43471(labelKey))
            .method_27693("\n").method_27694(s -> s
                .method_10958(new class_2558(class_2558.class_2559.field_11748,
                    String.valueOf(targetPage)))
                .method_10977(class_124.field_1058)
                .method_30938(true));
    }

    /**
     * Returns a new stack of class_1802.field_8360 whose field_49606 component holds a class_9302
     * built from the TOC and the pages list. It is public and builds fresh text on each call.
     */
    public static class_1799 makeGuideBook() {
        class_1799 stack = new class_1799(class_1802.field_8360);
        class_5250 toc = class_2561.method_43471("guide.thunder_axe.toc.title")
            .method_27694(s -> s.method_10977(class_124.field_1079).method_10982(true))
            .method_10852(class_2561.method_43470("\n"))
            .method_10852(class_2561.method_43471("guide.thunder_axe.toc.subtitle")
                .method_27694(s -> s.method_10977(class_124.field_1063)))
            .method_10852(class_2561.method_43470("\n\n"))
            .method_10852(tocLink("guide.thunder_axe.toc.legend", 2))
            .method_10852(tocLink("guide.thunder_axe.toc.materials", 4))
            .method_10852(tocLink("guide.thunder_axe.toc.tools", 6))
            .method_10852(tocLink("guide.thunder_axe.toc.weapons", 10))
            .method_10852(tocLink("guide.thunder_axe.toc.consumables", 15))
            .method_10852(tocLink("guide.thunder_axe.toc.armor", 18))
            .method_10852(tocLink("guide.thunder_axe.toc.special", 23))
            .method_10852(tocLink("guide.thunder_axe.toc.keys", 26))
            .method_10852(tocLink("guide.thunder_axe.toc.enemies", GUIDE_ENEMY_PAGE))
            .method_10852(tocLink("guide.thunder_axe.toc.bosses", 33))
            .method_10852(class_2561.method_43470("\n"))
            .method_10852(class_2561.method_43471("guide.thunder_axe.toc.hint")
                .method_27694(s -> s.method_10977(class_124.field_1063)));

        // List order defines page numbers, counting the TOC as 1. The TOC targets 2, 4, 6, 10, 15,
        // 18, 23, 26, 28 and 33 land on legend, iron, axe, sword, balloon, helmet, shrine_scroll,
        // book.keys, enemies_header and boss_header.
        List<class_9262<class_2561>> pages = List.of(
            class_9262.method_57137(toc),
            page("guide.thunder_axe.legend"),
            page("guide.thunder_axe.legend2"),
            page("guide.thunder_axe.iron"),
            page("guide.thunder_axe.crystal"),
            page("guide.thunder_axe.axe"),
            page("guide.thunder_axe.pickaxe"),
            page("guide.thunder_axe.shovel"),
            page("guide.thunder_axe.hoe"),
            page("guide.thunder_axe.sword"),
            page("guide.thunder_axe.staff"),
            page("guide.thunder_axe.hammer"),
            page("guide.thunder_axe.cannon"),
            page("guide.thunder_axe.drum"),
            page("guide.thunder_axe.balloon"),
            page("guide.thunder_axe.bottle"),
            page("guide.thunder_axe.brew"),
            page("guide.thunder_axe.helmet"),
            page("guide.thunder_axe.chestplate"),
            page("guide.thunder_axe.leggings"),
            page("guide.thunder_axe.boots"),
            page("guide.thunder_axe.fullset"),
            page("guide.thunder_axe.shrine_scroll"),
            page("guide.thunder_axe.temple_scroll"),
            page("guide.thunder_axe.book.statues"),
            page("guide.thunder_axe.book.keys"),
            page("guide.thunder_axe.keys_souls"),
            page("guide.thunder_axe.enemies_header"),
            page("guide.thunder_axe.guardian"),
            page("guide.thunder_axe.wraith"),
            page("guide.thunder_axe.caster"),
            page("guide.thunder_axe.cannoneer"),
            page("guide.thunder_axe.boss_header"),
            page("guide.thunder_axe.shadow_stats"),
            page("guide.thunder_axe.shadow_strategy"),
            page("guide.thunder_axe.god_stats"),
            page("guide.thunder_axe.god_phase2"),
            page("guide.thunder_axe.god_strategy")
        );

        class_9302 content = new class_9302(
            class_9262.method_57137(""),
            "Thunder Mod",
            0,
            pages,
            true
        );
        stack.method_57379(class_9334.field_49606, content);
        return stack;
    }

    /**
     * Wraps a translatable component, so the page text is stored as a key and resolved into the
     * reader's language.
     */
    private static class_9262<class_2561> page(String key) {
        return class_9262.method_57137(class_2561.method_43471(key));
    }

    /**
     * Scans every slot from 0 up to method_5439(), and any single THUNDER_GUIDE ends the method.
     * So players get one copy and never a second one.
     */
    private static void giveGuideIfMissing(class_3222 player) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7909() == THUNDER_GUIDE) return;
        }
        class_1799 book = new class_1799(THUNDER_GUIDE);
        book.method_57379(class_9334.field_49606, ThunderGuideContent.create());
        // If method_7394 cannot place the book, it goes to method_7328(book, false) instead, so
        // the player always receives it one way or another.
        if (!inv.method_7394(book)) {
            player.method_7328(book, false);
        }
    }

    /**
     * Matches the conventional ores tag, tag field_25806, or one of four specific blocks. Adding a
     * block here widens both the trigger and the set of neighbours the pickaxe breaks.
     */
    private static boolean isPickaxeTarget(class_2680 s) {
        return s.method_26164(ConventionalBlockTags.ORES)
            || s.method_26164(class_3481.field_25806)
            || s.method_27852(class_2246.field_10445)
            || s.method_27852(class_2246.field_9989)
            || s.method_27852(class_2246.field_29031)
            || s.method_27852(class_2246.field_10255);
    }

    /**
     * Matches tag field_33716 or one of three specific blocks. Like the pickaxe set, it is both
     * the trigger and the neighbour filter.
     */
    private static boolean isShovelTarget(class_2680 s) {
        return s.method_26164(class_3481.field_33716)
            || s.method_27852(class_2246.field_10515)
            || s.method_27852(class_2246.field_22120)
            || s.method_27852(class_2246.field_22113);
    }

    /**
     * Visits the 26 positions of the 3×3×3 cube around origin exactly once, without recursion. One
     * break can remove at most 26 extra blocks, and blocks further out are never reached even if
     * they match.
     */
    private static void chainBreak(class_1937 level, class_2338 origin,
                                   Predicate<class_2680> filter,
                                   class_1657 player, class_1799 tool) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Skips the origin, which the triggering break has already removed.
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 p = origin.method_10069(dx, dy, dz);
                    class_2680 s = level.method_8320(p);
                    if (filter.test(s)) {
                        // The block entity is read before the position is cleared, because after
                        // removal there is nothing at p to read. method_31709 skips the lookup for
                        // states that have no block entity.
                        class_2586 be = s.method_31709() ? level.method_8321(p) : null;
                        level.method_20290(2001, p, class_2248.method_9507(s));
                        // Drops are computed from the neighbour's old state and the origin's tool
                        // stack before method_8650 removes the block.
                        class_2248.method_9511(s, level, p, be, player, tool);
                        level.method_8650(p, false);
                    }
                }
            }
        }
    }
}
