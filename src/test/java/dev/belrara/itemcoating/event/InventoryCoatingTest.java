/*
 * Checks coating from the open inventory: a potion or milk carried onto an item slot and
 * right-clicked changes that item's CoatingData, leaves Items.f_42590_ or Items.f_42446_ behind,
 * and plays a sound in the level. The player and its level are booted once and shared by every
 * test. emptyInventory runs before each test and clears all inventory indices and the cursor. The
 * last test instead inserts a coated stack through the inventory's m_36054_ and checks that its
 * coating becomes activated when it arrives.
 */
package dev.belrara.itemcoating.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Right-clicking a potion or milk onto an item in the open inventory; a coating's clock starting on pickup. */
class InventoryCoatingTest {
    /**
     * Inventory index used for the helmet; the same number is passed to setItem and as a menu
     * slot, and the test reads the helmet back through EquipmentSlot.HEAD to confirm the click
     * reached the worn piece.
     */
    static final int HEAD_SLOT = 39;
    static LocalPlayer player;
    Inventory inventory;
    InventoryMenu menu;

    @BeforeAll
    static void boot() throws Exception {
        // Boots the forge side and keeps the LocalPlayer that the returned client exposes as
        // f_91074_.
        player = TestGame.boot("forge").f_91074_;
    }

