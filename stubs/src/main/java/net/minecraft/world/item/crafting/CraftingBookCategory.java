// Stand-in for Minecraft 1.20.1's CraftingBookCategory (not the game's code).
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    MISC
}
