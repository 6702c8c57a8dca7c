package dev.belrara.itemcoating.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J2: the mod loaded the Fabric way, and one case of each callback's job. */
class FabricWayTest {

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("fabric");
    }

    @Test
    void registersTheEnchantmentsAndSerializersAndTheCallbacks() {
        assertEquals(6, TestGame.modIds(BuiltInRegistries.ENCHANTMENT.keySet()).size());
        assertEquals(List.of("itemcoating:coating", "itemcoating:coating_removal", "itemcoating:armor_coating"),
            TestGame.modIds(BuiltInRegistries.RECIPE_SERIALIZER.keySet()));
        assertEquals(1, AttackEntityCallback.EVENT.getListeners().size());
        assertEquals(1, ServerEntityEvents.ENTITY_LOAD.getListeners().size());
        assertEquals(1, PlayerBlockBreakEvents.AFTER.getListeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.getListeners().size());
        assertTrue(MinecraftForge.EVENT_BUS.getListeners().isEmpty());
    }
}
