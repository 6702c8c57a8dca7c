package dev.belrara.itemcoating.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log. Messages take {} placeholders. Debug lines are written at info level, and only
 * while debug logging is switched on in the config.
 */
public final class ItemCoatingLogger {
    private static final Logger LOGGER = LoggerFactory.getLogger("ItemCoating");
    private static boolean debugEnabled = false;

    private ItemCoatingLogger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void info(String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            LOGGER.info("[DEBUG] " + message, args);
        }
    }

    public static void error(String message, Object... args) {
        LOGGER.error(message, args);
    }
}