    @BeforeEach
    void emptyInventory() {
        inventory = player.m_150109_();
        menu = player.inventoryMenu;
        // Clears every index below m_6643_, so a stack left by one test can't fill a slot or take
        // the leftover item in the next.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            inventory.setItem(i, ItemStack.f_41583_);
        }
        // The cursor is emptied too; otherwise a stack left carried would be merged or swapped by
        // the next click.
        menu.setCarried(ItemStack.f_41583_);
    }

    /** Right-clicks the carried stack onto the menu slot. */
    void rightClick(ItemStack carried, int slot) {
        menu.setCarried(carried);
        // Button 1 with ClickType.PICKUP is the right-click the coating code acts on;
        // aLeftClickStillSwapsTheStacks sends button 0 to show an ordinary click is untouched.
        menu.onSlotClick(slot, 1, ClickType.PICKUP, player);
    }

    static List<CoatingEffect> coatings(ItemStack stack) {
        // Tests call get(0) on this list, so they expect at least one entry whenever an item
        // should be coated.
        return CoatingData.getCoatingEffects(stack.m_41783_());
    }

    SoundEvent lastSound() {
        // Sounds pile up in the shared level across tests, so only the newest counts and this must
        // be read right after the click under test; an empty list would throw.
        List<Level.PlayedSound> sounds = player.m_9236_().getSounds();
        return sounds.get(sounds.size() - 1).sound();
    }

    @Test
    void aPotionOnASwordCoatsItAndGivesBackTheBottle() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        inventory.setItem(0, sword);
        ItemStack potion = TestGame.potion(Potions.POISON);
        rightClick(potion, 0);

        // assertSame shows the coating is written into the stack already in slot 0 rather than
        // replacing it with a new stack.
        assertSame(sword, inventory.m_8020_(0));
        CoatingEffect coating = coatings(sword).get(0);
        assertEquals(MobEffects.POISON, coating.getEffect());
        // A coating from the inventory is activated at once, unlike a crafted one, which activates
        // only when taken from the result slot.
        assertTrue(coating.isActivated());
        // The carried potion is used up to empty, and the leftover goes to the first free index,
        // here 1 because 0 holds the sword.
        assertTrue(potion.m_41619_());
        assertEquals(Items.f_42590_, inventory.m_8020_(1).m_41720_());
        assertEquals(SoundEvents.f_11769_, lastSound());
    }

    @Test
    void aSecondPotionOfTheSameEffectExtendsTheCoating() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        inventory.setItem(0, sword);
        rightClick(TestGame.potion(Potions.POISON), 0);
        rightClick(TestGame.potion(Potions.POISON), 0);

        // A second potion of the same effect keeps a single entry instead of adding one.
        assertEquals(1, coatings(sword).size());
        // A single poison coating lasts 900 in CraftingTest, so a remaining duration above 1700 is
        // only reached if the second potion added to the first rather than restarting it.
        assertTrue(coatings(sword).get(0).getRemainingDuration() > 1700);
        // The extend case plays a different sound from the first coating.
        assertEquals(SoundEvents.f_11887_, lastSound());
    }

    @Test
    void toolsAndArmorAreCoatedToo() {
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        inventory.setItem(0, pickaxe);
        inventory.setItem(HEAD_SLOT, helmet);
        rightClick(TestGame.potion(Potions.SWIFTNESS), 0);
        rightClick(TestGame.potion(Potions.WEAKNESS), HEAD_SLOT);

        assertEquals(MobEffects.MOVEMENT_SPEED, coatings(pickaxe).get(0).getEffect());
        // The helmet is read through EquipmentSlot.HEAD, showing that the click on HEAD_SLOT
        // coated the stack in the head slot.
        assertEquals(MobEffects.WEAKNESS, coatings(player.m_6844_(EquipmentSlot.HEAD)).get(0).getEffect());
    }

    @Test
    void milkWashesTheCoatingOffAndLeavesABucket() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // The coating is written straight into the sword's compound so that the milk has something
        // to wash off.
        CoatingData.addCoatingEffect(sword.m_41784_(), new CoatingEffect(MobEffects.POISON, 0, 900));
        inventory.setItem(0, sword);
        ItemStack milk = new ItemStack(Items.f_42455_);
        rightClick(milk, 0);

        // hasCoating is false, so the whole coating list is removed, not just switched off.
        assertFalse(CoatingData.hasCoating(sword.m_41783_()));
        assertTrue(milk.m_41619_());
        assertEquals(Items.f_42446_, inventory.m_8020_(1).m_41720_());
        assertEquals(SoundEvents.f_11911_, lastSound());
    }

    @Test
    void aCursedSwordIsRefusedAndNothingIsUsed() {
        ItemStack sword = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_CURSE, 1);
        inventory.setItem(0, sword);
        ItemStack potion = TestGame.potion(Potions.POISON);
        rightClick(potion, 0);

        // The refusal is only signalled by this sound.
        assertEquals(SoundEvents.f_11937_, lastSound());
        assertFalse(CoatingData.hasCoating(sword.m_41783_()));
        // Nothing is used: the potion keeps its count of 1 and no leftover item appears in index
        // 1.
        assertEquals(1, potion.getCount());
        assertTrue(inventory.m_8020_(1).m_41619_());
    }

    @Test
    void aLeftClickStillSwapsTheStacks() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        inventory.setItem(0, sword);
        ItemStack potion = TestGame.potion(Potions.POISON);
        menu.setCarried(potion);
        // Button 0 falls through to the normal pickup: the potion goes into the slot, the sword
        // ends up on the cursor (m_142621_) and gets no coating.
        menu.onSlotClick(0, 0, ClickType.PICKUP, player);

        assertSame(potion, inventory.m_8020_(0));
        assertSame(sword, menu.m_142621_());
        assertFalse(CoatingData.hasCoating(sword.m_41783_()));
    }

    @Test
    void withAFullInventoryTheBottleIsDropped() {
        // Swords in indices 0 to 35 leave no free index for the leftover.
        for (int i = 0; i < 36; i++) {
            inventory.setItem(i, new ItemStack(Items.IRON_SWORD));
        }
        // The coating still succeeds even though the leftover can't go into the inventory.
        rightClick(TestGame.potion(Potions.POISON), 0);

        assertTrue(CoatingData.hasCoating(inventory.m_8020_(0).m_41783_()));
        // The leftover must exist as an ItemEntity in the level instead; all entities are
        // searched, since earlier tests may have left others there.
        assertTrue(player.m_9236_().getEntities().stream()
            .anyMatch(entity -> entity instanceof ItemEntity item && item.getItem().m_41720_() == Items.f_42590_));
    }

    @Test
    void pickingUpACoatedItemStartsItsClock() {
        // Index 0 is taken, so the inserted stack has to land in index 1.
        inventory.setItem(0, new ItemStack(Items.IRON_SWORD));
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        CoatingData.addCoatingEffect(sword.m_41784_(), new CoatingEffect(MobEffects.REGENERATION, 0, 900));
        // A coating added straight to the compound starts inactive.
        assertFalse(coatings(sword).get(0).isActivated());

        // m_36054_ moves the whole stack in and empties the argument; activation is then checked
        // on the stack stored in index 1, not on the original reference.
        assertTrue(inventory.m_36054_(sword));
        assertTrue(sword.m_41619_());
        assertEquals(Items.DIAMOND_SWORD, inventory.m_8020_(1).m_41720_());
        assertTrue(coatings(inventory.m_8020_(1)).get(0).isActivated());
    }
}
