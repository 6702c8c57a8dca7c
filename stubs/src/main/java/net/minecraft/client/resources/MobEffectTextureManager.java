// Stand-in for Minecraft 1.20.1's MobEffectTextureManager (not the game's code): the icon sprite named after the effect.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    public TextureAtlasSprite m_118732_(MobEffect effect) {
        return new TextureAtlasSprite(BuiltInRegistries.f_256974_.m_7981_(effect));
    }
}
