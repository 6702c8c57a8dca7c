package dev.belrara.itemcoating.forge;

import dev.architectury.platform.forge.EventBuses;
import dev.belrara.itemcoating.ItemCoating;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * This id must match the one passed to EventBuses and the modid in ForgeCoatingEvents.
 */
@Mod("itemcoating")
public final class ItemCoatingForge {
    public ItemCoatingForge() {
        // Submit our event bus to let Architectury API register our content on the right time.
        EventBuses.registerModEventBus("itemcoating", FMLJavaModLoadingContext.get().getModEventBus());

        // Run our common setup.
        ItemCoating.init();
    }
}
