/*
 * Drives the client side of coatings through a booted client: tooltip text built from a stack's
 * coatings, removal of run-out coatings on a client tick, and particles from held coated items.
 * The client is booted once for the whole class, so its player and level persist between tests.
 * That is why each test starts with both hands empty and the particle list cleared. For the same
 * reason, any config switch a test changes is set back in a finally block.
 */
package dev.belrara.itemcoating.client;

import static dev.belrara.itemcoating.TestGame.coated;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingEnchantments;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Expiry cleaning, tooltips and particles on the client, with the mod loaded the Forge way. */
class ClientTest {
    static Minecraft client;

    @BeforeAll
    static void boot() throws Exception {
        client = TestGame.boot("forge");
    }

    @BeforeEach
    void emptyHands() {
        client.f_91074_.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        client.f_91074_.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        client.f_91073_.getParticles().clear();
    }

    static List<String> tooltip(ItemStack stack) {
        // Flattens each tooltip line to plain text, so a whole tooltip can be compared as a list
        // of strings.
        return stack.getTooltip(client.f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    static ItemStack poisonSword() {
        // Poison at amplifier 0 lasting 900 ticks, which the tooltip shows as 45s (900 / 20 ticks
        // per second).
        return coated(new ItemStack(Items.IRON_SWORD), new CoatingEffect(MobEffects.POISON, 0, 900));
    }

    /** The coatings as saved in the stack's tag, expired ones included. */
    static ListTag stored(ItemStack stack) {
        // Reads the raw list straight from the tag, which includes entries that getCoatingEffects
        // would hide; 10 is the NBT compound tag type.
        return stack.m_41783_().m_128469_("ItemCoating").m_128437_("CoatingEffects", 10);
    }

    List<Level.Particle> particlesOver(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
        return client.f_91073_.getParticles();
    }

    @Test
    void theTooltipListsEachCoatingWithHitsInfinityOrTimeAndAShiftHint() {
        // One line per coating in insertion order: a timed coating shows its seconds, a hit-based
        // one its hit count, and an infinite one ∞, with amplifier 1 shown as II; a blank line and
        // the Shift hint close the list.
        ItemStack sword = coated(poisonSword(), new CoatingEffect(MobEffects.HARM, 0, 1, 0L, 2),
            new CoatingEffect(MobEffects.WEAKNESS, 1, 0, 0L, 0, true));
        assertEquals(List.of("Iron Sword", "", "Coatings:", "Poison (45s)", "Instant Damage (2 hits)", "Weakness II (∞)",
            "", "Hold Shift for details"), tooltip(sword));
    }

    @Test
    void potencyRaisesTheShownLevel() {
        ItemStack sword = TestGame.enchanted(Items.IRON_SWORD, CoatingEnchantments.COATING_POTENCY, 1);
        coated(sword, new CoatingEffect(MobEffects.POISON, 0, 1500));
        // Index 3 is the first coating line; potency level 1 lifts amplifier 0 to II, and 1500
        // ticks are 75 seconds, shown as 1:15s.
        assertEquals("Poison II (1:15s)", tooltip(sword).get(3));
    }

    @Test
    void withShiftEachEffectIsFollowedByItsDescription() {
        long window = client.m_91268_().m_85439_();
        // Shift is pressed on the window before the tooltip is built and released in finally, so
        // later tests see the key up.
        GLFW.setKey(window, GLFW.GLFW_KEY_LEFT_SHIFT, true);
        try {
            assertEquals(List.of("Iron Sword", "", "Coatings:", "Poison (45s)",
                "     Deals damage over time, never below half a heart"), tooltip(poisonSword()));
        } finally {
            GLFW.setKey(window, GLFW.GLFW_KEY_LEFT_SHIFT, false);
        }
    }

    @Test
    void anUncoatedItemsTooltipIsUnchanged() {
        assertEquals(List.of("Iron Sword"), tooltip(new ItemStack(Items.IRON_SWORD)));
    }

    @Test
    void aClientTickRemovesCoatingsWhoseTimeRanOut() {
        // Applied a minute ago with a 45-second duration, so this coating has already run out.
        CoatingEffect ranOut = new CoatingEffect(MobEffects.POISON, 0, 900, System.currentTimeMillis() - 60_000, 0);
        ItemStack partly = coated(new ItemStack(Items.IRON_SWORD), new CoatingEffect(MobEffects.WEAKNESS, 0, 900),
            new CoatingEffect(MobEffects.POISON, 0, 900));
        // Replaces the stored poison with the run-out copy, so partly keeps one live coating and
        // wholly keeps none, letting a single tick check both outcomes.
        stored(partly).set(1, ranOut.toNbt());
        ItemStack wholly = poisonSword();
        stored(wholly).set(0, ranOut.toNbt());
        client.f_91074_.setItemSlot(EquipmentSlot.MAINHAND, partly);
        client.f_91074_.setItemSlot(EquipmentSlot.OFFHAND, wholly);
        client.tick();

        assertEquals(1, stored(partly).size());
        assertFalse(wholly.m_41783_().m_128441_("ItemCoating"));
    }

    @Test
    void aHeldCoatedItemGivesOffAParticleEveryIntervalInTheEffectsColour() {
        client.f_91074_.setItemSlot(EquipmentSlot.MAINHAND, poisonSword());
        List<Level.Particle> particles = particlesOver(16);

        // 16 ticks at the default interval of 8 give two particles.
        assertEquals(2, particles.size());
        // The particle's x, y and z speeds carry the effect colour's channels, each byte divided
        // by 255.
        assertEquals(0x4E / 255.0f, (float) particles.get(0).xSpeed());
        assertEquals(0x93 / 255.0f, (float) particles.get(0).ySpeed());
        assertEquals(0x31 / 255.0f, (float) particles.get(0).zSpeed());
    }

    @Test
    void noParticlesWhilePausedNorForTheOffHandWhenSwitchedOff() {
        client.f_91074_.setItemSlot(EquipmentSlot.OFFHAND, poisonSword());
        client.setPaused(true);
        try {
            // A paused client emits nothing, even with a coated item in the off hand.
            assertTrue(particlesOver(16).isEmpty());
        } finally {
            client.setPaused(false);
        }
        ItemCoatingConfig.getInstance().particles.showInOffhand.validateAndSet(false);
        try {
            // With the off-hand switch off the same item gives nothing, and once the switch is
            // restored 16 ticks give two particles again.
            assertTrue(particlesOver(16).isEmpty());
        } finally {
            ItemCoatingConfig.getInstance().particles.showInOffhand.validateAndSet(true);
        }
        assertEquals(2, particlesOver(16).size());
    }
}
