// Stand-in for Minecraft 1.20.1's Component (not the game's code): text, literal or translated, with appended parts.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, translation keys resolved through the loaded language files. */
    String getString();

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }
}
