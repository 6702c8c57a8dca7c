// Stand-in for Minecraft 1.20.1's EntityHitResult (not the game's code): passed as null by the stand-in.
package net.minecraft.world.phys;

public class EntityHitResult {
}
