/*
 * Fabric entry point that runs the mod's shared setup, then connects three game events to the
 * coating handlers: player attacks on living entities, living entities loading into a server
 * world, and blocks broken by players. Each callback checks the entity type first, then passes the
 * entity, player or held tool to the matching handler.
 */
package dev.belrara.itemcoating.fabric;

import dev.belrara.itemcoating.ItemCoating;
import dev.belrara.itemcoating.event.ArmorCoatingEventHandler;
import dev.belrara.itemcoating.event.CoatingEventHandler;
import dev.belrara.itemcoating.event.MobCoatingHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public final class ItemCoatingFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ItemCoating.init();

        // Register attack callback for coating effects
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only LivingEntity targets are handled; weapon coating applies before armor
            // counter-coating.
            if (entity instanceof net.minecraft.world.entity.LivingEntity target) {
                // Apply weapon coating
                CoatingEventHandler.onEntityAttacked(target, player);
                // Apply armor counter-coating
                ArmorCoatingEventHandler.onEntityDamaged(target, player);
            }
            // PASS lets Fabric continue to other callbacks and normal attack handling, so the
            // coating effects never cancel or consume the attack.
            return InteractionResult.PASS;
        });

        // Register mob spawn handler
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // ENTITY_LOAD fires whenever an entity is loaded into a server world, including
            // reloads from saved chunks, not only on first spawn.
            if (entity instanceof net.minecraft.world.entity.LivingEntity livingEntity) {
                MobCoatingHandler.onMobSpawned(livingEntity);
            }
        });

        // Register block break callback
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // AFTER callbacks run once the block is already broken, so the handler cannot prevent
            // the break.
            if (player instanceof net.minecraft.world.entity.player.Player) {
                ItemStack tool = player.m_21205_();
                CoatingEventHandler.onBlockBroken(player, tool);
            }
        });
    }
}
