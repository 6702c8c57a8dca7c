/*
 * Boots with no settings file, so the defaults get written, then checks that the enchantments
 * follow the live config. One config instance is shared by every test in the class, so each test
 * that changes a value sets it back in a finally block.
 */
package dev.belrara.itemcoating.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.event.LootCoatingHandler;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Settings on a first start, with no settings file yet; the enchantments following their settings. */
class SettingsTest {
    static ItemCoatingConfig config;

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("forge");
        config = ItemCoatingConfig.getInstance();
    }

    @Test
    void aFirstStartWritesTheFileWithTheDefaults() throws Exception {
        String file = Files.readString(TestGame.configFile());
        for (String line : List.of("[loot]", "coatingChance = 0.08", "[particles]", "interval = 8", "[coating]",
            "durationToHitsFormula = \"{duration} / 200\"", "[armorCoating]", "requireFullSet = false", "[toolCoating]",
            "[enchantments.capacity]", "maxLevel = 3", "[enchantments.permanence]",
            "effectBlacklist = [\"minecraft:instant_health\", \"minecraft:instant_damage\"]", "[debug]",
            "enableDebugLogging = false")) {
            // Each expected line is also passed as the failure message, so a failure names the
            // line missing from the file.
            assertTrue(file.contains(line), line);
        }
        String log = TestGame.stderrOf(() -> LootCoatingHandler.onLootGenerated(List.of(new ItemStack(Items.IRON_SWORD))));
        // Debug logging is off by default, so the loot handler's debug lines must not appear.
        assertFalse(log.contains("[DEBUG]"), log);
    }

    @Test
    void capacitysMaxLevelFollowsItsSetting() {
        Enchantment capacity = CoatingEnchantments.COATING_CAPACITY.get();
        assertEquals(3, capacity.m_6586_());
        config.enchantments.capacity.maxLevel.validateAndSet(5);
        try {
            // The new value shows on the same enchantment instance, with no restart needed.
            assertEquals(5, capacity.m_6586_());
        } finally {
            config.enchantments.capacity.maxLevel.validateAndSet(3);
        }
    }

    @Test
    void aCurseIsOfferedOnlyOnceBothSwitchesAreOn() {
        Enchantment curse = CoatingEnchantments.COATING_CURSE.get();
        // Both availability switches start off, so the curse fails both checks.
        assertFalse(curse.m_6594_());
        assertFalse(curse.m_6592_());
        config.enchantments.curse.availableInBooks.validateAndSet(true);
        config.enchantments.curse.availableInTable.validateAndSet(true);
        try {
            // Turning both switches on makes both checks pass.
            assertTrue(curse.m_6594_());
            assertTrue(curse.m_6592_());
        } finally {
            config.enchantments.curse.availableInBooks.validateAndSet(false);
            config.enchantments.curse.availableInTable.validateAndSet(false);
        }
    }

    @Test
    void permanenceDoesNotCombineWithTheCurse() {
        Enchantment permanence = CoatingEnchantments.COATING_PERMANENCE.get();
        // Compatibility is checked in both directions, since either enchantment may already be on
        // the item; permanence still pairs with capacity.
        assertFalse(permanence.isCompatibleWith(CoatingEnchantments.COATING_CURSE.get()));
        assertFalse(CoatingEnchantments.COATING_CURSE.get().isCompatibleWith(permanence));
        assertTrue(permanence.isCompatibleWith(CoatingEnchantments.COATING_CAPACITY.get()));
    }

    @Test
    void theCurseGoesOnAnyEnchantableItem() {
        Enchantment curse = CoatingEnchantments.COATING_CURSE.get();
        // The helmet and the pickaxe are both accepted, covering armor and tools, while the third
        // item is refused.
        assertTrue(curse.m_6081_(new ItemStack(Items.IRON_HELMET)));
        assertTrue(curse.m_6081_(new ItemStack(Items.IRON_PICKAXE)));
        assertFalse(curse.m_6081_(new ItemStack(Items.f_42589_)));
    }
}
