/*
 * Hooks the moment a crafted item is taken from a result slot: when the stack's tag carries
 * coating data, CoatingData activates its coatings before the slot's own take logic runs.
 */
package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.data.CoatingData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to activate coatings when crafting items.
 */
@Mixin(ResultSlot.class)
public class CraftingResultSlotMixin {

    @Inject(method = "onTakeItem", at = @At("HEAD"))
    private void itemcoating$activateCoatingsOnCraft(Player player, ItemStack stack, CallbackInfo ci) {
        if (stack.m_41619_()) {
            return;
        }

        CompoundTag nbt = stack.m_41783_();
        // Stacks with no tag, or whose tag holds no coating, pass through untouched.
        if (nbt != null && CoatingData.hasCoating(nbt)) {
            CoatingData.activateCoatings(nbt);
        }
    }
}
