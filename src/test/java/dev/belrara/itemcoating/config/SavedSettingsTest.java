package dev.belrara.itemcoating.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.event.LootCoatingHandler;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J17 on a later start: the settings file a previous run saved, edited by hand, is read back. */
class SavedSettingsTest {
    static Minecraft client;

    @BeforeAll
    static void boot() throws Exception {
        client = TestGame.boot("forge", """
            [coating]
            weaponBlacklist = ["minecraft:iron_sword"]
            [particles]
            interval = 500
            [debug]
            enableDebugLogging = true
            """);
    }

    static ItemStack crafted(ItemStack weapon) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        grid.setItem(0, weapon);
        grid.setItem(1, TestGame.potion(Potions.POISON));
        return new ResultSlot(client.f_91074_, grid).m_7993_();
    }

    @Test
    void aSavedWeaponBlacklistStopsCoatingThatWeapon() {
        assertTrue(crafted(new ItemStack(Items.IRON_SWORD)).m_41619_());
        assertEquals(Items.DIAMOND_SWORD, crafted(new ItemStack(Items.DIAMOND_SWORD)).m_41720_());
    }

    @Test
    void anOutOfRangeValueIsHeldWithinItsBoundsAndSavedSo() throws Exception {
        assertEquals(100, ItemCoatingConfig.getInstance().particles.interval.get());
        assertTrue(Files.readString(TestGame.configFile()).contains("interval = 100"));
    }

    @Test
    void debugLoggingShowsTheDebugLines() {
        String log = TestGame.stderrOf(() -> LootCoatingHandler.onLootGenerated(List.of(new ItemStack(Items.IRON_SWORD))));
        assertTrue(log.contains("[DEBUG] onLootGenerated called with 1 items"), log);
    }
}
