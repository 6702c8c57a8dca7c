/*
 * Gives equipment held or worn by a living entity a random coating when the stack carries any of
 * the four coating enchantments. onMobSpawned scans every equipment slot and passes qualifying
 * stacks to applyAutoCoating. That method picks one effect, choosing beneficial or harmful by the
 * inversion enchantment, and writes it into the stack's tag. A boolean marker in the same tag
 * ensures each stack goes through selection at most once.
 */
package dev.belrara.itemcoating.event;

import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * 处理生物装备自动涂层的事件
 */
public class MobCoatingHandler {
    private static final Random RANDOM = new Random();
    /**
     * Set on every path past the early checks (blacklisted item, empty pool, or coating added), so
     * a later join of the same stack does nothing.
     */
    private static final String COATING_PROCESSED_TAG = "ItemCoatingProcessed";

    public static void onMobSpawned(LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_() && hasCoatingEnchantments(stack)) {
                applyAutoCoating(stack);
            }
        }
    }

    private static boolean hasCoatingEnchantments(ItemStack stack) {
        // True if any one of the four enchantments has a level above 0; the levels themselves are
        // not used here.
        return EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_CAPACITY.get(), stack) > 0 ||
                EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_PRESERVATION.get(), stack) > 0 ||
                EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_POTENCY.get(), stack) > 0 ||
                EnchantmentHelper.m_44843_(CoatingEnchantments.COATING_INVERSION.get(), stack) > 0;
    }

    private static void applyAutoCoating(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();

        // An existing coating returns without setting the marker, since hasCoating already blocks
        // a repeat.
        if (CoatingData.hasCoating(tag)) return;
        if (tag.m_128441_(COATING_PROCESSED_TAG)) return;

        // 获取配置
        ItemCoatingConfig config = ItemCoatingConfig.getInstance();

        // 检查物品是否在黑名单中
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (itemId != null) {
            // Armor items are checked only against the armor blacklist, and all other items only
            // against the weapon blacklist.
            boolean isArmor = stack.m_41720_() instanceof ArmorItem;
            if (isArmor && config.armorCoating.armorBlacklist.get().contains(itemId.toString())) {
                tag.m_128379_(COATING_PROCESSED_TAG, true);
                return;
            } else if (!isArmor && config.coating.weaponBlacklist.get().contains(itemId.toString())) {
                tag.m_128379_(COATING_PROCESSED_TAG, true);
                return;
            }
        }

        // 检查是否有转化附魔
        boolean hasInversion = EnchantmentHelper.m_44843_(
                CoatingEnchantments.COATING_INVERSION.get(), stack) > 0;

        List<MobEffect> availableEffects = new ArrayList<>();
        for (MobEffect effect : BuiltInRegistries.f_256974_) {
            ResourceLocation effectId = BuiltInRegistries.f_256974_.m_7981_(effect);
            // 检查效果黑名单
            if (effectId != null && isEffectBlacklisted(effectId.toString(), config)) {
                continue;
            }

            // With inversion only effects where m_19486_ is true qualify, and without it only
            // those where it is false, so each stack draws from exactly one of the two groups.
            if (hasInversion) {
                // 有转化时，只选择有益效果
                if (effect.m_19486_()) {
                    availableEffects.add(effect);
                }
            } else {
                // 没有转化时，只选择有害效果
                if (!effect.m_19486_()) {
                    availableEffects.add(effect);
                }
            }
        }

        // The marker is set even when nothing qualifies, so an empty pool is not searched again
        // for this stack.
        if (availableEffects.isEmpty()) {
            tag.m_128379_(COATING_PROCESSED_TAG, true);
            return;
        }

        MobEffect selectedEffect = availableEffects.get(RANDOM.nextInt(availableEffects.size()));

        // 使用配置的等级范围
        int minAmp = config.loot.minAmplifier.get();
        int maxAmp = config.loot.maxAmplifier.get();
        int amplifier = minAmp + RANDOM.nextInt(maxAmp - minAmp + 1);

        CoatingData.CoatingEffect coating = new CoatingData.CoatingEffect(
                selectedEffect,
                amplifier,
                0,
                0L,
                0,
                true
        );

        CoatingData.addCoatingEffect(tag, coating);
        tag.m_128379_(COATING_PROCESSED_TAG, true);
    }

    /**
     * 检查效果是否在黑名单中
     */
    private static boolean isEffectBlacklisted(String effectId, ItemCoatingConfig config) {
        return config.coating.effectBlacklist.get().contains(effectId) ||
                config.armorCoating.effectBlacklist.get().contains(effectId);
    }
}
