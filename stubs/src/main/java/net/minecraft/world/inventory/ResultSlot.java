// Stand-in for Minecraft 1.20.1's crafting ResultSlot (not the game's code): shows what the grid crafts, and when
// the result is taken uses one of each ingredient and puts the recipe's remaining items back, as vanilla does.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ResultSlot extends Slot {
    private final Player player;
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots) {
        super(craftSlots, 0);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public ItemStack m_7993_() {
        Level level = player.m_9236_();
        return RecipeManager.get().getRecipeFor(craftSlots, level)
            .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_()))
            .orElse(ItemStack.f_41583_);
    }

    public void onTakeItem(Player player, ItemStack stack) {
        NonNullList<ItemStack> remaining = RecipeManager.get().getRemainingItemsFor(craftSlots, player.m_9236_());
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack ingredient = craftSlots.m_8020_(i);
            if (!ingredient.m_41619_()) {
                ingredient.m_41774_(1);
                if (ingredient.m_41619_()) {
                    craftSlots.setItem(i, ItemStack.f_41583_);
                }
            }
            ItemStack rest = remaining.get(i);
            if (rest.m_41619_()) {
                continue;
            }
            if (craftSlots.m_8020_(i).m_41619_()) {
                craftSlots.setItem(i, rest);
            } else if (!player.m_150109_().m_36054_(rest)) {
                player.m_36176_(rest, false);
            }
        }
    }
}
