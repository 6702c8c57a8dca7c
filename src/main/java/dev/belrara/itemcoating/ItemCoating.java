/*
 * Runs the mod's shared startup in one fixed order. It loads the config, registers enchantments,
 * queues three recipe serializers and submits them to the game's serializer registry, then hooks
 * the loot handler. The deferred register is the only state kept here.
 */
package dev.belrara.itemcoating;

import dev.architectury.registry.registries.DeferredRegister;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;
import dev.belrara.itemcoating.event.LootCoatingHandler;
import dev.belrara.itemcoating.recipe.ArmorCoatingRecipe;
import dev.belrara.itemcoating.recipe.CoatingRecipe;
import dev.belrara.itemcoating.recipe.CoatingRemovalRecipe;
import dev.belrara.itemcoating.util.ItemCoatingLogger;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Main entry point for ItemCoating
 */
public final class ItemCoating {
    /**
     * Namespace for the ids registered below, such as the serializer names.
     */
    public static final String MOD_ID = "itemcoating";

    /**
     * Named entries added here only queue suppliers; nothing reaches the game registry until the
     * no-argument register() call in init.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
        DeferredRegister.create(MOD_ID, Registries.f_256764_);

    /**
     * Common initialization
     */
    public static void init() {
        ItemCoatingLogger.info("Initializing ItemCoating mod");

        // Initialize configuration first
        ItemCoatingConfig.getInstance();

        // Register enchantments
        CoatingEnchantments.register();

        // Register recipe serializers
        RECIPE_SERIALIZERS.register("coating",
            () -> CoatingRecipe.CoatingRecipeSerializer.INSTANCE);
        RECIPE_SERIALIZERS.register("coating_removal",
            () -> CoatingRemovalRecipe.CoatingRemovalRecipeSerializer.INSTANCE);
        RECIPE_SERIALIZERS.register("armor_coating",
            () -> ArmorCoatingRecipe.ArmorCoatingRecipeSerializer.INSTANCE);

        // Submits the queued serializers, giving ids itemcoating:coating,
        // itemcoating:coating_removal and itemcoating:armor_coating.
        RECIPE_SERIALIZERS.register();

        // Register loot handler
        LootCoatingHandler.init();

        ItemCoatingLogger.info("Registered enchantments, recipes, and loot handler");
    }
}
