// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not the game's code): the mod's serializers write nothing to it.
package net.minecraft.network;

public class FriendlyByteBuf {
}
