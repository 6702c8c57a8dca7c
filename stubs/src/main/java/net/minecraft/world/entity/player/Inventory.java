// Stand-in for Minecraft 1.20.1's player Inventory (not the game's code): 36 main slots, 4 armour, 1 off hand.
// A stack that is picked up goes into a free main slot as a copy and is itself emptied, as in the game; no merging.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public boolean m_36054_(ItemStack stack) {
        return insertStack(stack);
    }

    public boolean insertStack(ItemStack stack) {
        return insertStack(-1, stack);
    }

    /** Into the given main slot, or the first free one for -1; false when there is no room. */
    public boolean insertStack(int slot, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (slot == -1) {
            for (int i = 0; slot == -1 && i < f_35974_.size(); i++) {
                slot = f_35974_.get(i).m_41619_() ? i : -1;
            }
        }
        if (slot < 0 || !f_35974_.get(slot).m_41619_()) {
            return false;
        }
        f_35974_.set(slot, stack.m_41777_());
        stack.m_41774_(stack.getCount());
        return true;
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    private NonNullList<ItemStack> part(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : offhand;
    }

    private int offset(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return part(slot).get(offset(slot));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        part(slot).set(offset(slot), stack);
    }
}
