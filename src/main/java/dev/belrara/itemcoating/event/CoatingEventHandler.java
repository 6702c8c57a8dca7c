package dev.belrara.itemcoating.event;

import dev.belrara.itemcoating.compat.BetterCombatCompat;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.enchantment.CoatingPotencyEnchantment;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Simplified coating event handler for weapons and tools.
 * Armor coating is handled by separate logic triggered on mob attacks.
 */
public class CoatingEventHandler {
    
    /**
     * Called when a block is broken. Applies tool coating effects to the breaker if applicable and if the config setting is set to true.
     */
    public static void onBlockBroken(Player player, ItemStack tool) {
        // Check if tool coating is enabled
        if (!ItemCoatingConfig.getInstance().toolCoating.enabled.get()) {
            // Both the tool switch and the block-break switch are read on every break, and either
            // one off disables this path.
            return;
        }
        
        // Check if block break coating is enabled
        if (!ItemCoatingConfig.getInstance().toolCoating.applyOnBlockBreak.get()) {
            return;
        }
        
        CompoundTag tag = tool.m_41783_();
        if (tag == null || !CoatingData.hasCoating(tag)) {
            return;
        }
        
        // Get all coating effects
        List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
        if (effects.isEmpty()) {
            return;
        }
        
        // Check for Coating Inversion enchantment
        boolean hasInversion = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_INVERSION.get(), tool) > 0;
        
        // Only apply effects to self if inversion is present
        if (!hasInversion) {
            // Without inversion a broken block leaves no one to receive the effect, so
            // non-inverted tool coatings do nothing here and spend no hits.
            return;
        }
        
        // Get Coating Potency level
        int potencyLevel = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_POTENCY.get(), tool);
        
        boolean needsUpdate = false;
        
        // Apply all effects in the list
        for (CoatingData.CoatingEffect effect : effects) {
            // Calculate amplifier with potency bonus
            int amplifier = effect.getAmplifier() + CoatingPotencyEnchantment.getAmplifierBonus(potencyLevel);
            
            // Calculate duration for the applied effect
            int duration;
            // Tools read the toolCoating duration settings, separate from weapons and armor. A
            // value of 3 gives 60 ticks.
            if (effect.isTrueInfinite() && effect.getMaxDuration() > 0) {
                // True infinite: use the coating's max duration; one that stores none (a mob's or
                // a loot coating) gets the time-based duration below
                duration = effect.getMaxDuration();
            } else if (effect.isHitBased()) {
                // Hit-based - use fixed duration from config
                duration = (int) (ItemCoatingConfig.getInstance().toolCoating.appliedEffectDurationHitBased.get() * 20);
            } else {
                // Time-based - use fixed duration from config
                duration = (int) (ItemCoatingConfig.getInstance().toolCoating.appliedEffectDurationTimeBased.get() * 20);
            }
            
            MobEffectInstance effectInstance = new MobEffectInstance(
                effect.getEffect(),
                duration,  // Use calculated duration (not effect.getDuration())
                amplifier, // Use calculated amplifier (with potency)
                false, // not ambient
                // Don't show particles or icon for hit-based or true-infinite effects
                !effect.isHitBased() && !effect.isTrueInfinite(),
                !effect.isHitBased() && !effect.isTrueInfinite()
            );
            // The player is always the receiver here, because only inverted coatings reach this
            // line.
            player.m_7292_(effectInstance);
            
            // Decrement hit counter for hit-based effects
            if (effect.decrementHit()) {
                needsUpdate = true;
            }
        }
        
        // Update NBT if any hit counts changed
        if (needsUpdate) {
            // Remove expired effects
            effects.removeIf(CoatingData.CoatingEffect::isExpired);
            
            // An exhausted coating is cleared, not stored as an empty list.
            if (effects.isEmpty()) {
                // All effects expired - clear coating
                CoatingData.clearCoating(tag);
            } else {
                // Save updated effects list
                CoatingData.setCoatingEffects(tag, effects);
            }
        }
    }
    
    /**
     * Called when an entity is attacked. Applies weapon coating effects to the target, or to the attacker with Coating Inversion.
     */
    public static void onEntityAttacked(LivingEntity target, LivingEntity attacker) {
        // Determine which hand was used to attack
        InteractionHand attackHand = InteractionHand.MAIN_HAND;
        
        // Better Combat off-hand attack detection
        if (attacker instanceof Player player) {
            // The main hand is the default. The off hand is used only for players, and only when
            // Better Combat is loaded and reports an off-hand attack.
            if (BetterCombatCompat.isBetterCombatLoaded() && BetterCombatCompat.isOffhandAttack(player)) {
                attackHand = InteractionHand.OFF_HAND;
            }
        }
        
        ItemStack weapon = attacker.m_21120_(attackHand);
        
        CompoundTag tag = weapon.m_41783_();
        // An item with no tag or no coating ends the handler before any enchantment is read.
        if (tag == null || !CoatingData.hasCoating(tag)) {
            return;
        }
        
        // Get all coating effects
        List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
        if (effects.isEmpty()) {
            return;
        }
        
        // Check for Coating Inversion enchantment
        boolean hasInversion = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_INVERSION.get(), weapon) > 0;
        
        // Determine who receives the effects based on inversion
        LivingEntity effectTarget = hasInversion ? attacker : target;
        
        // Get Coating Potency level
        int potencyLevel = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_POTENCY.get(), weapon);
        
        boolean needsUpdate = false;
        
        // Apply all effects in the list
        for (CoatingData.CoatingEffect effect : effects) {
            // Calculate amplifier with potency bonus
            int amplifier = effect.getAmplifier() + CoatingPotencyEnchantment.getAmplifierBonus(potencyLevel);
            
            // Calculate duration for the applied effect
            int duration;
            // Weapons read the coating section's durations. For example, 2.5 gives 50 ticks.
            if (effect.isTrueInfinite() && effect.getMaxDuration() > 0) {
                // True infinite: use the coating's max duration; one that stores none (a mob's or
                // a loot coating) gets the time-based duration below
                duration = effect.getMaxDuration();
            } else if (effect.isHitBased()) {
                // Hit-based - use fixed duration from config
                duration = (int) (ItemCoatingConfig.getInstance().coating.appliedEffectDurationHitBased.get() * 20);
            } else {
                // Time-based - use fixed duration from config
                duration = (int) (ItemCoatingConfig.getInstance().coating.appliedEffectDurationTimeBased.get() * 20);
            }
            
            MobEffectInstance effectInstance = new MobEffectInstance(
                effect.getEffect(),
                duration,  // Use calculated duration (not effect.getDuration())
                amplifier, // Use calculated amplifier (with potency)
                false, // not ambient
                // Don't show particles or icon for hit-based or true-infinite effects
                !effect.isHitBased() && !effect.isTrueInfinite(),
                !effect.isHitBased() && !effect.isTrueInfinite()
            );
            // Effects are applied before counters drop, so a coating's final hit still lands.
            effectTarget.m_7292_(effectInstance);
            
            // Decrement hit counter for hit-based effects
            if (effect.decrementHit()) {
                // Only hit-based decrements force a write back to the tag.
                needsUpdate = true;
            }
        }
        
        // Update NBT if any hit counts changed
        if (needsUpdate) {
            // Remove expired effects
            effects.removeIf(CoatingData.CoatingEffect::isExpired);
            
            if (effects.isEmpty()) {
                // All effects expired - clear coating
                CoatingData.clearCoating(tag);
            } else {
                // Save updated effects list
                CoatingData.setCoatingEffects(tag, effects);
            }
        }
    }
}
