// Stand-in for Minecraft 1.20.1's Registries (not the game's code): the keys of the registries the mod writes to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;

public final class Registries {
    public static final ResourceKey<Registry<Enchantment>> f_256762_ = ResourceKey.createRegistryKey(new ResourceLocation("enchantment"));
    public static final ResourceKey<Registry<RecipeSerializer<?>>> f_256764_ = ResourceKey.createRegistryKey(new ResourceLocation("recipe_serializer"));

    private Registries() {
    }
}
