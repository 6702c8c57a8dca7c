// Stand-in for Minecraft 1.20.1's TransientCraftingContainer (not the game's code): a crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(int width, int height) {
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Vanilla then notifies its menu that slots changed; nothing does here.
        items.set(slot, stack);
    }
}
