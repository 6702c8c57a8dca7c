package dev.belrara.itemcoating.fabric;

import dev.belrara.itemcoating.ItemCoating;
import dev.belrara.itemcoating.event.ArmorCoatingEventHandler;
import dev.belrara.itemcoating.event.CoatingEventHandler;
import dev.belrara.itemcoating.event.MobCoatingHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1799;

public final class ItemCoatingFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Shared setup runs before any callback is registered.
        ItemCoating.init();

        // Register attack callback for coating effects
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only class_1309 targets are handled; weapon coating applies before armor
            // counter-coating.
            if (entity instanceof net.minecraft.class_1309 target) {
                // Apply weapon coating
                CoatingEventHandler.onEntityAttacked(target, player);
                // Apply armor counter-coating
                ArmorCoatingEventHandler.onEntityDamaged(target, player);
            }
            return class_1269.field_5811;
        });

        // Register mob spawn handler
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // ENTITY_LOAD also fires when chunks reload, so onMobSpawned may see the same mob
            // again.
            if (entity instanceof net.minecraft.class_1309 livingEntity) {
                MobCoatingHandler.onMobSpawned(livingEntity);
            }
        });

        // Register block break callback
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof net.minecraft.class_1657) {
                class_1799 tool = player.method_6047();
                CoatingEventHandler.onBlockBroken(player, tool);
            }
        });
    }
}
