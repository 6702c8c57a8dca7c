// Stand-in for Minecraft 1.20.1's BlockState (not the game's code): carries nothing.
package net.minecraft.world.level.block.state;

public class BlockState {
}
