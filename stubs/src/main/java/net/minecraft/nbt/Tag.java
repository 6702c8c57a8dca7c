// Stand-in for Minecraft 1.20.1's NBT Tag (not the game's code).
package net.minecraft.nbt;

public interface Tag {
    /** 9 for a list, 10 for a compound. */
    byte getId();

    Tag copy();
}
