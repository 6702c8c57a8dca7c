package dev.belrara.itemcoating.event;

import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.enchantment.CoatingPotencyEnchantment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Handles armor coating effect application when armor pieces are hit.
 * 
 * Supports both individual armor piece effects and full set bonus effects.
 */
public class ArmorCoatingEventHandler {
    
    // Slot iteration array for efficient loops
    private static final EquipmentSlot[] ARMOR_SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    
    /**
     * Called when an attacker hits an entity. Applies coating effects from all equipped armor.
     * 
     * @param victim The hit entity (victim) wearing armor
     * @param attacker The entity that attacked (attacker)
     */
    public static void onEntityDamaged(LivingEntity victim, LivingEntity attacker) {
        // A null attacker ends the handler, even for inverted coatings that would only affect the
        // victim.
        if (attacker == null) {
            return;
        }
        
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        
        // The two modes are exclusive. With requireFullSet on, coated single pieces give nothing,
        // and only effects found on all four slots fire.
        if (config.armorCoating.requireFullSet.get()) {
            // Apply full set bonus effects
            applyFullSetCoatings(victim, attacker);
        } else {
            // Apply individual piece effects
            applyIndividualCoatings(victim, attacker);
        }
    }

    /**
     * Checks each armor slot of the hit entity and applies status effects if coated.
     * Also applies Coating Inversion and Coating Potency enchantments.
     */
    private static void applyIndividualCoatings(LivingEntity victim, LivingEntity attacker) {
        
        // Check each armor slot using ARMOR_SLOTS array for efficiency
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            // Each slot is handled on its own, and a piece's inversion and potency apply only to
            // that piece's effects.
            ItemStack armor = victim.m_6844_(slot);
            
            if (armor.m_41619_()) {
                continue;
            }
            
            CompoundTag tag = armor.m_41783_();
            
            if (tag == null || !CoatingData.hasCoating(tag)) {
                continue;
            }
            
            // Get all coating effects
            List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
            if (effects.isEmpty()) {
                continue;
            }
            
            // Check for Coating Inversion enchantment
            boolean hasInversion = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_INVERSION.get(), armor) > 0;
            
            // Determine who receives the effects based on inversion
            LivingEntity effectTarget = hasInversion ? victim : attacker;
            
