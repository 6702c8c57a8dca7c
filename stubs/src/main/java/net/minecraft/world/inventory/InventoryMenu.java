// Stand-in for Minecraft 1.20.1's InventoryMenu (not the game's code): one slot per inventory slot, in inventory order.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        for (int i = 0; i < inventory.m_6643_(); i++) {
            addSlot(new Slot(inventory, i));
        }
    }
}
