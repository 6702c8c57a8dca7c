// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (not the game's code): only the slot under the mouse.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected Slot focusedSlot;
}