            // Get Coating Potency level
            int potencyLevel = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_POTENCY.get(), armor);
            
            // This is set only when a hit counter changes. Time-based coatings leave the tag
            // untouched on a hit.
            boolean needsUpdate = false;
            
            // Apply all effects in the list
            for (CoatingData.CoatingEffect effect : effects) {
                // Calculate amplifier with potency bonus
                int amplifier = effect.getAmplifier() + CoatingPotencyEnchantment.getAmplifierBonus(potencyLevel);
                
                // Calculate duration for the applied effect
                int duration;
                // Config durations are seconds converted to ticks by the int cast: 5 gives 100
                // ticks, and anything below 0.05 gives 0. True-infinite coatings ignore the config
                // and reuse their stored max duration when they store one.
                if (effect.isTrueInfinite() && effect.getMaxDuration() > 0) {
                    // True infinite: use the coating's max duration; one that stores none (a mob's or
                    // a loot coating) gets the time-based duration below
                    duration = effect.getMaxDuration();
                } else if (effect.isHitBased()) {
                    // Hit-based - use fixed duration from config
                    duration = (int) (ItemCoatingConfig.getInstance().armorCoating.appliedEffectDurationHitBased.get() * 20);
                } else {
                    // Time-based - use fixed duration from config
                    duration = (int) (ItemCoatingConfig.getInstance().armorCoating.appliedEffectDurationTimeBased.get() * 20);
                }
                
                // Particles and icon are shown only for plain time-based coatings. The last two
                // flags are always equal.
                MobEffectInstance effectInstance = new MobEffectInstance(
                    effect.getEffect(),
                    duration,
                    amplifier,
                    false, // not ambient
                    // Don't show particles or icon for hit-based or true-infinite effects
                    !effect.isHitBased() && !effect.isTrueInfinite(),
                    !effect.isHitBased() && !effect.isTrueInfinite()
                );
                // Effects are applied before the counter is decremented, so the last remaining hit
                // still applies its effect.
                effectTarget.m_7292_(effectInstance);
                
                // Decrement hit counter for hit-based effects
                if (effect.decrementHit()) {
                    needsUpdate = true;
                }
            }
            
            // Update NBT if any hit counts changed
            if (needsUpdate) {
                // Remove expired effects
                effects.removeIf(CoatingData.CoatingEffect::isExpired);
                
                // Clearing instead of saving an empty list makes hasCoating false for this piece
                // afterwards.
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
    
    /**
     * Applies full set bonus effects when all 4 armor pieces have matching coating effects.
     * Tracks effect counts across all armor pieces and applies bonuses when 4/4 match.
     */
    private static void applyFullSetCoatings(LivingEntity victim, LivingEntity attacker) {
        
        // Track effects found on all armor pieces
        Map<MobEffect, FullSetEffectData> effectCounts = new HashMap<>();
        
        // First pass: collect all effects from all armor pieces
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack armor = victim.m_6844_(slot);
            
            if (armor.m_41619_()) {
                continue;
            }
            
            CompoundTag tag = armor.m_41783_();
            
            if (tag == null || !CoatingData.hasCoating(tag)) {
                continue;
            }
            
            List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
            if (effects.isEmpty()) {
                continue;
            }
            
            boolean hasInversion = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_INVERSION.get(), armor) > 0;
            int potencyLevel = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_POTENCY.get(), armor);
            
            for (CoatingData.CoatingEffect effect : effects) {
                MobEffect statusEffect = effect.getEffect();
                
                // Entries are keyed by MobEffect, so one entry gathers the same effect from every
                // piece. The count goes up per occurrence, not per slot.
                FullSetEffectData data = effectCounts.computeIfAbsent(statusEffect, k -> new FullSetEffectData());
                data.count++;
                data.armorPieces.add(armor);
                data.effects.add(effect);
                // Inversion on any single piece sends the set bonus to the victim. Potency takes
                // the highest piece's level, not the sum.
                data.hasInversion = data.hasInversion || hasInversion;
                data.maxPotencyLevel = Math.max(data.maxPotencyLevel, potencyLevel);
            }
        }
        
        // Second pass: apply full set bonuses where count == 4
        for (Map.Entry<MobEffect, FullSetEffectData> entry : effectCounts.entrySet()) {
            FullSetEffectData data = entry.getValue();
            
            // Fewer than four occurrences apply nothing, with no partial bonus. HashMap order
            // decides the order in which several bonuses are applied.
            if (data.count == 4) {
                // Full set bonus! Apply the effect once for the whole set
                MobEffect statusEffect = entry.getKey();
                // The first collected entry comes from the earliest slot in HEAD, CHEST, LEGS,
                // FEET order. It alone decides the amplifier and whether the duration is infinite,
                // hit-based or time-based.
                CoatingData.CoatingEffect firstEffect = data.effects.get(0);
                
                LivingEntity effectTarget = data.hasInversion ? victim : attacker;
                
                // Add the bonus for the highest potency level found among the pieces
                int amplifier = firstEffect.getAmplifier() + CoatingPotencyEnchantment.getAmplifierBonus(data.maxPotencyLevel);
                
                int duration;
                if (firstEffect.isTrueInfinite() && firstEffect.getMaxDuration() > 0) {
                    // True infinite: use the coating's max duration; one that stores none (a mob's or
                    // a loot coating) gets the time-based duration below
                    duration = firstEffect.getMaxDuration();
                } else if (firstEffect.isHitBased()) {
                    // Hit-based - use fixed duration from config
                    duration = (int) (ItemCoatingConfig.getInstance().armorCoating.appliedEffectDurationHitBased.get() * 20);
                } else {
                    // Time-based - use fixed duration from config
                    duration = (int) (ItemCoatingConfig.getInstance().armorCoating.appliedEffectDurationTimeBased.get() * 20);
                }
                
                MobEffectInstance effectInstance = new MobEffectInstance(
                    statusEffect,
                    duration,
                    amplifier,
                    false,
                    !firstEffect.isHitBased() && !firstEffect.isTrueInfinite(),
                    !firstEffect.isHitBased() && !firstEffect.isTrueInfinite()
                );
                effectTarget.m_7292_(effectInstance);
                
                // Decrement hit counters for all pieces
                for (int i = 0; i < data.armorPieces.size(); i++) {
                    ItemStack armor = data.armorPieces.get(i);
                    CoatingData.CoatingEffect effect = data.effects.get(i);
                    
                    if (effect.decrementHit()) {
                        // Update this armor piece's NBT
                        CompoundTag tag = armor.m_41784_();
                        List<CoatingData.CoatingEffect> armorEffects = CoatingData.getCoatingEffects(tag);
                        armorEffects.replaceAll(stored -> stored.getEffect() == effect.getEffect() ? effect : stored);
                        armorEffects.removeIf(CoatingData.CoatingEffect::isExpired);
                        
                        if (armorEffects.isEmpty()) {
                            CoatingData.clearCoating(tag);
                        } else {
                            CoatingData.setCoatingEffects(tag, armorEffects);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Helper class to track effect data across all armor pieces for full set bonuses.
     */
    private static class FullSetEffectData {
        /**
         * This counts occurrences of one effect across the slots, and the bonus needs exactly 4.
         */
        int count = 0;
        List<ItemStack> armorPieces = new ArrayList<>();
        List<CoatingData.CoatingEffect> effects = new ArrayList<>();
        boolean hasInversion = false;
        int maxPotencyLevel = 0;
    }
}
