// Stand-in for Minecraft 1.20.1's ChatFormatting (not the game's code): the styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    BLUE,
    RED,
    ITALIC
}
