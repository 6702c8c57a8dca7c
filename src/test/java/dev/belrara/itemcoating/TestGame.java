package dev.belrara.itemcoating;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.belrara.itemcoating.data.CoatingData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;

import standin.Host;

/**
 * Starts the stand-in game with the mod loaded, once per test class (each runs in its own JVM),
 * in a fresh game directory, and makes the stacks the tests use.
 */
public final class TestGame {
    public static Path gameDir;

    private TestGame() {
    }

    public static Minecraft boot(String loader) throws Exception {
        return boot(loader, null);
    }

    /** savedConfig, when given, is the settings file as a previous run left it. */
    public static Minecraft boot(String loader, String savedConfig) throws Exception {
        gameDir = Files.createTempDirectory("itemcoating-run");
        System.setProperty("gameDir", gameDir.toString());
        if (savedConfig != null) {
            Path file = configFile();
            Files.createDirectories(file.getParent());
            Files.writeString(file, savedConfig);
        }
        return Host.boot(loader);
    }

    public static Path configFile() {
        return gameDir.resolve("config/itemcoating/itemcoating.toml");
    }

    /** The ids in the mod's namespace, in order. */
    public static List<String> modIds(Iterable<ResourceLocation> ids) {
        return StreamSupport.stream(ids.spliterator(), false).filter(id -> id.m_135827_().equals("itemcoating"))
            .map(ResourceLocation::toString).toList();
    }

    public static ItemStack potion(Potion potion) {
        return PotionUtils.setPotion(new ItemStack(Items.f_42589_), potion);
    }

    public static ItemStack enchanted(Item item, RegistrySupplier<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.m_41663_(enchantment.get(), level);
        return stack;
    }

    /** The stack with the coatings added. */
    public static ItemStack coated(ItemStack stack, CoatingData.CoatingEffect... coatings) {
        for (CoatingData.CoatingEffect coating : coatings) {
            CoatingData.addCoatingEffect(stack.m_41784_(), coating);
        }
        return stack;
    }

    /** What the run writes to stderr, where the log goes, while it runs. */
    public static String stderrOf(Runnable run) {
        PrintStream original = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            run.run();
        } finally {
            System.setErr(original);
        }
        return captured.toString();
    }
}
