package dev.belrara.itemcoating.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.belrara.itemcoating.data.CoatingData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;

/**
 * Client-side tooltip rendering for coating effects
 * Renders status effect icons and duration text
 */
public class CoatingTooltipComponent {

    /**
     * Creates a tooltip text component for a coating effect
     * Format: "Effect Name Level (Duration)"
     */
    public static MutableComponent createEffectText(CoatingData.CoatingEffect effect, int potencyBonus, boolean showDescription) {
        MobEffect statusEffect = effect.getEffect();
        MutableComponent text = Component.m_237115_(statusEffect.m_19481_());

        // Add level if amplifier plus potency bonus > 0
        int displayAmplifier = effect.getAmplifier() + potencyBonus;
        if (displayAmplifier > 0) {
            text.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + (displayAmplifier + 1)));
        }

        // Add duration/hits
        if (effect.isHitBased()) {
            // Hit-based coating: show remaining hits
            int hits = effect.getRemainingHits();
            // The plural "s" is added only when more than one hit remains.
            text.m_130946_(" (").m_130946_(String.valueOf(hits)).m_130946_(" hit").m_130946_(hits > 1 ? "s" : "").m_130946_(")");
        } else if (effect.isTrueInfinite()) {
            // Infinite coating: show infinity symbol
            text.m_130946_(" (∞)");
        } else {
            // Time-based: show duration in seconds or MM:SS
            int remainingTicks = effect.getRemainingDuration();
            // 20 ticks per second, and partial seconds are dropped. 1250 ticks gives 62 s, shown
            // as "1:02s"; 39 ticks gives "1s".
            int seconds = remainingTicks / 20;
            int minutes = seconds / 60;
            int remainingSeconds = seconds % 60;

            String timeStr;
            if (minutes > 0) {
                timeStr = String.format("%d:%02d", minutes, remainingSeconds);
            } else {
                timeStr = String.valueOf(seconds);
            }

            // The trailing "s" is added in both the plain-seconds and the M:SS forms.
            text.m_130946_(" (").m_130946_(timeStr).m_130946_("s)");
        }

        // Color based on effect type (blue = beneficial, red = harmful)
        if (statusEffect.m_19486_()) {
            text.m_130940_(ChatFormatting.BLUE);
        } else {
            text.m_130940_(ChatFormatting.RED);
        }

        return text;
    }

    /**
     * Creates the description text for an effect
     * Returns null if no description is found
     */
    public static Component createEffectDescription(CoatingData.CoatingEffect effect) {
        MobEffect statusEffect = effect.getEffect();
        // The key is the effect's translation key with ".description" appended.
        String descKey = statusEffect.m_19481_() + ".description";

        // Check if the description translation exists
        if (I18n.m_118936_(descKey)) {
            return Component.m_237115_(descKey)
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        }

        // Callers must handle null when the language has no description entry.
        return null;
    }

    public static TextureAtlasSprite getEffectSprite(MobEffect effect) {
        Minecraft client = Minecraft.m_91087_();
        MobEffectTextureManager spriteManager = client.m_91306_();
        return spriteManager.m_118732_(effect);
    }

    /**
     * Renders a status effect icon
     */
    public static void renderEffectIcon(GuiGraphics context, int x, int y, int size, MobEffect effect) {
        TextureAtlasSprite sprite = getEffectSprite(effect);
        // Blending is enabled only around this icon draw and switched off straight after.
        RenderSystem.enableBlend();
        context.m_280159_(x, y, 0, size, size, sprite);
        RenderSystem.disableBlend();
    }
}
