// Stand-in for Minecraft 1.20.1's DiggerItem, the base of pickaxes, axes, shovels and hoes (not the game's code).
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(int maxDamage) {
        super(1, maxDamage);
    }
}
