/*
 * Declares a one-level curse enchantment configured from the permanence section of the shared
 * config, fetching the config instance again inside each method instead of keeping it in a field.
 * Power bounds ignore the level. Availability needs the enabled flag plus the book or the table
 * flag. The compatibility check refuses the coating curse before it defers to the base rules.
 */
package dev.belrara.itemcoating.enchantment;

import dev.belrara.itemcoating.config.ItemCoatingConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Coating Permanence enchantment.
 */
public class CoatingPermanenceEnchantment extends Enchantment {
        
        public CoatingPermanenceEnchantment(Rarity weight, EnchantmentCategory type, EquipmentSlot[] slotTypes) {
                super(weight, type, slotTypes);
        }
        
        /**
         * Level is unused; every level gets the configured minPower.
         */
        @Override
        public int m_6183_(int level) {
                ItemCoatingConfig config = ItemCoatingConfig.getInstance();
                return config.enchantments.permanence.minPower.get();
        }
        
        @Override
        public int m_6175_(int level) {
                ItemCoatingConfig config = ItemCoatingConfig.getInstance();
                return config.enchantments.permanence.maxPower.get();
        }
        
        @Override
        public int m_6586_() {
                return 1; // Max level 1
        }
        
        @Override
        public boolean m_6591_() {
                return true; // Is a curse
        }
        
        @Override
        public boolean m_6589_() {
                return true; // Treasure/special enchantment
        }
        
        @Override
        public boolean m_6594_() {
                // Both enabled and availableInBooks must hold for books.
                ItemCoatingConfig config = ItemCoatingConfig.getInstance();
                return config.enchantments.permanence.enabled.get() && config.enchantments.permanence.availableInBooks.get();
        }
        
        @Override
        public boolean m_6592_() {
                ItemCoatingConfig config = ItemCoatingConfig.getInstance();
                return config.enchantments.permanence.enabled.get() && config.enchantments.permanence.availableInTable.get();
        }
        
        /**
         * The rejection uses instanceof, so any subclass of the curse is refused too; every other
         * enchantment falls through to the base-class rule.
         */
        @Override
        protected boolean m_5975_(Enchantment other) {
                // Can't combine with CoatingCurseEnchantment
                if (other instanceof CoatingCurseEnchantment) {
                        return false;
                }
                // Pairs other than the curse keep the default compatibility result.
                return super.m_5975_(other);
        }
}
