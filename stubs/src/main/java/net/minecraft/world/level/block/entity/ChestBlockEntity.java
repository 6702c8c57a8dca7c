// Stand-in for Minecraft 1.20.1's ChestBlockEntity (not the game's code): 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Built from a level, unlike vanilla's position-and-state constructor.
 */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBlockEntity(Level level) {
        super(level);
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }
}
