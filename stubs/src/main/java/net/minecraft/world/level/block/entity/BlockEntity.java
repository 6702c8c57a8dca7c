// Stand-in for Minecraft 1.20.1's BlockEntity (not the game's code).
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.Level;

public abstract class BlockEntity {
    protected final Level level;

    protected BlockEntity(Level level) {
        this.level = level;
    }
}
