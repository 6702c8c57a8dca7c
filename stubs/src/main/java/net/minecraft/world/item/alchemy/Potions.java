// Stand-in for Minecraft 1.20.1's Potions (not the game's code): a few vanilla potions with their durations in ticks.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    /**
     * Vanilla also registers an empty potion as the registry default that unknown ids fall back
     * to; none exists here.
     */
    public static final Potion WATER = register("water", new Potion());
    public static final Potion SWIFTNESS = register("swiftness", new Potion(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 0)));
    public static final Potion HEALING = register("healing", new Potion(new MobEffectInstance(MobEffects.HEAL, 1, 0)));
    public static final Potion HARMING = register("harming", new Potion(new MobEffectInstance(MobEffects.HARM, 1, 0)));
    public static final Potion REGENERATION = register("regeneration", new Potion(new MobEffectInstance(MobEffects.REGENERATION, 900, 0)));
    public static final Potion POISON = register("poison", new Potion(new MobEffectInstance(MobEffects.POISON, 900, 0)));
    public static final Potion STRONG_POISON = register("strong_poison", new Potion(new MobEffectInstance(MobEffects.POISON, 432, 1)));
    public static final Potion WEAKNESS = register("weakness", new Potion(new MobEffectInstance(MobEffects.WEAKNESS, 1800, 0)));

    private Potions() {
    }

    private static Potion register(String name, Potion potion) {
        return Registry.register(BuiltInRegistries.POTION, new ResourceLocation(name), potion);
    }
}
