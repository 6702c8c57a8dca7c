// Stand-in for the Better Combat mod's main class (not that mod's code): its presence tells that the mod is loaded.
package net.bettercombat;

public final class BetterCombat {
    private BetterCombat() {
    }
}
