/*
 * Boots the game the Fabric way and checks that the mod registers its enchantments and recipe
 * serializers and exactly one listener on each Fabric callback, with nothing on the Forge bus. It
 * then drives one case through each of those callbacks: an attack between a player and a zombie, a
 * block broken with an inverted tool, and a run of client ticks. The client is booted once and
 * shared; the attack and break tests each build their own ServerLevel.
 */
package dev.belrara.itemcoating.fabric;

import static dev.belrara.itemcoating.TestGame.coated;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded the Fabric way, and one case of each callback's work. */
class FabricWayTest {

    static Minecraft client;

    @BeforeAll
    static void boot() throws Exception {
        client = TestGame.boot("fabric");
    }

    @Test
    void registersTheEnchantmentsAndSerializersAndTheCallbacks() {
        // Six enchantments in the mod's namespace, and exactly these three serializers in this
        // order.
        assertEquals(6, TestGame.modIds(BuiltInRegistries.ENCHANTMENT.keySet()).size());
        assertEquals(List.of("itemcoating:coating", "itemcoating:coating_removal", "itemcoating:armor_coating"),
            TestGame.modIds(BuiltInRegistries.RECIPE_SERIALIZER.keySet()));
        // One listener on each Fabric event and an empty Forge bus show the registration went only
        // through Fabric.
        assertEquals(1, AttackEntityCallback.EVENT.getListeners().size());
        assertEquals(1, ServerEntityEvents.ENTITY_LOAD.getListeners().size());
        assertEquals(1, PlayerBlockBreakEvents.AFTER.getListeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.getListeners().size());
        assertTrue(MinecraftForge.EVENT_BUS.getListeners().isEmpty());
    }

    @Test
    void anAttackCoatsTheTargetAndItsArmorHitsBack() {
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        Zombie zombie = new Zombie(level);
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_SWORD),
            new CoatingEffect(MobEffects.POISON, 0, 900)));
        zombie.setItemSlot(EquipmentSlot.CHEST, coated(new ItemStack(Items.IRON_CHESTPLATE),
            new CoatingEffect(MobEffects.WEAKNESS, 0, 900)));
        // One attack acts both ways: the sword's POISON goes onto the zombie and the zombie's
        // coated chestplate puts WEAKNESS onto the attacker.
        player.attack(zombie);

        assertNotNull(zombie.getEffect(MobEffects.POISON));
        assertNotNull(player.getEffect(MobEffects.WEAKNESS));
    }

    @Test
    void breakingABlockWithAnInvertedToolActsOnTheBreaker() {
        Player player = new Player(new ServerLevel());
        // COATING_INVERSION turns the coating's effect onto the player who breaks the block, so
        // MOVEMENT_SPEED ends up on the breaker.
        ItemStack pickaxe = TestGame.enchanted(Items.IRON_PICKAXE, CoatingEnchantments.COATING_INVERSION, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(pickaxe, new CoatingEffect(MobEffects.MOVEMENT_SPEED, 0, 3600)));
        new ServerPlayerGameMode(player).destroyBlock(new BlockPos(0, 64, 0));

        assertNotNull(player.getEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void aHeldCoatedItemGivesOffParticlesOnTheClientTick() {
        client.f_91074_.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_SWORD),
            new CoatingEffect(MobEffects.POISON, 0, 900)));
        // Sixteen ticks of holding a coated sword must give exactly 2 particles in f_91073_, so
        // they are not emitted on every tick.
        for (int i = 0; i < 16; i++) {
            client.tick();
        }
        assertEquals(2, client.f_91073_.getParticles().size());
    }
}
