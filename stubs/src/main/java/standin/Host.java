// The loader's part of the stand-in host (not Minecraft's code): boots the stand-in game and loads the mods on the
// classpath the Forge way or the Fabric way. Its main is the example: it prints what the mods registered.
package standin;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.fml.ModLoader;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Host {
    private Host() {
    }

    /** The game directory; the config folder lies under it. Set with -DgameDir, else ./run. */
    public static Path gameDir() {
        return Path.of(System.getProperty("gameDir", "run"));
    }

    /** Starts the game with its client, then loads the mods with the named loader, "forge" or "fabric". */
    public static Minecraft boot(String loader) throws Exception {
        Bootstrap.bootStrap();
        Minecraft client = new Minecraft();
        switch (loader) {
            case "forge" -> ModLoader.loadMods();
            case "fabric" -> FabricLoaderImpl.loadMods();
            default -> throw new IllegalArgumentException("Unknown loader " + loader + " (forge or fabric)");
        }
        return client;
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "forge";
        boot(loader);
        // Loads every mixin target now, so a mixin that cannot apply fails here rather than in play.
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("Loaded the " + loader + " way. Registered by mods:");
        print("enchantment", BuiltInRegistries.ENCHANTMENT);
        print("recipe_serializer", BuiltInRegistries.RECIPE_SERIALIZER);
    }

    private static void print(String kind, Registry<?> registry) {
        for (ResourceLocation id : registry.keySet()) {
            if (!id.m_135827_().equals("minecraft")) {
                System.out.println("  " + kind + " " + id);
            }
        }
    }
}
