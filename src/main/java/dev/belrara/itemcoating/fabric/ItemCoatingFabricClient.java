/*
 * Client entry point that calls the particle handler at the end of every client tick, passing the
 * client instance.
 */
package dev.belrara.itemcoating.fabric;

import dev.belrara.itemcoating.client.CoatingParticleHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class ItemCoatingFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> CoatingParticleHandler.tick(client));
    }
}
