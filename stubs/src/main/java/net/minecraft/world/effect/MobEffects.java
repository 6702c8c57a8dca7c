// Stand-in for Minecraft 1.20.1's MobEffects (not the game's code): a few vanilla effects with their colours.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only eight effects are registered here; the game registers every vanilla effect.
 */
public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = register("speed", MobEffectCategory.BENEFICIAL, 0x7CAFC6);
    public static final MobEffect DAMAGE_BOOST = register("strength", MobEffectCategory.BENEFICIAL, 0x932423);
    public static final MobEffect HEAL = register("instant_health", MobEffectCategory.BENEFICIAL, 0xF82423);
    public static final MobEffect HARM = register("instant_damage", MobEffectCategory.HARMFUL, 0x430A09);
    public static final MobEffect REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect POISON = register("poison", MobEffectCategory.HARMFUL, 0x4E9331);
    public static final MobEffect WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect BAD_OMEN = register("bad_omen", MobEffectCategory.NEUTRAL, 0x0B6138);

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        return Registry.register(BuiltInRegistries.f_256974_, new ResourceLocation(name), new MobEffect(category, color));
    }
}
