// Stand-in for Minecraft 1.20.1's Items (not the game's code): a few vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    /**
     * Vanilla air is an AirItem bound to the air block; here it is a plain item stacking to 64.
     */
    public static final Item AIR = register("air", new Item(64, 0));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(250));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(1561));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new DiggerItem(250));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(165));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(240));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(225));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(195));
    public static final Item f_42589_ = register("potion", new PotionItem());
    public static final Item f_42590_ = register("glass_bottle", new Item(64, 0));
    public static final Item f_42446_ = register("bucket", new Item(16, 0));
    public static final Item f_42455_ = register("milk_bucket", new Item(1, 0));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.f_257033_, new ResourceLocation(name), item);
    }
}
