/*
 * Checks the two automatic coating paths: gear held by a Zombie when m_7967_ is called on the
 * ServerLevel with it, and items in a chest whose loot table is rolled. boot sets shared state
 * once: the config is forced to coat every loot item and never curse, and a table of iron sword,
 * iron pickaxe, iron helmet and diamond sword is registered under LOOT. Tests that change the
 * config or the loot blacklist restore it in finally blocks, because the config, level and handler
 * state persist for the rest of the class.
 */
package dev.belrara.itemcoating.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Mobs joining the world with coating-enchanted gear; weapons generated into loot chests. */
class MobAndLootTest {
    /**
     * The tests take chest indices 0 and 3 as the two swords and 1 and 2 as the pickaxe and
     * helmet, in the order the stacks are registered.
     */
    static final ResourceLocation LOOT = new ResourceLocation("itemcoating_test", "chests/armory");
    static ItemCoatingConfig config;
    static ServerLevel level;

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("forge");
        config = ItemCoatingConfig.getInstance();
        // coatingChance 1.0 coats every weapon and curseChance 0.0 rules out the curse, so only
        // the choice of effect varies between rolls.
        config.loot.coatingChance.validateAndSet(1.0f);
        config.loot.curseChance.validateAndSet(0.0f);
        level = new ServerLevel();
        LootTable.register(LOOT, new LootTable(new ItemStack(Items.IRON_SWORD), new ItemStack(Items.IRON_PICKAXE),
            new ItemStack(Items.IRON_HELMET), new ItemStack(Items.DIAMOND_SWORD)));
    }

    static List<CoatingEffect> coatings(ItemStack stack) {
        return CoatingData.getCoatingEffects(stack.m_41783_());
    }

    /**
     * Returns the stack it equipped so the caller can inspect what was written into it once the
     * zombie is passed to level.m_7967_.
     */
    static ItemStack joinWith(ItemStack weapon) {
        Zombie zombie = new Zombie(level);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        level.m_7967_(zombie);
        return weapon;
    }

    static ChestBlockEntity openedChest() {
        ChestBlockEntity chest = new ChestBlockEntity(level);
        // Seed 0L is passed with the table; checkLootInteraction with a null player is the call
        // that fills the chest, and the coating is expected on the items right after it.
        chest.setLootTable(LOOT, 0L);
        chest.checkLootInteraction(null);
        return chest;
    }

    @Test
    void aMobWithCoatingGearGetsOneInfiniteHarmfulCoatingOnce() {
        ItemStack sword = joinWith(TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_CAPACITY, 1));
        assertEquals(1, coatings(sword).size());
        CoatingEffect coating = coatings(sword).get(0);
        // Mob gear gets a truly infinite coating, and its effect has m_19486_ false, the opposite
        // of the inversion case.
        assertTrue(coating.isTrueInfinite());
        assertFalse(coating.getEffect().m_19486_());

        // Joining again with the same stack must not add a second effect: the effect list stays
        // the single original one.
        joinWith(sword);
        assertEquals(List.of(coating.getEffect()), coatings(sword).stream().map(CoatingEffect::getEffect).toList());
    }

    @Test
    void aMobsInfiniteCoatingPutsItsEffectForTheTimedDuration() {
        ItemStack sword = joinWith(TestGame.enchanted(Items.DIAMOND_SWORD, CoatingEnchantments.COATING_CAPACITY, 1));
        Zombie zombie = new Zombie(level);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Player player = new Player(level);
        // The coating on the sword is infinite, yet the hit leaves a timed effect on the player
        // whose m_19557_ must be exactly 60.
        zombie.doHurtTarget(player);

        assertEquals(60, player.getEffect(coatings(sword).get(0).getEffect()).m_19557_());
    }

    @Test
    void withInversionTheMobsCoatingIsBeneficial() {
        ItemStack sword = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_INVERSION, 1);
        assertTrue(coatings(joinWith(sword)).get(0).getEffect().m_19486_());
    }

    @Test
    void blacklistedOrUnenchantedGearGetsNoCoating() {
        // The blacklist entry is the item's registry id as a string.
        config.coating.weaponBlacklist.validateAndSet(List.of("minecraft:iron_sword"));
        try {
            ItemStack blacklisted = joinWith(TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_CAPACITY, 1));
            assertFalse(CoatingData.hasCoating(blacklisted.m_41783_()));
            // Even with no coating added, the stack is marked with the ItemCoatingProcessed
            // boolean.
            assertTrue(blacklisted.m_41783_().m_128471_("ItemCoatingProcessed"));
        } finally {
            // Restored in finally so that later tests can still coat iron swords if an assert
            // above fails.
            config.coating.weaponBlacklist.validateAndSet(List.of());
        }
        // A sword with no coating enchantment gets no compound at all, so not even the processed
        // flag is written.
        assertNull(joinWith(new ItemStack(Items.IRON_SWORD)).m_41783_());
    }

    @Test
    void aLootChestCoatsEveryWeaponAndNothingElse() {
        ChestBlockEntity chest = openedChest();
        // Only the two swords are coated, each truly infinite and never with BAD_OMEN; the pickaxe
        // and helmet keep a null compound.
        for (int slot : new int[] {0, 3}) {
            CoatingEffect coating = coatings(chest.m_8020_(slot)).get(0);
            assertTrue(coating.isTrueInfinite());
            assertFalse(coating.getEffect() == MobEffects.BAD_OMEN);
        }
        assertNull(chest.m_8020_(1).m_41783_());
        assertNull(chest.m_8020_(2).m_41783_());
    }

    @Test
    void aLootCoatingPutsItsEffectForTheTimedDuration() {
        ItemStack sword = openedChest().m_8020_(0);
        Player player = new Player(level);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Zombie zombie = new Zombie(level);
        player.attack(zombie);

        // The same 60 as the mob case, this time going from the player's loot sword onto the
        // zombie.
        assertEquals(60, zombie.getEffect(coatings(sword).get(0).getEffect()).m_19557_());
    }

    @Test
    void withCurseChanceOneWeaponsGetTheCurseInstead() {
        // With curseChance 1.0 the weapon gets COATING_CURSE at level 1 and no coating, rather
        // than both.
        config.loot.curseChance.validateAndSet(1.0f);
        try {
            ItemStack sword = openedChest().m_8020_(0);
            assertEquals(1, EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CURSE.get(), sword));
            assertTrue(coatings(sword).isEmpty());
        } finally {
            config.loot.curseChance.validateAndSet(0.0f);
        }
    }

    @Test
    void anEffectOnTheLootBlacklistIsNeverChosen() {
        // Every registered effect except POISON goes on the loot blacklist, so any pick has to be
        // POISON; ten chests are rolled to check it.
        for (MobEffect effect : BuiltInRegistries.f_256974_) {
            if (effect != MobEffects.POISON) {
                LootCoatingHandler.addToBlacklist(BuiltInRegistries.f_256974_.m_7981_(effect));
            }
        }
        try {
            for (int i = 0; i < 10; i++) {
                assertEquals(MobEffects.POISON, coatings(openedChest().m_8020_(0)).get(0).getEffect());
            }
        } finally {
            // Every effect is taken off again, not only those added, and then
            // LootCoatingHandler.init() is called so later tests see the handler set up afresh.
            for (MobEffect effect : BuiltInRegistries.f_256974_) {
                LootCoatingHandler.removeFromBlacklist(BuiltInRegistries.f_256974_.m_7981_(effect));
            }
            LootCoatingHandler.init();
        }
    }

    @Test
    void aContainersLootIsCoatedOnlyOnce() {
        ChestBlockEntity chest = openedChest();
        assertTrue(CoatingData.hasCoating(chest.m_8020_(0).m_41783_()));
        // Rolling the same chest a second time refills index 0 with a sword that has a null
        // compound: the container's loot is coated only on its first roll.
        chest.setLootTable(LOOT, 0L);
        chest.checkLootInteraction(null);
        assertNull(chest.m_8020_(0).m_41783_());
    }
}
