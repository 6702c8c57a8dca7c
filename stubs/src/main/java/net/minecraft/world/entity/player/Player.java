// Stand-in for Minecraft 1.20.1's Player (not the game's code): equipment lives in the inventory.
// An attack first asks Fabric's AttackEntityCallback, then hurts the target.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);

    public Player(Level level) {
        super(level, 1.8F);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.f_35974_.get(inventory.selected);
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.f_35975_.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.f_35975_.set(slot.getIndex(), stack);
        }
    }

    /** Throws the stack into the world at the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Spawns at y + 1.5 with no motion; the game uses eye height minus 0.3, adds a throw
        // velocity and gives null for an empty stack.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public void attack(Entity target) {
        InteractionResult result = AttackEntityCallback.EVENT.invoker().interact(this, m_9236_(), InteractionHand.MAIN_HAND, target, null);
        if (result == InteractionResult.PASS && target instanceof LivingEntity living) {
            // Fixed damage of 1.0 here; the game computes it from attack damage, enchantments and
            // the attack cooldown.
            living.hurt(new DamageSource(this), 1.0F);
        }
    }
}
