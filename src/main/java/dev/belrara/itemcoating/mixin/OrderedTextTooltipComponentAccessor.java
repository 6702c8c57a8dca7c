package dev.belrara.itemcoating.mixin;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin to extract the FormattedCharSequence from a ClientTextTooltip.
 */
@Mixin(ClientTextTooltip.class)
public interface OrderedTextTooltipComponentAccessor {
    /**
     * Mixin generates this getter. The name must match the target field, or the mixin fails to
     * apply.
     */
    @Accessor("text")
    FormattedCharSequence getText();
}
