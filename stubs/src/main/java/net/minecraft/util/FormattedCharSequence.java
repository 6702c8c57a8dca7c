// Stand-in for Minecraft 1.20.1's FormattedCharSequence (not the game's code).
package net.minecraft.util;

public interface FormattedCharSequence {
}
