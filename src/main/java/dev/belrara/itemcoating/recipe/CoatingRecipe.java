package dev.belrara.itemcoating.recipe;

import com.google.gson.JsonObject;

import dev.belrara.itemcoating.config.FormulaParser;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingCapacityEnchantment;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.enchantment.CoatingPreservationEnchantment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/**
 * Custom crafting recipe for coating weapons with potions.
 * 
 * Recipe: [Potions] + [1 Weapon] = [Coated Weapon], in any arrangement.
 * 
 * Features:
 * - Respects Coating Capacity enchantment for the number of coatings
 * - Potions are consumed, bottles returned
 * - Each potion adds its effects as a coating
 */
public class CoatingRecipe extends CustomRecipe {

    public CoatingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * A stack that fails isValidWeapon rejects the whole grid rather than being skipped, so no
     * unrelated item may sit beside the weapon and potions.
     */
    public boolean matches(CraftingContainer inventory, Level world) {
        // Scan inventory for valid components
        ItemStack weapon = ItemStack.f_41583_;
        int potionCount = 0;
        
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            
            if (stack.m_41619_()) {
                continue;
            }
            
            if (stack.m_41720_() == Items.f_42589_) {
                // Validate potion is not blacklisted
                if (!isPotionValid(stack)) {
                    // One blacklisted effect rejects the potion, and the tool blacklist also
                    // counts while tool coating is enabled.
                    return false;
                }
                potionCount += Math.max(1, PotionUtils.m_43547_(stack).size()); // One slot per effect that craft stores
            } else {
                // Must be a valid weapon
                if (!isValidWeapon(stack)) {
                    return false;
                }
                
                // Only one weapon allowed
                if (!weapon.m_41619_()) {
                    return false;
                }
                
                weapon = stack;
            }
        }
        
        // Need exactly one weapon and at least one potion
        if (weapon.m_41619_() || potionCount == 0) {
            return false;
        }
        
