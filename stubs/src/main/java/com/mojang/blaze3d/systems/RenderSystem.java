// Stand-in for Minecraft 1.20.1's RenderSystem (not the game's code): there is no renderer, so these do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
