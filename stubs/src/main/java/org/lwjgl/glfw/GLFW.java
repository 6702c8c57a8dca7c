// Stand-in for LWJGL's GLFW (not the library's code): key state per window, set by the host instead of a keyboard.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_LEFT_SHIFT = 340;
    public static final int GLFW_KEY_RIGHT_SHIFT = 344;
    private static final Set<String> PRESSED = new HashSet<>();

    private GLFW() {
    }

    public static int glfwGetKey(long window, int key) {
        return PRESSED.contains(window + ":" + key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** The keyboard's part: a key goes down or up. */
    public static void setKey(long window, int key, boolean down) {
        if (down) {
            PRESSED.add(window + ":" + key);
        } else {
            PRESSED.remove(window + ":" + key);
        }
    }
}
