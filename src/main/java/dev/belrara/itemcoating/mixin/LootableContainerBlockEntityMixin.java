package dev.belrara.itemcoating.mixin;

import dev.belrara.itemcoating.event.LootCoatingHandler;
import dev.belrara.itemcoating.util.ItemCoatingLogger;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to add coatings to items when loot tables generate them.
 * This hooks into RandomizableContainerBlockEntity, the base for containers
 * that are filled from loot tables.
 */
@Mixin(RandomizableContainerBlockEntity.class)
public abstract class LootableContainerBlockEntityMixin {

    @Shadow @Nullable protected ResourceLocation f_59605_;

    @Shadow protected abstract NonNullList<ItemStack> m_7086_();

    /**
     * Kept only in memory on this instance, and it starts false for every new instance.
     */
    @Unique
    private boolean itemcoating$coatingsApplied = false;

    /**
     * Inject after loot is generated to apply coatings.
     * We hook into checkLootInteraction() right after the loot table fills the container
     * and apply coatings directly to the filled stacks.
     */
    @Inject(method = "checkLootInteraction",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/loot/LootTable;supplyInventory(Lnet/minecraft/inventory/Inventory;Lnet/minecraft/loot/context/LootContextParameterSet;J)V",
                    shift = At.Shift.AFTER))
    private void itemcoating$addCoatingsToGeneratedLoot(@Nullable Player player, CallbackInfo ci) {
        // Only apply coatings once per container
        if (itemcoating$coatingsApplied) {
            ItemCoatingLogger.debug("Coatings already applied, skipping");
            return;
        }

        // Set before applying, so the container is not processed twice even if onLootGenerated
        // throws.
        itemcoating$coatingsApplied = true;
        ItemCoatingLogger.debug("Applying coatings to generated loot");

        // Access the container's inventory
        NonNullList<ItemStack> inventory = this.m_7086_();

        // Collect all non-empty items
        List<ItemStack> items = new ArrayList<>();
        // The list holds the container's own stack objects, so changes made by onLootGenerated
        // land in the container.
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_()) {
                items.add(stack);
            }
        }

        ItemCoatingLogger.debug("Found {} items in container", items.size());

        // Apply coatings to all items at once
        if (!items.isEmpty()) {
            // Called once with all items together and skipped for an empty container.
            LootCoatingHandler.onLootGenerated(items);
            ItemCoatingLogger.debug("Applied coatings to loot");
        }
    }
}
