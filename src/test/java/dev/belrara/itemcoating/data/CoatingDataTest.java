/*
 * Exercises the life of a single coating and the tag helpers that store coatings on an item. A
 * coating is hit-based, timed or infinite: a hit-based one is spent through decrementHit, a timed
 * one counts from its first activate, and an infinite one neither counts down nor expires. The tag
 * tests cover hiding expired entries, dropping the data once nothing live is left, skipping
 * entries whose effect id no longer resolves, extending by hits or ticks, and the NBT round trip.
 */
package dev.belrara.itemcoating.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.belrara.itemcoating.TestGame;
import dev.belrara.itemcoating.data.CoatingData.CoatingEffect;
import dev.belrara.itemcoating.enchantment.CoatingPreservationEnchantment;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CoatingDataTest {

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("forge");
    }

    @Test
    void hitBasedCoatingIsSpentByItsHits() {
        // Instant damage given 20 ticks becomes a one-hit coating that is active from the start.
        CoatingEffect effect = new CoatingEffect(MobEffects.HARM, 0, 20);
        assertTrue(effect.isHitBased());
        assertTrue(effect.isActivated());
        assertEquals(1, effect.getRemainingHits());
        // Spending its only hit returns true and leaves the coating expired.
        assertTrue(effect.decrementHit());
        assertTrue(effect.isExpired());
    }

    @Test
    void timedCoatingRunsOnlyOnceActivatedAndKeepsItsFirstTime() throws InterruptedException {
        CoatingEffect effect = new CoatingEffect(MobEffects.POISON, 0, 600);
        assertFalse(effect.isActivated());
        assertEquals(600, effect.getRemainingDuration());
        // A timed coating is not counted in hits, so decrementHit returns false.
        assertFalse(effect.decrementHit());

        effect.activate();
        long first = effect.getAppliedTime();
        // The pause makes any reset visible, because a second activate must not move the applied
        // time.
        Thread.sleep(5);
        effect.activate();
        assertEquals(first, effect.getAppliedTime());
        assertTrue(effect.isActivated());
    }

    @Test
    void infiniteCoatingNeverExpiresOrDepletes() {
        CoatingEffect effect = new CoatingEffect(MobEffects.POISON, 1, 0, 0L, 0, true);
        assertFalse(effect.isHitBased());
        assertFalse(effect.decrementHit());
        effect.activate();
        // Activating an infinite coating leaves its applied time at 0.
        assertEquals(0L, effect.getAppliedTime());
        assertFalse(effect.isExpired());
    }

    @Test
    void expiredCoatingsAreHiddenAndAnAllExpiredTagIsCleanedAway() {
        // Applied a minute ago, its 600 ticks (30 seconds) have long run out.
        CoatingEffect expired = new CoatingEffect(MobEffects.POISON, 0, 600, System.currentTimeMillis() - 60_000, 0);
        assertTrue(expired.isExpired());
        CompoundTag tag = new CompoundTag();
        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.WEAKNESS, 0, 600));
        ListTag stored = tag.m_128469_("ItemCoating").m_128437_("CoatingEffects", 10);
        stored.add(expired.toNbt());
        assertEquals(List.of(MobEffects.WEAKNESS),
            CoatingData.getCoatingEffects(tag).stream().map(CoatingEffect::getEffect).toList());

        stored.remove(0);
        // Only the expired entry is left, and an expired entry does not count as a coating.
        assertFalse(CoatingData.hasCoating(tag));
        // Returns true because the tag was changed.
        assertTrue(CoatingData.cleanExpiredCoatings(tag));
        assertFalse(tag.m_128441_("ItemCoating"));

        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.POISON, 0, 0, 0L, 0, true));
        // clearCoating removes even an infinite coating.
        CoatingData.clearCoating(tag);
        assertFalse(CoatingData.hasCoating(tag));
    }

    @Test
    void aCoatingOfAnEffectNoLongerRegisteredIsSkipped() {
        CompoundTag tag = new CompoundTag();
        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.WEAKNESS, 0, 600));
        CompoundTag gone = new CoatingEffect(MobEffects.POISON, 0, 600).toNbt();
        // Rewrites the id to one that no registry knows.
        gone.m_128359_("EffectId", "removedmod:gone");
        tag.m_128469_("ItemCoating").m_128437_("CoatingEffects", 10).add(gone);

        // The unknown entry neither shows up nor blocks a new poison coating, which is listed
        // after weakness.
        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.POISON, 0, 600));
        assertEquals(List.of(MobEffects.WEAKNESS, MobEffects.POISON),
            CoatingData.getCoatingEffects(tag).stream().map(CoatingEffect::getEffect).toList());
    }

    @Test
    void extendAddsHitsOrTicks() {
        CompoundTag tag = new CompoundTag();
        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.HARM, 0, 1));
        CoatingData.addCoatingEffect(tag, new CoatingEffect(MobEffects.POISON, 0, 600));
        CoatingData.activateCoatings(tag);

        assertTrue(CoatingData.extendCoating(tag, MobEffects.HARM, 2));
        assertTrue(CoatingData.extendCoating(tag, MobEffects.POISON, 200));
        // Extending an effect the item does not carry returns false.
        assertFalse(CoatingData.extendCoating(tag, MobEffects.WEAKNESS, 200));

        List<CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
        // One hit plus 2 gives 3, and 600 ticks plus 200 give 800 minus the few ticks since
        // activation, hence the check for more than 790.
        assertEquals(3, effects.get(0).getRemainingHits());
        assertTrue(effects.get(1).getRemainingDuration() > 790);
    }

    @Test
    void nbtRoundTripKeepsEveryField() {
        CoatingEffect timed = new CoatingEffect(MobEffects.POISON, 2, 900, 12345L, 0);
        CoatingEffect infinite = new CoatingEffect(MobEffects.WEAKNESS, 1, 0, 0L, 0, true);

        CoatingEffect timedBack = CoatingEffect.fromNbt(timed.toNbt());
        assertEquals(MobEffects.POISON, timedBack.getEffect());
        assertEquals(2, timedBack.getAmplifier());
        assertEquals(900, timedBack.getMaxDuration());
        assertEquals(12345L, timedBack.getAppliedTime());
        // The infinite flag also survives the round trip, as isTrueInfinite shows.
        assertTrue(CoatingEffect.fromNbt(infinite.toNbt()).isTrueInfinite());
    }

    @Test
    void preservationLengthensTimedCoatingsAndAddsHitsToInstantOnes() {
        // Timed durations grow: 3600 at level 2 becomes 6580, and even level 0 adds 100 ticks,
        // while a 20-tick instant effect becomes 5 hits at level 2.
        assertEquals(6580, CoatingPreservationEnchantment.getExtendedDuration(3600, 2));
        assertEquals(3700, CoatingPreservationEnchantment.getExtendedDuration(3600, 0));
        assertEquals(5, CoatingPreservationEnchantment.getExtendedDuration(20, 2));
    }
}
