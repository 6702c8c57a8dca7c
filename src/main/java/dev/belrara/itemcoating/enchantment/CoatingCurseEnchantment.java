/*
 * Declares a one-level curse enchantment that reads its power bounds and its availability from the
 * curse section of the shared config on every call, so a config change applies without rebuilding
 * the enchantment. Book and table availability each need the enabled flag as well as their own
 * flag. Whether an item accepts it is left to that item's own check on the stack.
 */
package dev.belrara.itemcoating.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Curse of Coating.
 */
public class CoatingCurseEnchantment extends Enchantment {

        public CoatingCurseEnchantment(Rarity rarity, EnchantmentCategory target, EquipmentSlot[] slots) {
                super(rarity, target, slots);
        }

        /**
         * The level argument is ignored, so every level gets the same configured minPower.
         */
        @Override
        public int m_6183_(int level) {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.minPower
                                .get();
        }

        @Override
        public int m_6175_(int level) {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.maxPower
                                .get();
        }

        /**
         * Fixed at 1 here rather than read from config, unlike the power bounds.
         */
        @Override
        public int m_6586_() {
                return 1;
        }

        @Override
        public boolean m_6591_() {
                return true; // Is a curse
        }

        @Override
        public boolean m_6589_() {
                return true; // Treasure/special enchantment
        }

        /**
         * Both enabled and availableInBooks must be true, so turning the curse off also removes it
         * from books whatever availableInBooks says.
         */
        @Override
        public boolean m_6594_() {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.availableInBooks
                                                .get();
        }

        @Override
        public boolean m_6592_() {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.curse.availableInTable
                                                .get();
        }

        /**
         * The answer comes only from m_8120_ on the stack's item. The target category passed to
         * the constructor is not consulted in this method.
         */
        @Override
        public boolean m_6081_(ItemStack stack) {
                // Allow on any enchantable item
                return stack.m_41720_().m_8120_(stack);
        }
}
