// Stand-in for Minecraft 1.20.1's menu Slot (not the game's code): a view of one container slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(index);
    }

    public void set(ItemStack stack) {
        container.setItem(index, stack);
    }
}
