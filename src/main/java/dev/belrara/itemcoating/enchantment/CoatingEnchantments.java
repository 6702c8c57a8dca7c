/*
 * Declares the mod's six enchantments as deferred registry entries and keeps a handle to each.
 * Loading the class queues the entries in field order, and register() then hands that queue to the
 * game registry, which builds each enchantment from its lambda. Five of them share the UNCOMMON
 * rarity, the BREAKABLE category and the SLOTS array. Potency instead gets its settings from its
 * own no-arg constructor.
 */
package dev.belrara.itemcoating.enchantment;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.belrara.itemcoating.ItemCoating;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * The six coating enchantments. Entries are namespaced by MOD_ID, so the ids become
 * itemcoating:coating_capacity, itemcoating:coating_preservation and so on.
 */
public final class CoatingEnchantments {
    /**
     * This queue must be declared before the fields that register into it, because static fields
     * are initialised in textual order.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
        DeferredRegister.create(ItemCoating.MOD_ID, Registries.f_256762_);

    /**
     * The slots CoatingPotencyEnchantment fixes, so every coating enchantment goes on weapons,
     * tools and armor alike.
     */
    private static final EquipmentSlot[] SLOTS = {
        EquipmentSlot.MAINHAND, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * The order of these declarations is the order in which the ids are queued, and LoadingTest
     * expects that same order in the registry.
     */
    public static final RegistrySupplier<Enchantment> COATING_CAPACITY = ENCHANTMENTS.register("coating_capacity",
        () -> new CoatingCapacityEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, SLOTS));
    public static final RegistrySupplier<Enchantment> COATING_PRESERVATION = ENCHANTMENTS.register("coating_preservation",
        () -> new CoatingPreservationEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, SLOTS));
    public static final RegistrySupplier<Enchantment> COATING_POTENCY = ENCHANTMENTS.register("coating_potency",
        CoatingPotencyEnchantment::new);
    public static final RegistrySupplier<Enchantment> COATING_CURSE = ENCHANTMENTS.register("coating_curse",
        () -> new CoatingCurseEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, SLOTS));
    public static final RegistrySupplier<Enchantment> COATING_INVERSION = ENCHANTMENTS.register("coating_inversion",
        () -> new CoatingInversionEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, SLOTS));
    public static final RegistrySupplier<Enchantment> COATING_PERMANENCE = ENCHANTMENTS.register("coating_permanence",
        () -> new CoatingPermanenceEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, SLOTS));

    private CoatingEnchantments() {
    }

    /**
     * Called once from ItemCoating.init, after all six are queued.
     */
    public static void register() {
        // Without this call the queued entries never reach the registry, and none of the handles
        // above can resolve.
        ENCHANTMENTS.register();
    }
}
