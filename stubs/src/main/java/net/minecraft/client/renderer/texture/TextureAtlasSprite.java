// Stand-in for Minecraft 1.20.1's TextureAtlasSprite (not the game's code): names the texture only.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
