// Stand-in for Minecraft 1.20.1's I18n (not the game's code).
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
    private I18n() {
    }

    public static boolean m_118936_(String key) {
        return Language.getInstance().has(key);
    }
}
