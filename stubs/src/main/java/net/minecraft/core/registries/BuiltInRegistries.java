// Stand-in for Minecraft 1.20.1's BuiltInRegistries (not the game's code). Entries come from Bootstrap and the mods.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;

public final class BuiltInRegistries {
    public static final Registry<MobEffect> f_256974_ = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("mob_effect")));
    public static final Registry<Item> f_257033_ = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("item")));
    public static final Registry<Potion> POTION = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("potion")));
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Registries.f_256762_);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.f_256764_);

    /**
     * Only these five registries exist here, so registry() throws for any other key; the game's
     * BuiltInRegistries holds many more.
     */
    private static final List<Registry<?>> ALL = List.of(f_256974_, f_257033_, POTION, ENCHANTMENT, RECIPE_SERIALIZER);

    private BuiltInRegistries() {
    }

    /** The registry that a key names. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<Registry<T>> key) {
        for (Registry<?> registry : ALL) {
            if (registry.key().location().equals(key.location())) {
                return (Registry<T>) registry;
            }
        }
        throw new IllegalArgumentException("No registry " + key.location());
    }
}
