package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.data.CoatingData;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to clean expired coatings on the client side every tick.
 */
@Mixin(LocalPlayer.class)
public class ClientPlayerEntityMixin {

    /**
     * Runs at the start of every client tick, so expiry is checked before the rest of the tick
     * uses the stacks.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void itemcoating$cleanExpiredCoatings(CallbackInfo ci) {
        // The cast through Object is the usual Mixin idiom, since this class is not a LocalPlayer
        // subtype at compile time.
        LocalPlayer player = (LocalPlayer) (Object) this;
        Inventory inventory = player.m_150109_();

        // Main inventory
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_()) {
                cleanStackCoatings(stack);
            }
        }

        // Main hand and offhand
        cleanStackCoatings(player.m_21205_());
        cleanStackCoatings(player.m_21206_());

        // Armor
        for (ItemStack stack : inventory.f_35975_) {
            if (!stack.m_41619_()) {
                cleanStackCoatings(stack);
            }
        }
    }

    /**
     * The tag is passed as is and never written back, so only in-place edits made by
     * cleanExpiredCoatings take effect. A null tag or a tag without coating data is left alone.
     */
    private void cleanStackCoatings(ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }

        CompoundTag nbt = stack.m_41783_();
        if (nbt == null) {
            return;
        }

        // Clean expired coatings
        CoatingData.cleanExpiredCoatings(nbt);
    }
}
