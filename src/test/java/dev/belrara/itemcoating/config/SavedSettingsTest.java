/*
 * Boots with a settings file as an earlier run might have left it, hand-edited, and checks that
 * each value takes effect. The file blacklists the iron sword, sets a particle interval out of
 * range, turns debug logging on, replaces the capacity, preservation and potency formulas, and
 * disables permanence while leaving its two availability switches on. The tests make coated items
 * by crafting a weapon together with potions in a 3x3 grid and reading the result slot.
 */
package dev.belrara.itemcoating.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.event.LootCoatingHandler;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Settings on a later start: the settings file a previous run saved, edited by hand, is read back; the enchantments' formulas. */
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
            [enchantments.capacity]
            slotsFormula = "2 + {level}"
            [enchantments.preservation]
            durationFormula = "{duration} * 3"
            hitsFormula = "4 * {level}"
            [enchantments.potency]
            amplifierFormula = "2 * {level}"
            [enchantments.permanence]
            enabled = false
            availableInBooks = true
            availableInTable = true
            """);
    }

    /**
     * Stacks fill the grid from slot 0 onward, and the returned stack comes from a result slot
     * over that grid.
     */
    static ItemStack crafted(ItemStack... stacks) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < stacks.length; i++) {
            grid.setItem(i, stacks[i]);
        }
        return new ResultSlot(client.f_91074_, grid).m_7993_();
    }

    static CoatingEffect preserved(int level, Potion potion) {
        ItemStack sword = TestGame.enchanted(Items.DIAMOND_SWORD, CoatingEnchantments.COATING_PRESERVATION, level);
        // Takes the first coating of the crafted sword; each caller adds only one potion.
        return CoatingData.getCoatingEffects(crafted(sword, TestGame.potion(potion)).m_41783_()).get(0);
    }

    @Test
    void aSavedWeaponBlacklistStopsCoatingThatWeapon() {
        // The blacklisted iron sword gets no coated result, while the unlisted diamond sword with
        // the same potion still does.
        assertTrue(crafted(new ItemStack(Items.IRON_SWORD), TestGame.potion(Potions.POISON)).m_41619_());
        assertEquals(Items.DIAMOND_SWORD, crafted(new ItemStack(Items.DIAMOND_SWORD), TestGame.potion(Potions.POISON)).m_41720_());
    }

    @Test
    void anOutOfRangeValueIsHeldWithinItsBoundsAndSavedSo() throws Exception {
        // The saved 500 is held to 100, and the file is rewritten with that value.
        assertEquals(100, ItemCoatingConfig.getInstance().particles.interval.get());
        assertTrue(Files.readString(TestGame.configFile()).contains("interval = 100"));
    }

    @Test
    void debugLoggingShowsTheDebugLines() {
        String log = TestGame.stderrOf(() -> LootCoatingHandler.onLootGenerated(List.of(new ItemStack(Items.IRON_SWORD))));
        // Debug lines come out at info level with a [DEBUG] prefix, and since the log goes to
        // stderr the output is captured there.
        assertTrue(log.contains("[DEBUG] onLootGenerated called with 1 items"), log);
    }

    @Test
    void theSlotsAndPreservationFormulasAreRead() {
        ItemStack roomy = TestGame.enchanted(Items.DIAMOND_SWORD, CoatingEnchantments.COATING_CAPACITY, 1);
        // Capacity level 1 under "2 + {level}" gives 3 slots, so all three potions stay on the
        // sword.
        ItemStack threeCoatings = crafted(roomy, TestGame.potion(Potions.POISON), TestGame.potion(Potions.WEAKNESS),
            TestGame.potion(Potions.REGENERATION));
        assertEquals(3, CoatingData.getCoatingEffects(threeCoatings.m_41783_()).size());
        // The poison potion's 900 ticks times 3 give 2700, and harming at preservation level 2
        // gets 4 * 2 = 8 hits.
        assertEquals(2700, preserved(1, Potions.POISON).getMaxDuration());
        assertEquals(8, preserved(2, Potions.HARMING).getRemainingHits());
    }

    @Test
    void aForcedHitCoatingTurnsItsPreservedDurationIntoHits() {
        ItemCoatingConfig.getInstance().coating.forceAllHitBased.validateAndSet(true);
        try {
            // When every coating is forced to be hit-based, the 2700 preserved ticks go through
            // the default "{duration} / 200" and give 13 hits.
            assertEquals(2700 / 200, preserved(1, Potions.POISON).getRemainingHits());
        } finally {
            ItemCoatingConfig.getInstance().coating.forceAllHitBased.validateAndSet(false);
        }
    }

    @Test
    void theAmplifierFormulaRaisesTheHitAndTheTooltip() {
        ItemStack sword = crafted(TestGame.enchanted(Items.DIAMOND_SWORD, CoatingEnchantments.COATING_POTENCY, 1),
            TestGame.potion(Potions.WEAKNESS));
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Zombie zombie = new Zombie(level);
        player.attack(zombie);

        // Potency level 1 with "2 * {level}" gives amplifier 2, which the tooltip shows as III.
        assertEquals(2, zombie.getEffect(MobEffects.WEAKNESS).m_19564_());
        assertTrue(sword.getTooltip(player, TooltipFlag.NORMAL).stream().anyMatch(line -> line.getString().equals("Weakness III (1:30s)")));
    }

    @Test
    void permanenceSwitchedOffIsNotOffered() {
        // enabled = false overrides both availability switches being on.
        assertFalse(CoatingEnchantments.COATING_PERMANENCE.get().m_6594_());
        assertFalse(CoatingEnchantments.COATING_PERMANENCE.get().m_6592_());
    }
}
