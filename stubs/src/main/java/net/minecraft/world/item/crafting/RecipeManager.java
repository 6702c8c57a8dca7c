// Stand-in for Minecraft 1.20.1's RecipeManager (not the game's code): builds every data/<ns>/recipes/<name>.json on
// the classpath through the registered serializer its "type" names, on first use (after the mods have loaded).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.ClasspathResources;

public class RecipeManager {
    private static RecipeManager instance;
    private final List<Recipe<?>> recipes = new ArrayList<>();

    private RecipeManager() {
        for (Map.Entry<String, String> file : ClasspathResources.find("data", ".json").entrySet()) {
            String[] parts = file.getKey().split("/", 3);
            if (parts.length < 3 || !parts[1].equals("recipes")) {
                continue;
            }
            ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - ".json".length()));
            JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(new ResourceLocation(json.get("type").getAsString()));
            // Vanilla logs a recipe that fails to load and skips it; here an unknown serializer
            // aborts the whole load.
            if (serializer == null) {
                throw new IllegalStateException("Recipe " + id + " names an unknown serializer " + json.get("type"));
            }
            recipes.add(serializer.m_6729_(id, json));
        }
    }

    public static synchronized RecipeManager get() {
        if (instance == null) {
            instance = new RecipeManager();
        }
        return instance;
    }

    public Optional<Recipe<?>> getRecipeFor(Container container, Level level) {
        return recipes.stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    public NonNullList<ItemStack> getRemainingItemsFor(Container container, Level level) {
        // Without a match vanilla returns the grid's current items; here every slot comes back
        // empty.
        return getRecipeFor(container, level).map(recipe -> recipe.m_7457_(container))
            .orElseGet(() -> NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_));
    }
}
