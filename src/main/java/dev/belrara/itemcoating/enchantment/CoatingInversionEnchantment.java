/*
 * Declares a one-level curse enchantment whose power bounds and availability come from the
 * inversion section of the shared config, read again on every call. Unlike the curse class, it
 * leaves the check of which items accept it to the Enchantment base class.
 */
package dev.belrara.itemcoating.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Coating Inversion - a curse enchantment.
 */
public class CoatingInversionEnchantment extends Enchantment {

    public CoatingInversionEnchantment(Rarity rarity, EnchantmentCategory target, EquipmentSlot[] slots) {
        super(rarity, target, slots);
    }

    /**
     * Returns the same configured minPower for any level.
     */
    @Override
    public int m_6183_(int level) {
        return
                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.minPower
                        .get();
    }

    @Override
    public int m_6175_(int level) {
        return dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.maxPower
                .get();
    }

    /**
     * Fixed at one level, not read from config.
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

    @Override
    public boolean m_6594_() {
        // Needs both the enabled and availableInBooks flags, so disabling inversion hides it from
        // books as well.
        return
                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.enabled
                        .get()
                        && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.availableInBooks
                        .get();
    }

    @Override
    public boolean m_6592_() {
        // Same rule for the table: enabled and availableInTable must both be true.
        return
                dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.enabled
                        .get()
                        && dev.belrara.itemcoating.config.ItemCoatingConfig.getInstance().enchantments.inversion.availableInTable
                        .get();
    }


}
