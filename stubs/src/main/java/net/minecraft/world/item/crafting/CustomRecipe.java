// Stand-in for Minecraft 1.20.1's CustomRecipe (not the game's code): a crafting recipe built in code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;

public abstract class CustomRecipe implements Recipe<CraftingContainer> {
    /** The id and the recipe book category are not used by the stand-in. */
    protected CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
    }
}
