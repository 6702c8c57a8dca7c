/*
 * Runs coated gear through real attacks and block breaks, with a fresh server level, player and
 * zombie for each test. Weapon coatings go to the target, or to the attacker under inversion, and
 * armor coatings go to whoever strikes the wearer. Tool coatings act on the player breaking the
 * block, but only with inversion and with tool coating enabled. The config is shared across the
 * class, so tests that change it restore it in finally blocks.
 */
package dev.belrara.itemcoating.event;

import static dev.belrara.itemcoating.TestGame.coated;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.EntityPlayer_BetterCombat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Coated weapons, armor and tools in combat and block breaking, with the mod loaded the Forge way. */
class CombatTest {
    /** A player whose current Better Combat attack is made with the off hand. */
    static class OffHandAttacker extends Player implements EntityPlayer_BetterCombat {
        OffHandAttacker(Level level) {
            super(level);
        }

        @Override
        public AttackHand getCurrentAttack() {
            // Answers the same for every attack, so every swing of this player counts as off-hand.
            return new AttackHand(true);
        }
    }

    static ItemCoatingConfig config;
    ServerLevel level;
    Player player;
    Zombie zombie;

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("forge");
        config = ItemCoatingConfig.getInstance();
    }

    @BeforeEach
    void spawn() {
        // New instances for every test, so effects from one test's attack never carry into the
        // next.
        level = new ServerLevel();
        player = new Player(level);
        zombie = new Zombie(level);
    }

    static CoatingEffect poison() {
        // Poison lasting 900 ticks, of which a normal hit applies only 60.
        return new CoatingEffect(MobEffects.POISON, 0, 900);
    }

    @Test
    void aCoatedSwordPutsItsEffectOnTheTarget() {
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_SWORD), poison()));
        player.attack(zombie);

        MobEffectInstance effect = zombie.getEffect(MobEffects.POISON);
        // The zombie gets 60 ticks rather than the coating's full 900, and the attacker gets
        // nothing.
        assertEquals(60, effect.m_19557_());
        assertEquals(0, effect.m_19564_());
        assertNull(player.getEffect(MobEffects.POISON));
    }

    @Test
    void inversionPutsTheEffectOnTheAttackerAndPotencyRaisesIt() {
        ItemStack sword = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_INVERSION, 1);
        sword.m_41663_(CoatingEnchantments.COATING_POTENCY.get(), 2);
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(sword, poison()));
        player.attack(zombie);

        assertNull(zombie.getEffect(MobEffects.POISON));
        // Potency level 2 gives amplifier 2, and inversion puts the effect on the player instead
        // of the target.
        assertEquals(2, player.getEffect(MobEffects.POISON).m_19564_());
    }

    @Test
    void aPermanentCoatingPutsItsStoredDuration() {
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_SWORD),
            new CoatingEffect(MobEffects.POISON, 0, 900, 0L, 0, true)));
        player.attack(zombie);

        // A true-infinite coating applies its stored 900 ticks in full, instead of the 60 a normal
        // hit gives.
        assertEquals(900, zombie.getEffect(MobEffects.POISON).m_19557_());
    }

    @Test
    void eachHitSpendsOneHitAndTheLastClearsTheCoating() {
        ItemStack sword = coated(new ItemStack(Items.IRON_SWORD), new CoatingEffect(MobEffects.HARM, 0, 1, 0L, 2));
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        player.attack(zombie);
        assertEquals(20, zombie.getEffect(MobEffects.HARM).m_19557_());
        // The first hit applies 20 ticks of instant damage and leaves 1 of the 2 hits.
        assertEquals(1, CoatingData.getCoatingEffects(sword.m_41783_()).get(0).getRemainingHits());

        player.attack(zombie);
        // The second hit spends the last one, and the ItemCoating data goes with it.
        assertFalse(sword.m_41783_().m_128441_("ItemCoating"));
    }

    @Test
    void anOffHandAttackUnderBetterCombatUsesTheOffHandWeapon() {
        // The main hand holds weakness and the off hand poison, so only poison arriving proves
        // that the off-hand weapon was used.
        Player dualWielder = new OffHandAttacker(level);
        dualWielder.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_SWORD),
            new CoatingEffect(MobEffects.WEAKNESS, 0, 900)));
        dualWielder.setItemSlot(EquipmentSlot.OFFHAND, coated(new ItemStack(Items.IRON_SWORD), poison()));
        dualWielder.attack(zombie);

        assertNotNull(zombie.getEffect(MobEffects.POISON));
        assertNull(zombie.getEffect(MobEffects.WEAKNESS));
    }

    @Test
    void coatedArmorPutsItsEffectOnTheAttacker() {
        player.setItemSlot(EquipmentSlot.CHEST, coated(new ItemStack(Items.IRON_CHESTPLATE),
            new CoatingEffect(MobEffects.WEAKNESS, 0, 900)));
        // The zombie hits the armored player, so the attacker receives 60 ticks of the
        // chestplate's weakness.
        zombie.doHurtTarget(player);

        assertEquals(60, zombie.getEffect(MobEffects.WEAKNESS).m_19557_());
        assertNull(player.getEffect(MobEffects.WEAKNESS));
    }

    @Test
    void aFullSetFiresOnlyAnEffectOnAllFourPiecesAndOnce() {
        config.armorCoating.requireFullSet.validateAndSet(true);
        try {
            EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
            ItemStack[] pieces = {new ItemStack(Items.IRON_HELMET), new ItemStack(Items.IRON_CHESTPLATE),
                new ItemStack(Items.IRON_LEGGINGS), new ItemStack(Items.IRON_BOOTS)};
            for (int i = 0; i < 4; i++) {
                // Every piece gets instant damage with 3 hits, and only the helmet also gets
                // poison.
                coated(pieces[i], new CoatingEffect(MobEffects.HARM, 0, 1, 0L, 3));
                player.setItemSlot(slots[i], pieces[i]);
            }
            coated(pieces[0], poison());
            zombie.doHurtTarget(player);

            assertNotNull(zombie.getEffect(MobEffects.HARM));
            // Poison is on only one piece, so the full-set rule holds it back.
            assertNull(zombie.getEffect(MobEffects.POISON));
            for (ItemStack piece : pieces) {
                // Every piece went from 3 hits to 2, so the set effect fired once and charged each
                // piece one hit.
                assertEquals(2, CoatingData.getCoatingEffects(piece.m_41783_()).get(0).getRemainingHits());
            }
        } finally {
            config.armorCoating.requireFullSet.validateAndSet(false);
        }
    }

    @Test
    void anInvertedToolCoatingActsOnThePlayerWhoBreaksABlock() {
        ItemStack pickaxe = TestGame.enchanted(Items.IRON_PICKAXE, CoatingEnchantments.COATING_INVERSION, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(pickaxe, new CoatingEffect(MobEffects.MOVEMENT_SPEED, 0, 3600)));
        // Breaking a block with the inverted pickaxe gives the player 60 ticks of speed.
        new ServerPlayerGameMode(player).destroyBlock(new BlockPos(0, 64, 0));

        assertEquals(60, player.getEffect(MobEffects.MOVEMENT_SPEED).m_19557_());
    }

    @Test
    void breakingABlockDoesNothingWithoutInversionOrWithToolCoatingOff() {
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(new ItemStack(Items.IRON_PICKAXE),
            new CoatingEffect(MobEffects.MOVEMENT_SPEED, 0, 3600)));
        new ServerPlayerGameMode(player).destroyBlock(new BlockPos(0, 64, 0));
        // Without inversion, the pickaxe's coating does nothing when a block breaks.
        assertNull(player.getEffect(MobEffects.MOVEMENT_SPEED));

        ItemStack inverted = TestGame.enchanted(Items.IRON_PICKAXE, CoatingEnchantments.COATING_INVERSION, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, coated(inverted, new CoatingEffect(MobEffects.MOVEMENT_SPEED, 0, 3600)));
        // With the tool-coating switch off, even the inverted pickaxe does nothing.
        config.toolCoating.enabled.validateAndSet(false);
        try {
            new ServerPlayerGameMode(player).destroyBlock(new BlockPos(0, 64, 0));
            assertNull(player.getEffect(MobEffects.MOVEMENT_SPEED));
        } finally {
            config.toolCoating.enabled.validateAndSet(true);
        }
    }
}
