/*
 * Sets up the client side of the mod: item model predicates for the thunder sword's charge stages,
 * renderers for the mod's entities, and translucent layers for three thunder blocks. A key binding
 * is polled at the end of each client tick and sends a god-mode toggle payload. A use-item hook
 * opens the Thunder Guide as a book screen built from ZalreVikMod.makeGuideBook().
 */
package com.zalrevik;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3872;
import net.minecraft.class_5272;
import net.minecraft.class_953;

@SuppressWarnings("deprecation")
public class ZalreVikModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register predicates for charge stages
        registerStage(1);
        registerStage(2);
        registerStage(3);
        registerStage(4);

        // Register entity renderers
        EntityRendererRegistry.register(ZalreVikMod.CHARGED_BOTTLE_ENTITY_TYPE,
                ctx -> new class_953(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE,
                ctx -> new ThunderGuardianRenderer(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE,
                ctx -> new ThunderWraithRenderer(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_HEAVY_INFANTRY_ENTITY_TYPE,
                ctx -> new ThunderHeavyInfantryRenderer(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_SKELETON_ENTITY_TYPE,
                ctx -> new ThunderSkeletonRenderer(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_SHADOW_BOSS_ENTITY_TYPE,
                ctx -> new ThunderShadowBossRenderer(ctx));
        EntityRendererRegistry.register(ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE,
                ctx -> new ThunderGodBossRenderer(ctx));

        // Make custom thunder blocks render transparently
        net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE.putBlock(
                ZalreVikMod.THUNDER_LIFT, class_1921.method_23583()); // translucent
        net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE.putBlock(
                ZalreVikMod.THUNDER_GLASS, class_1921.method_23583()); // translucent
        net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE.putBlock(
                ZalreVikMod.THUNDER_GLASS_PANE, class_1921.method_23583());

        // Register G key for God Mode toggle
        class_304 toggleGodMode = new class_304(
                "key.thunder_axe.toggle_god_mode",
                class_3675.class_307.field_1668,
                71,
                "key.categories.thunder_axe"
        );
        KeyBindingHelper.registerKeyBinding(toggleGodMode);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press queued since the last tick, so three quick presses send
            // three toggles; presses while client.field_1724 is null are consumed and sent
            // nowhere.
            while (toggleGodMode.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new ToggleGodModePayload());
                }
            }
        });

        // Open the Thunder Guide book when it is used on the client
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == ZalreVikMod.THUNDER_GUIDE) {
                // On the other side the guide is still matched and returns the same result, but no
                // screen is opened.
                if (world.method_8608()) {
                    class_1799 guide = ZalreVikMod.makeGuideBook();
                    // The screen is opened before the page jump, so the sneaking case changes the
                    // page of the screen already shown.
                    class_3872 screen = new class_3872(class_3872.class_3931.method_17562(guide));
                    class_310.method_1551().method_1507(screen);
                    // When sneaking, jump straight to page 27
                    if (player.method_5715()) {
                        screen.method_17556(27);
                    }
                }
                return class_1271.method_22427(stack);
            }
            // Any item other than the guide falls through with its stack unchanged.
            return class_1271.method_22430(stack);
        });
    }

    /**
     * Each call adds one predicate named "charge_ge_" plus the threshold to THUNDER_SWORD; calling
     * twice with the same threshold would register the same name again.
     */
    private static void registerStage(int threshold) {
        class_5272.method_27879(ZalreVikMod.THUNDER_SWORD, class_2960.method_60655("thunder_axe", "charge_ge_" + threshold),
                (stack, level, entity, seed) -> {
                    // A stack without THUNDER_CHARGE reads as 0, so every stage predicate returns
                    // 0 for it.
                    int charge = stack.method_57825(ZalreVikMod.THUNDER_CHARGE, 0);
                    // Return 1 when charge >= threshold, else 0
                    return charge >= threshold ? 1.0F : 0.0F;
                });
    }
}
