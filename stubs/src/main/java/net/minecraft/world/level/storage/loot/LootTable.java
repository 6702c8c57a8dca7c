// Stand-in for Minecraft 1.20.1's LootTable (not the game's code): plain data, the stacks a table gives, looked up by
// id; no rolls. An unknown id gives the empty table, as in vanilla.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private static final Map<ResourceLocation, LootTable> TABLES = new HashMap<>();
    private final List<ItemStack> stacks;

    public LootTable(ItemStack... stacks) {
        this.stacks = List.of(stacks);
    }

    public static void register(ResourceLocation id, LootTable table) {
        TABLES.put(id, table);
    }

    public static LootTable get(ResourceLocation id) {
        return TABLES.getOrDefault(id, new LootTable());
    }

    /** Fills the container's first slots with copies of the table's stacks. */
    public void supplyInventory(Container container, LootParams params, long seed) {
        for (int i = 0; i < stacks.size() && i < container.m_6643_(); i++) {
            container.setItem(i, stacks.get(i).m_41777_());
        }
    }
}
