// Stand-in for Minecraft 1.20.1's GuiGraphics (not the game's code): there is no renderer, so drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class GuiGraphics {
    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
    }
}
