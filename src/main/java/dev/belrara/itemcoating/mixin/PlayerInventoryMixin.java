package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.data.CoatingData;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to activate coatings when items are picked up into the player's inventory.
 */
@Mixin(Inventory.class)
public class PlayerInventoryMixin {

    @Shadow
    public Player f_35978_;

    @Inject(method = "insertStack(ILnet/minecraft/item/ItemStack;)Z", at = @At("HEAD"))
    private void itemcoating$activateCoatingsOnInsert(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Acts on the stack before the insert moves it, since the slot receives a copy and the
        // passed stack is left empty.
        if (!stack.m_41619_()) {
            activateCoatingsIfNeeded(stack);
        }
    }

    @Inject(method = "insertStack(Lnet/minecraft/item/ItemStack;)Z", at = @At("RETURN"))
    private void itemcoating$activateCoatingsOnInsertAny(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue() && !stack.m_41619_()) {
            activateCoatingsIfNeeded(stack);
        }
    }

    private void activateCoatingsIfNeeded(ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }

        CompoundTag nbt = stack.m_41783_();
        if (nbt == null || !CoatingData.hasCoating(nbt)) {
            return;
        }

        // Activate coatings if the first effect is not yet activated
        List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(nbt);
        // Only the first effect's flag is checked, so coatings are treated as activated all
        // together. An empty list skips activation.
        if (!effects.isEmpty() && !effects.get(0).isActivated()) {
            CoatingData.activateCoatings(nbt);
        }
    }
}
