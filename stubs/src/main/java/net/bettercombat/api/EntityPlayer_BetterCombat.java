// Stand-in for Better Combat's player interface (not that mod's code), which Better Combat mixes into players.
package net.bettercombat.api;

public interface EntityPlayer_BetterCombat {
    AttackHand getCurrentAttack();
}
