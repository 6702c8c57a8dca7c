package dev.belrara.itemcoating.event;

import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingCapacityEnchantment;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Handles inventory interactions for applying and removing coating to weapons, tools and armor.
 */
public class InventoryCoatingHandler {

    /**
     * The type decides which config section's blacklists and switches are checked.
     */
    private enum CoatingType { WEAPON, TOOL, ARMOR }

    /**
     * Handles clicking a slot while holding a potion or milk bucket.
     * 
     * @param cursorStack The item on the cursor (potion or milk bucket)
     * @param slotStack The item in the clicked slot (weapon, tool or armor)
     * @param player The player performing the action
     * @return true if a coating operation succeeded, false otherwise
     */
    public static boolean handleCoatingClick(ItemStack cursorStack, ItemStack slotStack, Player player) {
    
    // Apply weapon coating with potion to weapon
    if (cursorStack.m_41720_() instanceof PotionItem && isWeapon(slotStack)) {
        // Order matters: weapon is tested before tool, and every potion case comes before the milk
        // cases. isTool rejects weapon-category items, so an item can match only one of the first
        // two.
        return tryApplyCoating(cursorStack, slotStack, player, CoatingType.WEAPON);
    }
    
    // Apply tool coating with potion to tool
    if (cursorStack.m_41720_() instanceof PotionItem && isTool(slotStack)) {
        return tryApplyCoating(cursorStack, slotStack, player, CoatingType.TOOL);
    }
    
    // Apply armor coating with potion to armor
    if (cursorStack.m_41720_() instanceof PotionItem && isArmor(slotStack)) {
        return tryApplyCoating(cursorStack, slotStack, player, CoatingType.ARMOR);
    }
    
    // Remove weapon coating with milk bucket
    if (cursorStack.m_150930_(Items.f_42455_) && isWeapon(slotStack)) {
        return tryRemoveCoating(cursorStack, slotStack, player);
    }
    
    // Remove tool coating with milk bucket
    if (cursorStack.m_150930_(Items.f_42455_) && isTool(slotStack)) {
        return tryRemoveCoating(cursorStack, slotStack, player);
    }
    
    // Remove armor coating with milk bucket
    if (cursorStack.m_150930_(Items.f_42455_) && isArmor(slotStack)) {
        return tryRemoveCoating(cursorStack, slotStack, player);
    }
    
    // An item that fails every is-check leaves the click unhandled, with no sound and nothing
    // consumed.
    return false;
}
    
    /**
     * Attempts to apply a coating effect from a potion to a weapon, tool or armor piece.
     */
    private static boolean tryApplyCoating(ItemStack potion, ItemStack slotStack, Player player, CoatingType coatingType) {
        // Get all effects from the potion
        List<MobEffectInstance> effects = PotionUtils.m_43547_(potion);
        // A potion without effects is refused silently, with no error sound.
        if (effects.isEmpty()) {
            return false;
        }
        
        // Check if the item has Coating Curse enchantment - prevents coating from being added
        if (EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CURSE.get(), slotStack) > 0) {
            // The curse is checked before any blacklist, and it blocks extensions as well as new
            // coatings.
            playErrorSound(player);
            return false;
        }
        
