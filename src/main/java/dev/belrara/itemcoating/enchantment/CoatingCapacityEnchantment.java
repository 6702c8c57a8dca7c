package dev.belrara.itemcoating.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Coating Capacity Enchantment - Allows increasing the maximum number of coatings a weapon can hold.
 * 
 * With the default slots formula, each level increases max coatings by 1:
 * Level 0: 1 coating (default)
 * Level I: 2 coatings
 * Level II: 3 coatings
 */
public class CoatingCapacityEnchantment extends Enchantment {
    
    public CoatingCapacityEnchantment(Rarity rarity, EnchantmentCategory target, EquipmentSlot[] slots) {
        super(rarity, target, slots);
    }
    
    /**
     * Power values are read from ItemCoatingConfig on every call, and minPower and maxPower are
     * the same for every level.
     */
    @Override
    public int m_6183_(int level) {
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.minPower.get();
    }
    
    @Override
    public int m_6175_(int level) {
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.maxPower.get();
    }
    
    @Override
    public int m_6586_() {
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.maxLevel.get();
    }
    
    @Override
    public boolean m_6594_() {
        // Offered only when enabled and the matching availability flag are both true.
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.enabled.get() && 
               dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.availableInBooks.get();
    }

    @Override
    public boolean m_6592_() {
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.enabled.get() && 
               dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.availableInTable.get();
    }
    
    /**
     * Get the total number of coatings allowed with this enchantment level.
     */
    public static int getMaxCoatings(int enchantmentLevel) {
        // The slots formula from the config, e.g. the default "1 + {level}" allows 3 coatings at
        // level 2 and the base of 1 at level 0; no upper bound is applied here.
        return dev.belrara.itemcoating.config.FormulaParser.evaluateWithLevel(
                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.capacity.slotsFormula.get(),
                enchantmentLevel);
    }
}
