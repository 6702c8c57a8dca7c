// Stand-in for Minecraft 1.20.1's RegistryAccess (not the game's code): handed to recipes, holds nothing here.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
