package dev.belrara.itemcoating.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin to get the currently focused/hovered slot in an inventory screen.
 */
@Mixin(AbstractContainerScreen.class)
public interface HandledScreenAccessor {
    /**
     * Mixin generates this getter. The name must match the target field, or the mixin fails to
     * apply.
     */
    @Accessor("focusedSlot")
    Slot getFocusedSlot();
}
