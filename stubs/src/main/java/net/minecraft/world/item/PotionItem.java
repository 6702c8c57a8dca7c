// Stand-in for Minecraft 1.20.1's PotionItem (not the game's code).
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem() {
        super(1, 0);
    }
}
