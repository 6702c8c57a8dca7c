// Stand-in for Better Combat's AttackHand (not that mod's code): the hand of the attack under way.
package net.bettercombat.api;

public record AttackHand(boolean isOffHand) {
}
