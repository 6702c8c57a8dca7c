/*
 * Boots the game under the Forge loader and checks what loading should leave behind: the mod's
 * enchantment and recipe serializer ids, its mod event bus, the Forge-bus listeners declared in
 * ForgeCoatingEvents, and an empty Fabric attack callback.
 */
package dev.belrara.itemcoating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.platform.forge.EventBuses;
import dev.belrara.itemcoating.forge.event.ForgeCoatingEvents;

import java.util.List;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded the Forge way. */
class LoadingTest {
    /**
     * These are listed in registration order, because modIds keeps the registry's iteration order
     * and does not sort.
     */
    static final List<String> ENCHANTMENTS = List.of("itemcoating:coating_capacity", "itemcoating:coating_preservation",
        "itemcoating:coating_potency", "itemcoating:coating_curse", "itemcoating:coating_inversion",
        "itemcoating:coating_permanence");
    static final List<String> SERIALIZERS = List.of("itemcoating:coating", "itemcoating:coating_removal",
        "itemcoating:armor_coating");

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("forge");
    }

    @Test
    void registersTheEnchantmentsAndSerializersAndSubscribesTheListeners() {
        assertEquals(ENCHANTMENTS, TestGame.modIds(BuiltInRegistries.ENCHANTMENT.keySet()));
        assertEquals(SERIALIZERS, TestGame.modIds(BuiltInRegistries.RECIPE_SERIALIZER.keySet()));
        assertTrue(EventBuses.getModEventBus("itemcoating").isPresent());
        // The listener names are sorted before comparing, so the order the bus holds them in
        // doesn't matter, but any extra or missing handler from ForgeCoatingEvents fails the test.
        assertEquals(List.of("onBlockBreak", "onClientTick", "onEntityJoinLevel", "onLivingHurt"),
            MinecraftForge.EVENT_BUS.getListeners().stream()
                .filter(method -> method.getDeclaringClass() == ForgeCoatingEvents.class)
                .map(method -> method.getName()).sorted().toList());
        // The Fabric callback must stay empty, which shows that loading the Forge way does not
        // also wire up the Fabric attack hook.
        assertTrue(AttackEntityCallback.EVENT.getListeners().isEmpty());
    }
}
