/*
 * Declares a multi-level, non-curse enchantment whose power bounds, maximum level and availability
 * are all read from the potency section of the shared config. getAmplifierBonus turns a level into
 * an amplifier bonus through the configured formula. Unlike the other coating enchantments, its
 * rarity, category and slots are fixed in a no-argument constructor rather than passed in.
 */
package dev.belrara.itemcoating.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Coating Potency enchantment.
 */
public class CoatingPotencyEnchantment extends Enchantment {

        public CoatingPotencyEnchantment() {
                // Uncommon rarity, any breakable item, and the main hand plus the four armor
                // slots; the off hand is not listed.
                super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, new EquipmentSlot[] {
                                EquipmentSlot.MAINHAND, EquipmentSlot.HEAD,
                                EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET });
        }

        @Override
        public int m_6183_(int level) {// Min
                return
                        dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.minPower
                                .get();
        }

        @Override
        public int m_6175_(int level) {// Max
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.maxPower
                        .get();
        }

        @Override
        public int m_6586_() {
                // Read from config rather than fixed, so the number of levels can change without
                // touching this class.
                return
                        dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.maxLevel
                                .get();
        }

        @Override
        public boolean m_6591_() {
                // Returns false explicitly, while the curse, inversion and permanence classes
                // return true here.
                return false;
        }

        @Override
        public boolean m_6594_() {
                // Books need both enabled and availableInBooks to be true.
                return
                        dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.availableInBooks
                                .get();
        }

        @Override
        public boolean m_6592_() {
                return
                        dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.availableInTable
                                .get();
        }

        /**
         * The amplifier bonus for the given Potency level, from the amplifier formula; an item
         * without Potency gets no bonus.
         */
        public static int getAmplifierBonus(int enchantmentLevel) {
                // Levels of zero or below return 0 without evaluating the formula, so an item
                // without Potency never depends on what the formula would yield at level 0.
                if (enchantmentLevel <= 0) {
                        return 0;
                }
                // Positive levels go through evaluateWithLevel with the configured
                // amplifierFormula. The result is not clamped here, so a formula that gives a
                // negative or very large value passes straight through to the caller.
                return dev.belrara.itemcoating.config.FormulaParser.evaluateWithLevel(
                                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.potency.amplifierFormula
                                .get(), enchantmentLevel);
        }
}
