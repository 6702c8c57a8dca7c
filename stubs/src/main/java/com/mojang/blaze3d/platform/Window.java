// Stand-in for Minecraft 1.20.1's game window (not the game's code): only its GLFW handle.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;

    public Window(long handle) {
        this.handle = handle;
    }

    public long m_85439_() {
        return handle;
    }
}