        // Check item blacklist (use registry name, not display name)
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        // Ids are compared as full registry strings such as "minecraft:iron_sword". A null id
        // skips every item blacklist check.
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(slotStack.m_41720_());
        if (itemId != null) {
            String itemIdStr = itemId.toString();
            switch (coatingType) {
                case WEAPON -> {
                    if (config.coating.weaponBlacklist.get().contains(itemIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
                case TOOL -> {
                    // A disabled tool coating config refuses the potion here as well as in isTool.
                    if (!config.toolCoating.enabled.get()) {
                        playErrorSound(player);
                        return false;
                    }
                    if (config.toolCoating.toolBlacklist.get().contains(itemIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
                case ARMOR -> {
                    if (config.armorCoating.armorBlacklist.get().contains(itemIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
            }
        }
        
        // Get first effect from potion
        MobEffectInstance effectInstance = effects.get(0);
        // Only the potion's first effect is coated. Any further effects are dropped, though the
        // whole potion is consumed.
        MobEffect effect = effectInstance.m_19544_();
        int amplifier = effectInstance.m_19564_();
        int duration = effectInstance.m_19557_();
        
        // Check effect blacklist (use registry name, not translation key)
        ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect);
        if (effectId != null) {
            String effectIdStr = effectId.toString();
            switch (coatingType) {
                case WEAPON -> {
                    if (config.coating.effectBlacklist.get().contains(effectIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
                case TOOL -> {
                    if (config.toolCoating.effectBlacklist.get().contains(effectIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
                case ARMOR -> {
                    if (config.armorCoating.effectBlacklist.get().contains(effectIdStr)) {
                        playErrorSound(player);
                        return false;
                    }
                }
            }
        }
        
        // Check if this effect is already coated
        List<CoatingData.CoatingEffect> existingCoatings = CoatingData.getCoatingEffects(slotStack.m_41783_());
        CoatingData.CoatingEffect existingEffect = null;
        
        // Find if this specific effect is already coated
        for (CoatingData.CoatingEffect coating : existingCoatings) {
            // Matching is by effect alone. A different amplifier on the same effect is handled as
            // an extension.
            if (coating.getEffect() == effect) {
                existingEffect = coating;
                break;
            }
        }
        
        // Extension runs before the capacity check, so re-coating an existing effect works even
        // when capacity is full.
        if (existingEffect != null) {
            // Effect already coated - try to extend it
            return tryExtendCoating(existingEffect, amplifier, duration, potion, slotStack, player);
        }
        
        // Check coating capacity (the slots formula, by default 1 + capacity level)
        int capacityLevel = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CAPACITY.get(), slotStack);
        // By default capacity level 0 allows 1 distinct effect, and level 2 allows 3.
        int maxCoatings = CoatingCapacityEnchantment.getMaxCoatings(capacityLevel);
        
        if (existingCoatings.size() >= maxCoatings) {
            playErrorSound(player);
            return false;
        }
        
        // Check if permanence enchantment is present
        boolean hasPermanence = EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_PERMANENCE.get(), slotStack) > 0;
        
        // Check if effect is blacklisted for permanence
        boolean effectBlacklistedForPermanence = false;
        if (hasPermanence && effectId != null) {
            // The permanence effect blacklist never refuses the potion. It only makes the new
            // coating timed instead of infinite.
            effectBlacklistedForPermanence = config.enchantments.permanence.effectBlacklist.get().contains(effectId.toString());
        }
        
        CoatingData.CoatingEffect coating;
        // Infinite coatings get hit count 0 and the infinite flag. Timed ones become one-hit
        // coatings when the potion lasts 20 ticks or less, otherwise count 0.
        if (hasPermanence && !effectBlacklistedForPermanence) {
            // Create infinite coating
            coating = new CoatingData.CoatingEffect(
                effect,
                amplifier,
                duration,
                0L,
                0,
                true        // mark as infinite
            );
        } else {
            // Create timed coating with potion base duration
            coating = new CoatingData.CoatingEffect(
                effect,
                amplifier,
                duration,       // current duration = potion duration 
                0L,
                duration <= 20 ? 1 : 0, // 1 for potions lasting a second or less, else 0
                false           // not infinite
            );
        }
        
        // Add to the item's NBT and activate immediately
        CoatingData.addCoatingEffect(slotStack.m_41784_(), coating);
        // The coating is stored before the potion is consumed, and no refusal path above consumes
        // anything.
        CoatingData.activateCoatings(slotStack.m_41784_());
        
        // Consume the potion and give empty bottle
        potion.m_41774_(1);
        // One potion is used per click. When m_36054_ returns false, the bottle goes through
        // m_36176_ instead.
        ItemStack bottle = new ItemStack(Items.f_42590_);
        if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
        
        // Play success sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11769_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        return true;
    }
    
    /**
     * Attempts to extend an existing coating effect with a new potion.
     */
    private static boolean tryExtendCoating(CoatingData.CoatingEffect existingEffect, int newAmplifier,
                                          int newDuration, ItemStack potion, ItemStack slotStack, Player player) {
        // Calculate extension value based on hit-based vs time-based
        int extensionValue;
        
        // Hit-based coatings gain one hit per potion whatever the amplifier. Time-based coatings
        // gain the full new duration on a matching amplifier, otherwise a truncated quarter: 3600
        // gives 900, and 3 gives 0.
        if (existingEffect.isHitBased()) {
            // Hit-based: always extend by 1 hit, whatever the potency
            extensionValue = 1;
        } else {
            // Time-based: full duration for the same potency, a quarter otherwise
            extensionValue = (existingEffect.getAmplifier() == newAmplifier) ? newDuration : newDuration / 4;
        }
        
        boolean extended = CoatingData.extendCoating(slotStack.m_41784_(), 
                existingEffect.getEffect(), extensionValue);
        
        // On a rejected extension neither the potion nor the bottle changes hands.
        if (!extended) {
            // Extension was rejected (see CoatingData.extendCoating)
            playErrorSound(player);
            return false;
        }
        
        // Consume the potion and give empty bottle
        potion.m_41774_(1);
        ItemStack bottle = new ItemStack(Items.f_42590_);
        if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
        
        // Play extend sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.2F);
        
        return true;
    }
    
    /**
     * Attempts to remove coating from a weapon, tool or armor piece (clears all effects).
     */
    private static boolean tryRemoveCoating(ItemStack milk, ItemStack slotStack, Player player) {
        // Check if the item has any coating
        if (!CoatingData.hasCoating(slotStack.m_41783_())) {
            // Nothing to remove returns false with no sound, and the milk stays unused.
            return false;
        }
        
        // Check if the item has permanence enchantment - cannot remove if it does
        if (EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_PERMANENCE.get(), slotStack) > 0) {
            // Permanence blocks removal of every coating on the item, timed ones included.
            playErrorSound(player);
            return false;
        }
        
        // Clear all coating effects from NBT
        CoatingData.clearCoating(slotStack.m_41784_());
        
        // Consume the milk bucket and give empty bucket
        milk.m_41774_(1);
        // The milk is consumed only after the clear succeeds.
        ItemStack bucket = new ItemStack(Items.f_42446_);
        if (!player.m_150109_().m_36054_(bucket)) {
            player.m_36176_(bucket, false);
        }
        
        // Play removal sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        return true;
    }
    
    /**
     * Plays an error sound when an invalid operation is attempted.
     */
    private static void playErrorSound(Player player) {
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5F, 1.0F);
    }
    
    /**
     * Checks if an item is a weapon (can be enchanted with the weapon category).
     */
    private static boolean isWeapon(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        
        // Check if item can use the weapon enchantment category
        if (!EnchantmentCategory.WEAPON.m_7454_(stack.m_41720_())) {
            return false;
        }
        
        // Check weapon blacklist (use registry name, not display name)
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        ResourceLocation weaponId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // The blacklist is checked here too, so a blacklisted weapon never reaches tryApplyCoating
        // through the weapon branch.
        if (weaponId != null && config.coating.weaponBlacklist.get().contains(weaponId.toString())) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks if an item is a tool (can be enchanted with the digger category).
     */
    private static boolean isTool(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        
        // Check if tool coating is enabled
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        // A disabled tool coating config makes every item a non-tool, so milk cannot strip tool
        // coatings either.
        if (!config.toolCoating.enabled.get()) {
            return false;
        }
        
        // Check if item can use the digger (tool) enchantment category
        if (!EnchantmentCategory.DIGGER.m_7454_(stack.m_41720_())) {
            return false;
        }
        
        // Don't treat weapons as tools
        if (EnchantmentCategory.WEAPON.m_7454_(stack.m_41720_())) {
            // Items in both the WEAPON and DIGGER categories count only as weapons, keeping weapon
            // and tool config apart.
            return false;
        }
        
        // Check tool blacklist (use registry name, not display name)
        ResourceLocation toolId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (toolId != null && config.toolCoating.toolBlacklist.get().contains(toolId.toString())) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks if an item is armor.
     */
    private static boolean isArmor(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        
        // Check if item is armor
        if (!(stack.m_41720_() instanceof ArmorItem)) {
            // Only ArmorItem instances count, so other wearable items are not treated as armor
            // here.
            return false;
        }
        
        // Check armor blacklist (use registry name, not display name)
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        ResourceLocation armorId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (armorId != null && config.armorCoating.armorBlacklist.get().contains(armorId.toString())) {
            return false;
        }
        
        return true;
    }
}
