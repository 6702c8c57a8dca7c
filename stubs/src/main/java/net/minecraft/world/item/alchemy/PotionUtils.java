// Stand-in for Minecraft 1.20.1's PotionUtils (not the game's code): a potion stack's effects come from its tag,
// the "Potion" id and the "CustomPotionEffects" list.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {
    }

    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return effects;
        }
        Potion potion = tag.m_128441_("Potion") ? BuiltInRegistries.POTION.m_7745_(new ResourceLocation(tag.m_128461_("Potion"))) : null;
        if (potion != null) {
            effects.addAll(potion.getEffects());
        }
        ListTag custom = tag.m_128437_("CustomPotionEffects", 10);
        for (int i = 0; i < custom.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(custom.m_128728_(i));
            if (effect != null) {
                effects.add(effect);
            }
        }
        return effects;
    }

    public static ItemStack setPotion(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", BuiltInRegistries.POTION.m_7981_(potion).toString());
        return stack;
    }

    public static ItemStack setCustomEffects(ItemStack stack, Collection<MobEffectInstance> effects) {
        // Vanilla leaves the stack untouched for no effects and appends to an existing list; here
        // the list is replaced, even by an empty one.
        ListTag list = new ListTag();
        effects.forEach(effect -> list.add(effect.save()));
        stack.m_41784_().m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
