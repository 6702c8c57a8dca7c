package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.event.InventoryCoatingHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to intercept slot clicks in inventories.
 * Right-clicks on a slot are passed to InventoryCoatingHandler with the cursor and slot items.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class ScreenHandlerMixin {

    /**
     * Inject into onSlotClick to handle coating application via right-click.
     */
    @Inject(
        method = "onSlotClick",
        at = @At("HEAD"),
        cancellable = true
    )
    private void itemcoating$handleCoatingClick(
        int slotIndex,
        int button,
        ClickType actionType,
        Player player,
        CallbackInfo ci
    ) {
        // Only handle right-click (button 1) on a slot
        if (button != 1 || actionType != ClickType.PICKUP) {
            // Any other button or click type goes through the normal click path untouched.
            return;
        }

        AbstractContainerMenu handler = (AbstractContainerMenu) (Object) this;

        // Validate slot index
        if (slotIndex < 0 || slotIndex >= handler.f_38839_.size()) {
            // Negative or too-large indices are passed to the normal path before get() could throw
            // IndexOutOfBoundsException.
            return;
        }

        // Get cursor and slot items
        ItemStack cursorStack = handler.m_142621_();
        // If the handler returns true, the whole normal click is cancelled at HEAD, so the handler
        // must make every stack change itself.
        ItemStack slotStack = handler.f_38839_.get(slotIndex).m_7993_();

        // Try to handle coating application
        if (InventoryCoatingHandler.handleCoatingClick(cursorStack, slotStack, player)) {
            // Click was handled, cancel the normal click behavior
            ci.cancel();
        }
    }
}