        // Check if weapon has coating curse
        if (EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CURSE.get(), weapon) > 0) {
            return false;
        }
        
        // Check if we have room for more coatings
        int maxCoatings = getMaxCoatings(weapon);
        List<CoatingData.CoatingEffect> currentEffects = CoatingData.getCoatingEffects(weapon.m_41784_());
        // Each effect takes one slot. Example: capacity allows 2 and the weapon holds 2, so 0
        // slots remain and any potion fails. A weapon holding more than the maximum gives a
        // negative value and never matches.
        int availableSlots = maxCoatings - currentEffects.size();
        
        return potionCount <= availableSlots;
    }

    /**
     * Re-scans without rejecting anything and relies on matches having passed. Stacks that fail
     * isValidWeapon and are not potions are skipped, and with several weapons the last one wins.
     * Returns an empty stack when the weapon or the potions are missing.
     */
    public ItemStack craft(CraftingContainer inventory, RegistryAccess registryManager) {
        ItemStack weapon = ItemStack.f_41583_;
        List<ItemStack> potions = new ArrayList<>();
        
        // Collect components
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            
            if (stack.m_41619_()) {
                continue;
            }
            
            if (stack.m_41720_() == Items.f_42589_) {
                potions.add(stack);
            } else if (isValidWeapon(stack)) {
                weapon = stack;
            }
        }
        
        if (weapon.m_41619_() || potions.isEmpty()) {
            return ItemStack.f_41583_;
        }
        
        // Create coated weapon
        ItemStack result = weapon.m_41777_();
        result.m_41764_(1); // Crafting uses one item of the stack
        CompoundTag tag = result.m_41784_();
        
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        // Read once for all effects. A level above 0 is checked before the hit rules, so it
        // replaces the one-hit instant value; a forced timed effect's extended duration still
        // goes through the formula.
        int preservationLevel = EnchantmentHelper.m_44843_(
            CoatingEnchantments.COATING_PRESERVATION.get(), result
        );
        
        // Add each potion as a coating
        for (ItemStack potion : potions) {
            List<MobEffectInstance> potionEffects = PotionUtils.m_43547_(potion);
            
            // An effect-less potion used a slot in matches but adds nothing here.
            if (potionEffects.isEmpty()) {
                continue;
            }
            
            // Each effect is stored as a separate coating.
            for (MobEffectInstance effectInstance : potionEffects) {
                // Skip blacklisted effects
                ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effectInstance.m_19544_());
                // Repeats the filter from matches, so a blacklisted effect is never stored. An
                // effect with no registry id is kept.
                if (effectId != null && isEffectBlacklisted(effectId.toString(), config)) {
                    continue;
                }
                
                // Check for permanence enchantment first
                boolean hasPermanence = EnchantmentHelper.m_44843_(
                    CoatingEnchantments.COATING_PERMANENCE.get(), result
                ) > 0;
                
                // Determine if instant effect and whether to use hits or duration
                int duration = effectInstance.m_19557_();
                boolean isInstantEffect = duration <= 20; // Instant effects have very short duration
                
                int finalValue;
                // At most 20 ticks makes an effect hit-based even when forceAllHitBased is off.
                boolean isHitBased = duration <= 20 || config.coating.forceAllHitBased.get();
                
                if (preservationLevel > 0) {
                    // Has preservation, store duration
                    finalValue = CoatingPreservationEnchantment.getExtendedDuration(
                        duration, preservationLevel
                    );
                    if (isHitBased && !isInstantEffect) {
                        finalValue = FormulaParser.evaluateWithDuration(config.coating.durationToHitsFormula.get(), finalValue);
                    }
                } else if (isHitBased) {
                    // Use hits (for instant effects or when forced)
                    if (isInstantEffect) {
                        // Instant effects always get 1 hit
                        finalValue = 1;
                    } else {
                        // Calculate hits from formula
                        String formula = config.coating.durationToHitsFormula.get();
                        // The formula receives the duration in ticks; only non-instant effects
                        // reach it.
                        finalValue = FormulaParser.evaluateWithDuration(formula, duration);
                    }
                } else {
                    // Store duration as-is for all other effects
                    finalValue = duration;
                }
                
                // Create coating effect with permanence flag if applicable
                CoatingData.CoatingEffect coatingEffect;
                // An effect on the permanence blacklist falls through to hit or duration storage
                // even on a weapon with permanence.
                if (hasPermanence && !isEffectBlacklistedForPermanence(effectInstance.m_19544_(), config)) {
                    // Permanent coating - no remaining hits
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        duration, // Keep original duration for reference
                        0L, // No application time
                        0, // No remaining hits
                        true // Permanent
                    );
                } else if (isHitBased) {
                    // Hit-based coating - store both duration and hits
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        Math.min(duration, 20), // At most 20 ticks, so the coating counts its hits
                        0L, // No application time
                        finalValue, // Store calculated hit count
                        false // Not permanent
                    );
                } else {
                    // Duration-based coating
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        finalValue // Store duration directly
                    );
                }
                
                CoatingData.addCoatingEffect(tag, coatingEffect);
            }
        }
        
        return result;
    }
    
    /**
     * Validate that a potion doesn't contain blacklisted effects.
     */
    private boolean isPotionValid(ItemStack potion) {
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        List<MobEffectInstance> effects = PotionUtils.m_43547_(potion);
        
        for (MobEffectInstance effect : effects) {
            // An effect with no registry id never fails validation.
            ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect.m_19544_());
            if (effectId != null && isEffectBlacklisted(effectId.toString(), config)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Check if an effect is blacklisted in config.
     */
    private boolean isEffectBlacklisted(String effectId, ItemCoatingConfig config) {
        // Check general blacklist
        if (config.coating.effectBlacklist.get().contains(effectId)) {
            return true;
        }
        
        // Check tool-specific blacklist if tool coating enabled
        if (config.toolCoating.enabled.get() && config.toolCoating.effectBlacklist.get().contains(effectId)) {
            return true;
        }
        
        // Both lists hold full namespaced id strings. Turning tool coating off lets
        // tool-blacklisted effects through again.
        return false;
    }
    
    /**
     * Check if an effect is blacklisted for permanence enchantment.
     */
    private boolean isEffectBlacklistedForPermanence(MobEffect effect, ItemCoatingConfig config) {
        ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect);
        // An effect with no registry id is never blacklisted for permanence.
        return effectId != null && config.enchantments.permanence.effectBlacklist.get().contains(effectId.toString());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Needs room for at least two items
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CoatingRecipeSerializer.INSTANCE;
    }
    
    /**
     * Return empty glass bottles in place of consumed potions.
     */
    public NonNullList<ItemStack> getRemainder(CraftingContainer inventory) {
        // Only potion slots produce a remainder; the weapon slot leaves nothing.
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(inventory.m_6643_(), ItemStack.f_41583_);
        
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            
            if (stack.m_41720_() == Items.f_42589_) {
                remainders.set(i, new ItemStack(Items.f_42590_));
            }
        }
        
        return remainders;
    }
    
    /**
     * Check if an item is a valid weapon for coating.
     */
    private boolean isValidWeapon(ItemStack stack) {
        // Must be enchantable
        if (!stack.m_41720_().m_8120_(stack)) {
            return false;
        }
        
        // Check if enchantable with coating capacity
        if (!CoatingEnchantments.COATING_CAPACITY.get().m_6081_(stack)) {
            return false;
        }
        
        // Check blacklist
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        
        // An item with no registry id is rejected here, while the armor check lets it through.
        if (itemId == null) {
            return false;
        }
        
        String itemIdStr = itemId.toString();
        
        // Check weapon blacklist
        if (config.coating.weaponBlacklist.get().contains(itemIdStr)) {
            // Exact string match on the namespaced id; tags and wildcards are not handled.
            return false;
        }
        
        // Check tool blacklist if tool coating enabled
        if (config.toolCoating.enabled.get()) {
            if (config.toolCoating.toolBlacklist.get().contains(itemIdStr)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Get maximum coatings for a weapon.
     */
    private int getMaxCoatings(ItemStack stack) {
        int capacityLevel = EnchantmentHelper.m_44843_(
            CoatingEnchantments.COATING_CAPACITY.get(), stack
        );
        // The maximum depends only on the capacity level, level 0 included.
        return CoatingCapacityEnchantment.getMaxCoatings(capacityLevel);
    }
    
    // Container-typed recipe methods delegating to the crafting-container versions
    @Override
    public NonNullList m_7457_(Container container) {
        // These casts throw ClassCastException for a container that is not a CraftingContainer.
        return getRemainder((CraftingContainer) container);
    }
    
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return craft((CraftingContainer) container, access);
    }
    
    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    /**
     * Recipe serializer for JSON registration.
     */
    public static class CoatingRecipeSerializer implements RecipeSerializer<CoatingRecipe> {
        public static final CoatingRecipeSerializer INSTANCE = new CoatingRecipeSerializer();
        public static final ResourceLocation ID = new ResourceLocation("itemcoating", "coating");

        @Override
        public CoatingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // The JSON body is ignored; every instance is built with MISC.
            return new CoatingRecipe(recipeId, CraftingBookCategory.MISC);
        }

        @Override
        public CoatingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            return new CoatingRecipe(recipeId, CraftingBookCategory.MISC);
        }

        /**
         * Must stay in step with the buffer reader above, which reads nothing. Adding data on one
         * side means changing both.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, CoatingRecipe recipe) {
            // No extra data to serialize
        }
    }
}
