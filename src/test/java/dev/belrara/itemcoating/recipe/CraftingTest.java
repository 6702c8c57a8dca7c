/*
 * Runs coating and washing through the crafting grid: grid fills a 3x3 container, ResultSlot gets
 * the result through the game's recipe manager, and onTakeItem completes the craft and leaves the
 * remaining items in the grid. Results are checked for effect, count, duration, hits and
 * activation. The enchantments under test are put on the input item, and the one config change is
 * undone in a finally block. The player is booted once and shared.
 */
package dev.belrara.itemcoating.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Coating and washing in the crafting grid, through the game's recipe manager and result slot; a clock starting on taking the result. */
class CraftingTest {
    static LocalPlayer player;

    @BeforeAll
    static void boot() throws Exception {
        player = TestGame.boot("forge").f_91074_;
    }

    static TransientCraftingContainer grid(ItemStack... stacks) {
        // Stacks fill indices from 0 upward, so the item to coat is always index 0 and the potions
        // or milk follow it.
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < stacks.length; i++) {
            grid.setItem(i, stacks[i]);
        }
        return grid;
    }

    static List<CoatingEffect> coatings(ItemStack stack) {
        return CoatingData.getCoatingEffects(stack.m_41783_());
    }

    /** The coatings of what the grid crafts, none when no recipe matches. */
    static List<CoatingEffect> crafted(ItemStack... stacks) {
        // m_7993_ only reads the result and nothing is taken, so the inputs aren't used up and the
        // same potion stacks can be passed again, as aSecondPotionNeedsCoatingCapacity does.
        return coatings(new ResultSlot(player, grid(stacks)).m_7993_());
    }

    @Test
    void swordAndPotionGiveACoatedSwordWhoseClockStartsWhenTaken() {
        TransientCraftingContainer grid = grid(new ItemStack(Items.IRON_SWORD), TestGame.potion(Potions.POISON));
        ResultSlot slot = new ResultSlot(player, grid);
        ItemStack result = slot.m_7993_();

        assertEquals(Items.IRON_SWORD, result.m_41720_());
        CoatingEffect coating = coatings(result).get(0);
        assertEquals(MobEffects.POISON, coating.getEffect());
        // 900 is the plain poison duration with no enchantment; preservationLengthensTheCoating
        // adds to it.
        assertEquals(900, coating.getMaxDuration());
        // A crafted coating starts inactive and is activated only by onTakeItem.
        assertFalse(coating.isActivated());

        slot.onTakeItem(player, result);
        assertTrue(coatings(result).get(0).isActivated());
        // Taking uses up the sword in index 0, while index 1 is left holding Items.f_42590_ as the
        // remaining item.
        assertTrue(grid.m_8020_(0).m_41619_());
        assertEquals(Items.f_42590_, grid.m_8020_(1).m_41720_());
        // A stack of two gives one coated sword, as one is used
        assertEquals(1, new ResultSlot(player, grid(new ItemStack(Items.IRON_SWORD, 2), TestGame.potion(Potions.POISON))).m_7993_().getCount());
    }

    @Test
    void armorAndPotionGiveCoatedArmor() {
        TransientCraftingContainer grid = grid(new ItemStack(Items.IRON_BOOTS), TestGame.potion(Potions.WEAKNESS));
        // Boots match ArmorCoatingRecipe, a recipe apart from the one for weapons.
        assertInstanceOf(ArmorCoatingRecipe.class, RecipeManager.get().getRecipeFor(grid, player.m_9236_()).get());
        ResultSlot slot = new ResultSlot(player, grid);
        ItemStack result = slot.m_7993_();

        assertEquals(MobEffects.WEAKNESS, coatings(result).get(0).getEffect());
        slot.onTakeItem(player, result);
        assertEquals(Items.f_42590_, grid.m_8020_(1).m_41720_());
    }

    @Test
    void milkWashesTheCoatingOffAndLeavesABucket() {
        ItemStack coated = new ItemStack(Items.IRON_SWORD);
        CoatingData.addCoatingEffect(coated.m_41784_(), new CoatingEffect(MobEffects.POISON, 0, 900));
        TransientCraftingContainer grid = grid(coated, new ItemStack(Items.f_42455_));
        ResultSlot slot = new ResultSlot(player, grid);
        ItemStack result = slot.m_7993_();

        assertEquals(Items.IRON_SWORD, result.m_41720_());
        assertFalse(CoatingData.hasCoating(result.m_41783_()));
        slot.onTakeItem(player, result);
        // The milk leaves Items.f_42446_ in its index once the result is taken.
        assertEquals(Items.f_42446_, grid.m_8020_(1).m_41720_());

        // A stack of two gives one washed item, as one is used
        ItemStack two = TestGame.coated(new ItemStack(Items.IRON_SWORD, 2), new CoatingEffect(MobEffects.POISON, 0, 900));
        assertEquals(1, new ResultSlot(player, grid(two, new ItemStack(Items.f_42455_))).m_7993_().getCount());
    }

    @Test
    void aSecondPotionNeedsCoatingCapacity() {
        ItemStack poison = TestGame.potion(Potions.POISON);
        ItemStack weakness = TestGame.potion(Potions.WEAKNESS);
        // Two different potions on a plain sword match no recipe, giving an empty list;
        // COATING_CAPACITY 1 makes room for both, giving two entries.
        assertTrue(crafted(new ItemStack(Items.IRON_SWORD), poison, weakness).isEmpty());
        ItemStack roomy = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_CAPACITY, 1);
        assertEquals(2, crafted(roomy, poison, weakness).size());
    }

    @Test
    void theCurseAndBlacklistedEffectsAreRefused() {
        ItemStack cursed = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_CURSE, 1);
        // Both refusals show as no result: the cursed sword, and a potion whose custom effect is
        // BAD_OMEN.
        assertTrue(crafted(cursed, TestGame.potion(Potions.POISON)).isEmpty());
        ItemStack badOmen = PotionUtils.setCustomEffects(new ItemStack(Items.f_42589_),
            List.of(new MobEffectInstance(MobEffects.BAD_OMEN, 1200, 0)));
        assertTrue(crafted(new ItemStack(Items.IRON_SWORD), badOmen).isEmpty());
    }

    @Test
    void permanenceMakesCoatingsInfiniteButNotForItsOwnBlacklist() {
        ItemStack permanent = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_PERMANENCE, 1);
        // COATING_PERMANENCE makes poison truly infinite, but HARMING is outside it and gets 1
        // remaining hit instead.
        assertTrue(crafted(permanent, TestGame.potion(Potions.POISON)).get(0).isTrueInfinite());
        CoatingEffect harming = crafted(permanent, TestGame.potion(Potions.HARMING)).get(0);
        assertFalse(harming.isTrueInfinite());
        assertEquals(1, harming.getRemainingHits());
    }

    @Test
    void preservationLengthensTheCoating() {
        ItemStack preserving = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_PRESERVATION, 2);
        // With COATING_PRESERVATION at level 2 the expected maximum is 900 + 100 + 720 = 1720,
        // kept as a sum so each part is visible.
        assertEquals(900 + 100 + 720, crafted(preserving, TestGame.potion(Potions.POISON)).get(0).getMaxDuration());
    }

    @Test
    void forceAllHitBasedTurnsTheDurationIntoHitsByTheFormula() {
        ItemCoatingConfig.getInstance().coating.forceAllHitBased.validateAndSet(true);
        try {
            CoatingEffect coating = crafted(new ItemStack(Items.IRON_SWORD), TestGame.potion(Potions.WEAKNESS)).get(0);
            assertFalse(coating.isTrueInfinite());
            // Weakness lasts 1800 here, and dividing by 200 gives 9 hits.
            assertEquals(1800 / 200, coating.getRemainingHits());
        } finally {
            // Reset in finally so later tests keep time-based coatings even if an assert fails.
            ItemCoatingConfig.getInstance().coating.forceAllHitBased.validateAndSet(false);
        }
    }

    @Test
    void washingIsRefusedUnderPermanence() {
        ItemStack permanent = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_PERMANENCE, 1);
        CoatingData.addCoatingEffect(permanent.m_41784_(), new CoatingEffect(MobEffects.POISON, 0, 900));
        TransientCraftingContainer grid = grid(permanent, new ItemStack(Items.f_42455_));
        // No recipe matches at all, so under COATING_PERMANENCE washing is refused when the grid
        // is matched, before any result exists.
        assertTrue(RecipeManager.get().getRecipeFor(grid, player.m_9236_()).isEmpty());
    }
}
