// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (not the game's code): slots and the stack carried on the cursor.
// A PICKUP click picks a stack up, puts the carried one down, or swaps the two.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private ItemStack carried = ItemStack.f_41583_;

    protected Slot addSlot(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public void onSlotClick(int slotIndex, int button, ClickType clickType, Player player) {
        if (clickType != ClickType.PICKUP || slotIndex < 0 || slotIndex >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotIndex);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_() && inSlot.m_41619_()) {
            return;
        }
        slot.set(carried.m_41619_() ? ItemStack.f_41583_ : carried);
        carried = inSlot;
    }
}
