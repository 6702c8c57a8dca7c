// Stand-in for Minecraft 1.20.1's LootParams (not the game's code).
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record LootParams(Level level, Player player) {
}
