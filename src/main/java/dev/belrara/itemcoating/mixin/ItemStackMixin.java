package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.client.CoatingTooltipComponent;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.enchantment.CoatingPotencyEnchantment;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to add coating tooltips to items.
 */
@Mixin(ItemStack.class)
public class ItemStackMixin {

    /**
     * Add coating information to item tooltips.
     * Compact: a "Coatings:" header followed by one line per effect.
     * Extended (Shift): each effect line is followed by an indented description.
     */
    @Inject(method = "getTooltip", at = @At("RETURN"))
    private void itemcoating$addCoatingTooltip(Player player, TooltipFlag context, CallbackInfoReturnable<List<Component>> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        CompoundTag nbt = stack.m_41783_();

        if (nbt == null || !CoatingData.hasCoating(nbt)) {
            return;
        }

        // Injected at RETURN, so coating lines are appended after all existing tooltip lines by
        // editing the returned list in place.
        List<Component> tooltip = cir.getReturnValue();
        List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(nbt);

        // Even when coating data is present, an empty effect list adds no separator or header.
        if (effects.isEmpty()) {
            return;
        }

        // Get Coating Potency level
        int potencyLevel = EnchantmentHelper.m_44843_(
            CoatingEnchantments.COATING_POTENCY.get(),
            stack
        );

        // Check if Shift is pressed
        boolean shiftPressed = isShiftPressed();

        // Add separator line
        tooltip.add(Component.m_237119_());

        // Add "Coatings:" header
        tooltip.add(Component.m_237115_("itemcoating.tooltip.coatings")
                .m_130940_(ChatFormatting.GRAY));

        // List each effect
        for (CoatingData.CoatingEffect effect : effects) {
            Component effectText = CoatingTooltipComponent.createEffectText(effect,
                CoatingPotencyEnchantment.getAmplifierBonus(potencyLevel), shiftPressed);
            tooltip.add(effectText);

            // If Shift pressed, add description line (5 spaces indent)
            if (shiftPressed) {
                Component description = CoatingTooltipComponent.createEffectDescription(effect);
                // Effects without a description keep only their main line.
                if (description != null) {
                    // Add 5 spaces manually before the description
                    MutableComponent indentedDescription = Component.m_237113_("     ")
                        .m_7220_(description);
                    tooltip.add(indentedDescription);
                }
            }
        }

        // Add Shift hint if not pressed and we have effects with descriptions
        if (!shiftPressed && !effects.isEmpty()) {
            // Check if any effect has a description
            boolean hasDescriptions = false;
            for (CoatingData.CoatingEffect effect : effects) {
                // The key is the string from m_19481_ with ".description" appended. For example,
                // "a.b" becomes "a.b.description".
                String descKey = effect.getEffect().m_19481_() + ".description";
                // Stops at the first translated key, because one described effect is enough to
                // show the hint.
                if (I18n.m_118936_(descKey)) {
                    hasDescriptions = true;
                    break;
                }
            }

            if (hasDescriptions) {
                tooltip.add(Component.m_237119_());
                tooltip.add(Component.m_237115_("itemcoating.tooltip.shift_for_details")
                        .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            }
        }
    }

    /**
     * Check if the Shift key is currently pressed.
     * Queries GLFW directly with the game window handle.
     */
    private static boolean isShiftPressed() {
        // Reads live key state from the client window each time the tooltip is built, so holding
        // either Shift key switches the view without a key event.
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
            || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }
}
