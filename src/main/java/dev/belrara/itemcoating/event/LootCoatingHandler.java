/*
 * Decides, for each stack in a list of freshly generated loot, whether to add one randomly chosen
 * coating effect or the coating curse enchantment. Only stacks that pass isWeapon and carry no
 * coating are rolled, and the effect pool is the whole effect registry minus a static blacklist.
 * init must run before loot is processed, because the blacklist starts empty and is filled only
 * there from config or through the public add and remove methods.
 */
package dev.belrara.itemcoating.event;

import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.util.ItemCoatingLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * 处理战利品生成时的涂层附加逻辑
 */
public class LootCoatingHandler {
    /**
     * One shared generator serves every roll in this class: the coating roll, the curse roll, the
     * effect pick and the amplifier.
     */
    private static final Random RANDOM = new Random();
    /**
     * Holds registry IDs compared by ResourceLocation equality; config strings are turned into IDs
     * once in init.
     */
    private static final Set<ResourceLocation> EFFECT_BLACKLIST = new HashSet<>();

    public static void init() {
        // 从配置文件加载效果黑名单
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        for (String effectId : config.loot.effectBlacklist.get()) {
            try {
                // An ID string the ResourceLocation constructor rejects is logged and skipped, so
                // one bad entry does not stop the rest of the list from loading.
                addToBlacklist(new ResourceLocation(effectId));
            } catch (Exception e) {
                ItemCoatingLogger.error("Invalid effect ID in blacklist: {}", effectId);
            }
        }
    }

    public static void onLootGenerated(List<ItemStack> generatedLoot) {
        // 从配置文件读取概率设置
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        float coatingChance = config.loot.coatingChance.get().floatValue();
        float curseChance = config.loot.curseChance.get().floatValue();

        ItemCoatingLogger.debug("onLootGenerated called with {} items", generatedLoot.size());
        ItemCoatingLogger.debug("Coating chance: {}, Curse chance: {}", coatingChance, curseChance);


        for (ItemStack stack : generatedLoot) {
            ItemCoatingLogger.debug("Checking item: {}", stack.m_41720_().toString());
            if (isWeapon(stack)) {
                ItemCoatingLogger.debug("Item is weapon");
                // Stacks that already have a coating are left alone, so loot is never coated
                // twice.
                if (!CoatingData.hasCoating(stack.m_41783_())) {
                    ItemCoatingLogger.debug("Item has no coating");
                    float roll = RANDOM.nextFloat();
                    ItemCoatingLogger.debug("Roll: {} vs {}", roll, coatingChance);
                    // nextFloat lies in [0, 1), so a chance of 0 never coats and 1 always does.
                    if (roll < coatingChance) {
                        float curseRoll = RANDOM.nextFloat();
                        ItemCoatingLogger.debug("Curse roll: {} vs {}", curseRoll, curseChance);
                        // The curse roll runs only after the coating roll succeeds, so the two
                        // chances multiply: with coating 0.1 and curse 0.25, a weapon gets the
                        // curse with probability 0.025 and an effect with probability 0.075.
                        if (curseRoll < curseChance) {
                            ItemCoatingLogger.debug("Adding Coating Curse!");
                            addCoatingCurse(stack);
                        } else {
                            ItemCoatingLogger.debug("Adding coating!");
                            addRandomInfiniteCoating(stack);
                        }
                    }
                }
                else {
                    ItemCoatingLogger.debug("Item already has coating");
                }
            }
            else {
                ItemCoatingLogger.debug("Item is not weapon");
            }
        }
    }

    /**
     * Rejects stacks for which m_41619_ is true, items that EnchantmentCategory.WEAPON does not
     * accept, and items whose registry ID string appears in the coating weapon blacklist.
     */
    private static boolean isWeapon(ItemStack stack) {
        if (stack.m_41619_()) return false;

        // 首先检查是否是武器
        if (!EnchantmentCategory.WEAPON.m_7454_(stack.m_41720_())) {
            return false;
        }

        // 然后检查是否在黑名单中
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();
        ResourceLocation weaponId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (weaponId != null && config.coating.weaponBlacklist.get().contains(weaponId.toString())) {
            return false;
        }

        return true;
    }

    private static void addRandomInfiniteCoating(ItemStack stack) {
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();

        // Rebuilt on every call, so blacklist changes take effect on the next loot roll.
        List<MobEffect> availableEffects = new ArrayList<>();
        for (MobEffect effect : BuiltInRegistries.f_256974_) {
            ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect);
            if (effectId != null && !EFFECT_BLACKLIST.contains(effectId)) {
                availableEffects.add(effect);
            }
        }

        // With every effect blacklisted, the stack is left unchanged.
        if (availableEffects.isEmpty()) return;

        MobEffect randomEffect = availableEffects.get(RANDOM.nextInt(availableEffects.size()));

        // 使用配置文件的等级设置
        int minAmp = config.loot.minAmplifier.get();
        int maxAmp = config.loot.maxAmplifier.get();
        // Inclusive range: with min 0 and max 2, nextInt(3) gives 0 to 2. If max is below min, the
        // bound is zero or negative and nextInt throws IllegalArgumentException.
        int amplifier = minAmp + RANDOM.nextInt(maxAmp - minAmp + 1);

        CoatingData.CoatingEffect infiniteCoating = new CoatingData.CoatingEffect(
                randomEffect,
                amplifier,
                0,
                0L,
                0,
                true
        );

        CoatingData.addCoatingEffect(stack.m_41784_(), infiniteCoating);
    }

    private static void addCoatingCurse(ItemStack stack) {
        // Always applies the curse at level 1.
        stack.m_41663_(CoatingEnchantments.COATING_CURSE.get(), 1);
    }

    public static void addToBlacklist(ResourceLocation effectId) {
        EFFECT_BLACKLIST.add(effectId);
    }

    public static void removeFromBlacklist(ResourceLocation effectId) {
        EFFECT_BLACKLIST.remove(effectId);
    }

    public static boolean isBlacklisted(ResourceLocation effectId) {
        return EFFECT_BLACKLIST.contains(effectId);
    }
}
