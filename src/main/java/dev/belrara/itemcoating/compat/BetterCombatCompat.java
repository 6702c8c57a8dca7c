package dev.belrara.itemcoating.compat;

import dev.belrara.itemcoating.util.ItemCoatingLogger;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;

/**
 * Compatibility layer for Better Combat dual wielding system
 * Uses reflection to detect and check offhand attacks
 */
public class BetterCombatCompat {
    /**
     * null means not yet probed. The probe runs on the first call, and its result, true or false,
     * is cached for the rest of the session.
     */
    private static Boolean betterCombatLoaded = null;
    private static Class<?> entityPlayerBetterCombatClass = null;
    private static Method getCurrentAttackMethod = null;
    private static Method isOffHandMethod = null;

    /**
     * Checks if Better Combat mod is loaded
     */
    public static boolean isBetterCombatLoaded() {
        // Returns true only if every class and method below resolves. A single missing one caches
        // false and leaves dual wield support off.
        if (betterCombatLoaded == null) {
            try {
                // First check if the main Better Combat class exists
                Class.forName("net.bettercombat.BetterCombat");

                // Then load the EntityPlayer_BetterCombat interface class
                entityPlayerBetterCombatClass = Class.forName("net.bettercombat.api.EntityPlayer_BetterCombat");

                // Get methods we need
                getCurrentAttackMethod = entityPlayerBetterCombatClass.getMethod("getCurrentAttack");

                // Get AttackHand.isOffHand() method
                Class<?> attackHandClass = Class.forName("net.bettercombat.api.AttackHand");
                isOffHandMethod = attackHandClass.getMethod("isOffHand");

                betterCombatLoaded = true;
                ItemCoatingLogger.info("Better Combat detected, enabling dual wield support");
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                betterCombatLoaded = false;
                ItemCoatingLogger.info("Better Combat not found, dual wield disabled");
            }
        }
        return betterCombatLoaded;
    }

    /**
     * Checks if the player's current attack is from their offhand
     * Returns false if Better Combat is not loaded
     */
    public static boolean isOffhandAttack(Player player) {
        if (!isBetterCombatLoaded()) {
            return false;
        }

        // Any reflection failure is logged and treated as a main-hand attack.
        try {
            // Check if player implements the BetterCombat interface
            if (!entityPlayerBetterCombatClass.isInstance(player)) {
                return false;
            }

            // Get the current attack
            Object attackHand = getCurrentAttackMethod.invoke(player);
            if (attackHand == null) {
                return false;
            }

            // Check if it's an offhand attack
            return (boolean) isOffHandMethod.invoke(attackHand);

        } catch (Exception e) {
            ItemCoatingLogger.error("Failed to check offhand attack: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Checks if Better Combat is active and the player is dual wielding
     */
    public static boolean isDualWielding(Player player) {
        if (!isBetterCombatLoaded()) {
            return false;
        }

        // The helper class and method are looked up on every call, not cached. Any failure,
        // including a missing class, counts as not dual wielding.
        try {
            // Check if the player is dual wielding via Better Combat's attack helper
            Class<?> playerAttackHelperClass = Class.forName("net.bettercombat.logic.PlayerAttackHelper");
            Method isDualWieldingMethod = playerAttackHelperClass.getMethod("isDualWielding", Player.class);
            return (boolean) isDualWieldingMethod.invoke(null, player);
        } catch (Exception e) {
            // If we can't check, assume not dual wielding
            return false;
        }
    }
}
