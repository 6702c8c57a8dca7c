// Stand-in for Minecraft 1.20.1's EnchantmentCategory (not the game's code): which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * Vanilla also defines armor, bow and other categories, absent here.
 */
public enum EnchantmentCategory {
    WEAPON {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof SwordItem;
        }
    },
    DIGGER {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof DiggerItem;
        }
    },
    BREAKABLE {
        @Override
        public boolean m_7454_(Item item) {
            return item.canBeDepleted();
        }
    };

    public abstract boolean m_7454_(Item item);
}
