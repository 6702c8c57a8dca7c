// Stand-in for Minecraft 1.20.1's Recipe (not the game's code), with its methods as the mod's decompiled recipes
// override them: on a plain Container.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(Container container, Level level);

    ItemStack m_5874_(Container container, RegistryAccess access);

    boolean m_8004_(int width, int height);

    RecipeSerializer<?> m_7707_();

    /** Nothing is left in the grid unless the recipe says so. */
    default NonNullList<ItemStack> m_7457_(Container container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }
}
