/*
 * Defines a crafting rule that takes one coated stack plus one stack of Items.f_42455_ and gives
 * back a single item with its coating data cleared. matches and m_5818_ accept the grid, craft and
 * m_5874_ build the result, and getRemainder and m_7457_ decide what stays in each slot. The
 * nested serializer rebuilds the recipe from its id alone, since it carries no other data.
 */
package dev.belrara.itemcoating.recipe;

import com.google.gson.JsonObject;

import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class CoatingRemovalRecipe extends CustomRecipe {

    public CoatingRemovalRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Each slot whose stack fails m_41619_ must hold either the one f_42455_ stack or the one
     * coated stack. A second stack of either kind, or any other stack without a coating, rejects
     * the grid. For example, a coated sword plus one f_42455_ stack matches, while two f_42455_
     * stacks fail at the second one.
     */
    public boolean matches(CraftingContainer inventory, Level world) {
        ItemStack coatedItem = ItemStack.f_41583_;
        ItemStack milkBucket = ItemStack.f_41583_;

        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                if (stack.m_41720_() == Items.f_42455_) {
                    if (!milkBucket.m_41619_()) return false;
                    milkBucket = stack;
                } else {
                    if (!CoatingData.hasCoating(stack.m_41783_())) return false;
                    if (!coatedItem.m_41619_()) return false;
                    coatedItem = stack;
                }
            }
        }

        // Permanent coatings cannot be washed off
        if (!coatedItem.m_41619_() && EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_PERMANENCE.get(), coatedItem) > 0) {
            return false;
        }

        // Both stacks must have been found, so a grid holding only one of them does not match.
        return !coatedItem.m_41619_() && !milkBucket.m_41619_();
    }

    public ItemStack craft(CraftingContainer inventory, RegistryAccess registryManager) {
        ItemStack coatedItem = ItemStack.f_41583_;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            // Takes the first coated stack in slot order; once matches has passed, there is only
            // one.
            if (!stack.m_41619_() && CoatingData.hasCoating(stack.m_41783_())) {
                coatedItem = stack;
                break;
            }
        }
        // Returns ItemStack.f_41583_ when no slot holds a coated stack.
        if (coatedItem.m_41619_()) return ItemStack.f_41583_;

        ItemStack result = coatedItem.m_41777_();
        result.m_41764_(1); // Crafting uses one item of the stack
        CoatingData.clearCoating(result.m_41784_());
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two ingredients need at least two slots: a 2x1 grid gives 2 and fits, while a 1x1 grid
        // gives 1 and does not.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CoatingRemovalRecipeSerializer.INSTANCE;
    }

    public NonNullList<ItemStack> getRemainder(CraftingContainer inventory) {
        // Every slot starts as ItemStack.f_41583_, so only slots holding f_42455_ leave something
        // behind, and each of those gets a new f_42446_ stack.
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(inventory.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41720_() == Items.f_42455_) {
                remainders.set(i, new ItemStack(Items.f_42446_));
            }
        }
        return remainders;
    }

    /**
     * m_7457_, m_5874_ and m_5818_ cast the container to CraftingContainer and forward to the
     * methods above; any other container type makes the cast throw ClassCastException.
     */
    public NonNullList<ItemStack> m_7457_(Container container) {
        return getRemainder((CraftingContainer) container);
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return craft((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    public static class CoatingRemovalRecipeSerializer implements RecipeSerializer<CoatingRemovalRecipe> {
        public static final CoatingRemovalRecipeSerializer INSTANCE = new CoatingRemovalRecipeSerializer();

        /**
         * Names this serializer itemcoating:coating_removal.
         */
        public static final ResourceLocation ID = new ResourceLocation("itemcoating", "coating_removal");

        @Override
        public CoatingRemovalRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            return new CoatingRemovalRecipe(pRecipeId, CraftingBookCategory.MISC);
        }

        @Override
        public CoatingRemovalRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            return new CoatingRemovalRecipe(pRecipeId, CraftingBookCategory.MISC);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, CoatingRemovalRecipe pRecipe) {
        }
    }
}
