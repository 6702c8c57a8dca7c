package dev.belrara.itemcoating.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Coating Preservation - Extends the duration of coating effects when applied
 */
public class CoatingPreservationEnchantment extends Enchantment {

        public CoatingPreservationEnchantment(Rarity rarity, EnchantmentCategory target, EquipmentSlot[] slots) {
                super(rarity, target, slots);
        }

        @Override
        public int m_6183_(int level) {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.minPower
                                .get();
        }

        @Override
        public int m_6175_(int level) {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.maxPower
                                .get();
        }

        /**
         * Max level comes from config, so getExtendedDuration may receive any level the config
         * allows.
         */
        @Override
        public int m_6586_() {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.maxLevel
                                .get();
        }

        @Override
        public boolean m_6594_() {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.availableInBooks
                                                .get();
        }

        @Override
        public boolean m_6592_() {
                return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.enabled
                                .get()
                                && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.availableInTable
                                                .get();
        }

        /**
         * Calculate the extended duration based on the original potion duration and
         * enchantment level.
         * 
         * Formulas from the config:
         * - Instant effects (potionDuration <= 20): hitsFormula, by default 1 hit + 2 hits per enchantment level
         * - Timed effects (potionDuration > 20): durationFormula, by default original + 100 ticks + 40% of original per enchantment level
         */
        public static int getExtendedDuration(int potionDuration, int enchantmentLevel) {
                // Instant effects: level 0 = 1, level 1 = 3, level 2 = 5, etc. by default
                if (potionDuration <= 20) {
                        // e.g. level 2 gives 5; for instant effects the result is a hit count, not
                        // ticks.
                        return dev.belrara.itemcoating.config.FormulaParser.evaluateWithLevel(
                                        dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.hitsFormula
                                                        .get(), enchantmentLevel);
                }
                
                // By default 3600 ticks at level 2 gives 3600 + 100 + 2880 = 6580.
                return dev.belrara.itemcoating.config.FormulaParser.evaluate(
                                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.preservation.durationFormula
                                                .get(), java.util.Map.of("duration", potionDuration, "level", enchantmentLevel));
        }
}
