/*
 * Matches and crafts a shapeless grid holding one armor item plus one or more potions, and outputs
 * a single copy of the armor with each allowed potion effect written to its tag as a coating.
 * matches checks the layout, the blacklists, the coating curse and the remaining capacity. craft
 * scans the grid again but rechecks none of the curse or capacity limits, so those hold only when
 * matches ran first. Each effect becomes a permanent, hit-counted or timed coating, chosen from
 * its duration, the force flag in the config and the item's enchantments. The Container-typed
 * overrides cast and delegate, and the nested serializer rebuilds the recipe from its id alone.
 */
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
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/**
 * Custom crafting recipe for coating armor.
 * Similar to CoatingRecipe but for armor items.
 */
public class ArmorCoatingRecipe extends CustomRecipe {

    public ArmorCoatingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer inventory, Level world) {
        // Stays empty until the first armor item is found, so a second armor item can be detected
        // and the match rejected.
        ItemStack armor = ItemStack.f_41583_;
        int potionCount = 0;
        
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            
            if (stack.m_41619_()) {
                continue;
            }
            
            if (stack.m_41720_() == Items.f_42589_) {
                if (!isPotionValid(stack)) {
                    return false;
                }
                potionCount += Math.max(1, PotionUtils.m_43547_(stack).size()); // One slot per effect that craft stores
            } else {
                // Any item that is not a potion must be allowed armor, so one stray item rejects
                // the whole grid.
                if (!isValidArmor(stack)) {
                    return false;
                }
                if (!armor.m_41619_()) {
                    return false;
                }
                armor = stack;
            }
        }
        
        // Armor with no potions, or potions with no armor, fails here. A potion with no effects
        // still counts as one, so it keeps the count above zero.
        if (armor.m_41619_() || potionCount == 0) {
            return false;
        }
        
        // Cursed armor never matches, however much capacity it has left.
        if (EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CURSE.get(), armor) > 0) {
            return false;
        }
        
        int maxCoatings = getMaxCoatings(armor);
        List<CoatingData.CoatingEffect> currentEffects = CoatingData.getCoatingEffects(armor.m_41784_());
        // Each effect takes one slot. Example: capacity allows 3 and the armor already holds 1, so
        // 2 slots remain; two potions match, three don't. If the armor already holds more than the
        // maximum, the value goes negative and nothing matches.
        int availableSlots = maxCoatings - currentEffects.size();
        
        return potionCount <= availableSlots;
    }

    public ItemStack craft(CraftingContainer inventory, RegistryAccess registryManager) {
        ItemStack armor = ItemStack.f_41583_;
        List<ItemStack> potions = new ArrayList<>();
        
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            
            if (stack.m_41619_()) {
                continue;
            }
            
            // Every potion is collected here; the blacklist was already checked in matches, and
            // effects are filtered again one by one below.
            if (stack.m_41720_() == Items.f_42589_) {
                potions.add(stack);
            } else if (isValidArmor(stack)) {
                // Items that are neither potions nor valid armor are skipped here rather than
                // rejected. If there are several armor items, the last one found is used, a case
                // matches already rules out.
                armor = stack;
            }
        }
        
        if (armor.m_41619_() || potions.isEmpty()) {
            return ItemStack.f_41583_;
        }
        
        // The copy carries over the armor's enchantments and any coatings already in its tag, so
        // new effects are added to the existing ones.
        ItemStack result = armor.m_41777_();
        result.m_41764_(1); // Crafting uses one item of the stack
        CompoundTag tag = result.m_41784_();
        
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        // Read once for every effect. A level above 0 takes precedence over the instant one-hit
        // rule; a forced timed effect's extended duration still goes through the hit formula.
        int preservationLevel = EnchantmentHelper.m_44843_(
            CoatingEnchantments.COATING_PRESERVATION.get(), result
        );
        
        for (ItemStack potion : potions) {
            List<MobEffectInstance> potionEffects = PotionUtils.m_43547_(potion);
            
            if (potionEffects.isEmpty()) {
                continue;
            }
            
            for (MobEffectInstance effectInstance : potionEffects) {
                ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effectInstance.m_19544_());
                if (effectId != null && isEffectBlacklisted(effectId.toString(), config)) {
                    continue;
                }
                
                // Read from the copy, which holds the same enchantments as the source armor.
                boolean hasPermanence = EnchantmentHelper.m_44843_(
                    CoatingEnchantments.COATING_PERMANENCE.get(), result
                ) > 0;
                
                int duration = effectInstance.m_19557_();
                // Example: an effect of exactly 20 ticks counts as instant, while one of 21 ticks
                // does not.
                boolean isInstantEffect = duration <= 20;
                
                int finalValue;
                // With the force flag off, only instant effects count hits. With it on, every
                // effect does.
                boolean isHitBased = duration <= 20 || config.armorCoating.forceAllHitBased.get();
                
                // Example: a 200-tick effect becomes the extended duration for the preservation
                // level; if it is forced hit-based, that extended value is fed into the hit
                // formula instead of the raw 200.
                if (preservationLevel > 0) {
                    finalValue = CoatingPreservationEnchantment.getExtendedDuration(
                        duration, preservationLevel
                    );
                    if (isHitBased && !isInstantEffect) {
                        finalValue = FormulaParser.evaluateWithDuration(config.armorCoating.durationToHitsFormula.get(), finalValue);
                    }
                } else if (isHitBased) {
                    // Without preservation, an instant effect always gets exactly one hit,
                    // whatever its duration.
                    if (isInstantEffect) {
                        finalValue = 1;
                    } else {
                        String formula = config.armorCoating.durationToHitsFormula.get();
                        finalValue = FormulaParser.evaluateWithDuration(formula, duration);
                    }
                } else {
                    // A timed coating without preservation keeps the potion's own duration
                    // unchanged.
                    finalValue = duration;
                }
                
                CoatingData.CoatingEffect coatingEffect;
                // Permanence is checked before the hit and timed forms, so it overrides both
                // unless the effect is on the permanence blacklist. The coating then stores the
                // raw duration, zero hits and the permanent flag, and the value computed above
                // goes unused.
                if (hasPermanence && !isEffectBlacklistedForPermanence(effectInstance.m_19544_(), config)) {
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        duration,
                        0L,
                        0,
                        true
                    );
                } else if (isHitBased) {
                    // Example: a forced 600-tick effect stores a duration of 20 together with the
                    // hit count from the formula, while a 10-tick instant effect keeps its 10
                    // ticks.
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        Math.min(duration, 20),
                        0L,
                        finalValue,
                        false
                    );
                } else {
                    // Uses the shorter constructor, which takes only the effect, its amplifier and
                    // the computed duration.
                    coatingEffect = new CoatingData.CoatingEffect(
                        effectInstance.m_19544_(),
                        effectInstance.m_19564_(),
                        finalValue
                    );
                }
                
                CoatingData.addCoatingEffect(tag, coatingEffect);
            }
        }
        
        return result;
    }
    
    /**
     * Rejects the whole potion if even one of its effects is blacklisted. A potion with no effects
     * passes.
     */
    private boolean isPotionValid(ItemStack potion) {
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        List<MobEffectInstance> effects = PotionUtils.m_43547_(potion);
        
        for (MobEffectInstance effect : effects) {
            ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect.m_19544_());
            if (effectId != null && isEffectBlacklisted(effectId.toString(), config)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Only the armor-specific effect blacklist is consulted; comparison is on the effect's
     * registry id string.
     */
    private boolean isEffectBlacklisted(String effectId, ItemCoatingConfig config) {
        return config.armorCoating.effectBlacklist.get().contains(effectId);
    }
    
    /**
     * An effect with no registry id is never treated as blacklisted for permanence.
     */
    private boolean isEffectBlacklistedForPermanence(MobEffect effect, ItemCoatingConfig config) {
        ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect);
        return effectId != null && config.enchantments.permanence.effectBlacklist.get().contains(effectId.toString());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Example: a 1x1 grid fails, while 2x1 or larger can hold one armor item and one potion.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ArmorCoatingRecipeSerializer.INSTANCE;
    }
    
    /**
     * Returns one entry per slot. Potion slots get a fresh glass bottle and every other slot, the
     * armor's included, gets an empty stack, so the armor itself is consumed.
     */
    public NonNullList<ItemStack> getRemainder(CraftingContainer inventory) {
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
     * Only armor-type items qualify. An item without a registry id skips the blacklist check and
     * is accepted.
     */
    private boolean isValidArmor(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ArmorItem)) {
            return false;
        }
        
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        
        if (itemId != null && config.armorCoating.armorBlacklist.get().contains(itemId.toString())) {
            return false;
        }
        
        return true;
    }
    
    /**
     * The Coating Capacity enchantment level, which is zero when the enchantment is absent, is
     * turned into a maximum slot count.
     */
    private int getMaxCoatings(ItemStack stack) {
        int capacityLevel = EnchantmentHelper.m_44843_(
            CoatingEnchantments.COATING_CAPACITY.get(), stack
        );
        return CoatingCapacityEnchantment.getMaxCoatings(capacityLevel);
    }
    
    /**
     * Each Container-typed override casts to the crafting container, which assumes the recipe is
     * only tested against crafting grids.
     */
    @Override
    public NonNullList m_7457_(Container container) {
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
     * The recipe carries no data beyond its id, so both reading paths build the same instance with
     * the misc book category.
     */
    public static class ArmorCoatingRecipeSerializer implements RecipeSerializer<ArmorCoatingRecipe> {
        public static final ArmorCoatingRecipeSerializer INSTANCE = new ArmorCoatingRecipeSerializer();
        public static final ResourceLocation ID = new ResourceLocation("itemcoating", "armor_coating");

        @Override
        public ArmorCoatingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            return new ArmorCoatingRecipe(recipeId, CraftingBookCategory.MISC);
        }

        @Override
        public ArmorCoatingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            return new ArmorCoatingRecipe(recipeId, CraftingBookCategory.MISC);
        }

        /**
         * Writes nothing, matching the network reader, which reads nothing back.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, ArmorCoatingRecipe recipe) {
        }
    }
}
