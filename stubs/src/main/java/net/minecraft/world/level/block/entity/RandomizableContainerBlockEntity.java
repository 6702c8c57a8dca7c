// Stand-in for Minecraft 1.20.1's RandomizableContainerBlockEntity (not the game's code): a container that fills
// itself from its loot table the first time it is opened, then forgets the table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container {
    @Nullable
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(Level level) {
        super(level);
    }

    public void setLootTable(ResourceLocation lootTable, long seed) {
        this.f_59605_ = lootTable;
        this.f_59606_ = seed;
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    public void checkLootInteraction(@Nullable Player player) {
        // Vanilla fills only when a server exists; here the client side fills too.
        if (this.f_59605_ != null) {
            LootTable lootTable = LootTable.get(this.f_59605_);
            this.f_59605_ = null;
            lootTable.supplyInventory(this, new LootParams(this.level, player), this.f_59606_);
        }
    }

    @Override
    public int m_6643_() {
        return m_7086_().size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Vanilla unpacks pending loot before slot reads and writes; here only
        // checkLootInteraction does.
        return m_7086_().get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
    }
}
