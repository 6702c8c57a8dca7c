package dev.belrara.itemcoating.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Utility class for managing coating data stored in item NBT.
 * 
 * - Only timed effects (duration > 20 ticks) use activation system
 * - Instant effects apply immediately and disappear after 1 hit
 * - Activation system uses .isActivated() flag
 */
public class CoatingData {
    /**
     * All keys below live inside the ItemCoating compound of the item tag, with each effect stored
     * as one compound in the CoatingEffects list.
     */
    private static final String COATING_TAG = "ItemCoating";
    private static final String EFFECTS_TAG = "CoatingEffects";
    private static final String EFFECT_ID_TAG = "EffectId";
    private static final String AMPLIFIER_TAG = "Amplifier";
    private static final String DURATION_TAG = "Duration";
    private static final String APPLIED_TIME_TAG = "AppliedTime";
    private static final String REMAINING_HITS_TAG = "RemainingHits"; // For hit-based effects
    private static final String INFINITE_TAG = "Infinite"; // For permanent coating

    /**
     * Represents a single coating effect with its metadata
     * 
     * Two effect types:
     * 1. Hit-based (instant): Applies immediately when hitting, decrements per hit, no activation needed
     * 2. Timed (> 20 ticks): Requires activation, decrements over time, applies on hit while active
     */
    public static class CoatingEffect {
        /**
         * An infinite coating is never hit-based, never needs activation and never expires,
         * whatever its maxDuration, because every check tests infinite first or alongside.
         */
        private final MobEffect effect;
        private final int amplifier;
        private int maxDuration; // Original max duration, extended while not yet activated
        /**
         * Wall-clock milliseconds from System.currentTimeMillis; 0 means a timed effect has not
         * been activated yet.
         */
        private long appliedTime; // Timestamp when effect was activated (for timed effects)
        private int remainingHits; // For hit-based effects
        private boolean infinite; // For permanent coating

        /**
         * Starts unactivated; a maxDuration of 20 or less gets one hit, and anything longer gets 0
         * because timed effects do not count hits.
         */
        public CoatingEffect(MobEffect effect, int amplifier, int maxDuration) {
            this(effect, amplifier, maxDuration, 0, maxDuration <= 20 ? 1 : 0, false); // Instant effects = 1 hit
        }

        public CoatingEffect(MobEffect effect, int amplifier, int maxDuration, long appliedTime, int remainingHits) {
            this(effect, amplifier, maxDuration, appliedTime, remainingHits, false);
        }
        
        public CoatingEffect(MobEffect effect, int amplifier, int maxDuration, long appliedTime, int remainingHits, boolean infinite) {
            this.effect = effect;
            this.amplifier = amplifier;
            this.maxDuration = maxDuration;
            this.appliedTime = appliedTime;
            this.remainingHits = remainingHits;
            this.infinite = infinite;
        }

        public MobEffect getEffect() {
            return effect;
        }

        public int getAmplifier() {
            return amplifier;
        }

        public int getMaxDuration() {
            return maxDuration;
        }
        
        public long getAppliedTime() {
            return appliedTime;
        }
        
        public int getRemainingHits() {
            return remainingHits;
        }

        /**
         * Check if this is a hit-based (instant) effect
         * Instant effects have maxDuration <= 20 ticks
         */
        public boolean isHitBased() {
            // infinite wins over maxDuration, so an infinite coating with maxDuration 20 is not
            // hit-based.
            return !infinite && maxDuration <= 20;
        }
        
        /**
         * Check if this is a permanently infinite coating (unlimited hits)
         */
        public boolean isTrueInfinite() {
            return infinite;
        }
        
        /**
         * Check if this effect is infinite (legacy compatibility)
         * Returns true for both hit-based and permanent coatings
         * @deprecated Use isHitBased() or isTrueInfinite() instead
         */
        @Deprecated
        public boolean isInfinite() {
            return infinite || maxDuration <= 20;
        }

        /**
         * Decrement one hit and return true if a hit was spent, so the coating must be saved
         */
        public boolean decrementHit() {
            if (isTrueInfinite()) return false; // Truly infinite coating never depletes
            if (!isHitBased()) return false; // Timed effects use activation system
            remainingHits--;
            // The count is not clamped at zero; isExpired reports the depleted condition.
            return true;
        }
        
        /**
         * Activate this timed effect (start counting down)
         */
        public void activate() {
            if (isHitBased()) return; // Hit-based effects don't activate
            if (isTrueInfinite()) return; // Truly infinite never needs activation
            
            // A second call keeps the first timestamp, so reactivating cannot restart the
            // countdown.
            if (appliedTime == 0) { // Only activate if not already activated
                this.appliedTime = System.currentTimeMillis();
            }
        }
        
        /**
         * Check if this coating is activated (only applies to timed effects)
         */
        public boolean isActivated() {
            if (isHitBased() || isTrueInfinite()) return true; // Hit-based always "activated"
            return appliedTime > 0; // Timed effects need explicit activation
        }

        /**
         * Calculate remaining duration based on elapsed real time (only for timed effects)
         */
        public int getRemainingDuration() {
            if (isHitBased()) return 0; // Hit-based has no duration
            if (isTrueInfinite()) return 0; // Truly infinite has no duration concept
            if (appliedTime == 0) return maxDuration; // Not activated yet
            
            // Counts wall-clock time, so once activated the countdown keeps running while the item
            // is unused or the game is closed.
            long currentTime = System.currentTimeMillis();
            long elapsedMs = currentTime - appliedTime;
            // 50 ms per tick at 20 ticks per second; e.g. 6000 ms elapsed is 120 ticks, so a
            // maxDuration of 600 leaves 480.
            long elapsedTicks = elapsedMs / 50;
            
            int remaining = (int) (maxDuration - elapsedTicks);
            return Math.max(0, remaining);
        }

        public boolean isExpired() {
            if (isTrueInfinite()) return false; // Truly infinite never expires
            if (isHitBased()) return remainingHits <= 0;
            
            // Timed effects: only expired if activated AND time ran out
            if (appliedTime == 0) return false; // Not activated = not expired
            return getRemainingDuration() <= 0;
        }

        public void extendDuration(int additionalDuration) {
            if (isTrueInfinite()) return; // Truly infinite never needs extension
            if (isHitBased()) {
                // For hit-based coatings the argument is taken as a number of hits, not ticks.
                remainingHits += additionalDuration;
            } else {
                // For timed effects: extend by adding time to appliedTime
                if (appliedTime == 0) { // Not activated yet: the clock has not started
                    maxDuration += additionalDuration;
                    return;
                }
                // 50 ms per tick; e.g. 200 ticks moves appliedTime 10000 ms later. appliedTime can
                // then lie in the future, and getRemainingDuration can exceed maxDuration.
                appliedTime += additionalDuration * 50L;
            }
        }

        /**
         * Get effect instance with the given duration and this coating's amplifier
         */
        public MobEffectInstance createEffectInstance(int applyDuration) {
            return new MobEffectInstance(effect, applyDuration, this.amplifier);
        }

        public CompoundTag toNbt() {
            CompoundTag tag = new CompoundTag();
            // The effect is stored as the ResourceLocation string the registry gives for it, and
            // fromNbt looks it up by the same id.
            tag.m_128359_(EFFECT_ID_TAG, BuiltInRegistries.f_256974_.m_7981_(effect).toString());
            tag.m_128405_(AMPLIFIER_TAG, amplifier);
            tag.m_128405_(DURATION_TAG, maxDuration);
            tag.m_128356_(APPLIED_TIME_TAG, appliedTime);
            // Timed effects omit RemainingHits, and fromNbt restores 0 for them.
            if (isHitBased() || isTrueInfinite()) {
                tag.m_128405_(REMAINING_HITS_TAG, remainingHits);
            }
            // Infinite is written only when true; a missing key reads back as false.
            if (isTrueInfinite()) {
                tag.m_128379_(INFINITE_TAG, true);
            }
            return tag;
        }

        public static CoatingEffect fromNbt(CompoundTag tag) {
            ResourceLocation effectId = new ResourceLocation(tag.m_128461_(EFFECT_ID_TAG));
            MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(effectId);
            int amplifier = tag.m_128451_(AMPLIFIER_TAG);
            int duration = tag.m_128451_(DURATION_TAG);
            // A missing AppliedTime reads as 0, which means not activated.
            long appliedTime = tag.m_128441_(APPLIED_TIME_TAG) ? tag.m_128454_(APPLIED_TIME_TAG) : 0L;
            boolean infinite = tag.m_128441_(INFINITE_TAG) && tag.m_128471_(INFINITE_TAG);
            
            // If RemainingHits not present, assume 1 for non-infinite instant effects
            int remainingHits = tag.m_128441_(REMAINING_HITS_TAG) ? tag.m_128451_(REMAINING_HITS_TAG) : 
                               (duration <= 20 && !infinite) ? 1 : 0;
            
            return new CoatingEffect(effect, amplifier, duration, appliedTime, remainingHits, infinite);
        }
    }

    /**
     * Activate all non-activated coatings when weapon is selected for use
     * Only affects timed effects - hit-based effects don't need activation
     */
    public static void activateCoatings(CompoundTag itemTag) {
        if (itemTag == null || !itemTag.m_128441_(COATING_TAG)) {
            return;
        }
        
        // When a rewrite happens, expired effects dropped by this read are also purged from the
        // tag.
        List<CoatingEffect> effects = getCoatingEffects(itemTag);
        boolean needsUpdate = false;
        
        for (CoatingEffect effect : effects) {
            if (!effect.isActivated()) {
                effect.activate();
                needsUpdate = true;
            }
        }
        
        // Writes back only when some effect was newly activated and leaves the tag untouched
        // otherwise.
        if (needsUpdate) {
            setCoatingEffects(itemTag, effects);
        }
    }

    /**
     * Get all non-expired coating effects for an item.
     */
    public static List<CoatingEffect> getCoatingEffects(CompoundTag itemTag) {
        // Always returns a fresh mutable list, which is empty for a null tag or an item with no
        // coating.
        List<CoatingEffect> effects = new ArrayList<>();
        
        if (itemTag == null || !itemTag.m_128441_(COATING_TAG)) {
            return effects;
        }

        CompoundTag coatingTag = itemTag.m_128469_(COATING_TAG);
        
        if (coatingTag.m_128441_(EFFECTS_TAG)) {
            ListTag effectsList = coatingTag.m_128437_(EFFECTS_TAG, 10); // 10 = CompoundTag type
            for (int i = 0; i < effectsList.size(); i++) {
                CompoundTag effectTag = effectsList.m_128728_(i);
                // Expired entries are filtered on every read, even while they are still stored in
                // the tag.
                CoatingEffect effect = CoatingEffect.fromNbt(effectTag);
                
                // Only include non-expired effects whose id is still registered
                if (effect.getEffect() != null && !effect.isExpired()) {
                    effects.add(effect);
                }
            }
        }
        
        return effects;
    }

    /**
     * Set all coating effects for an item (uses list format for multiple coatings).
     */
    public static void setCoatingEffects(CompoundTag itemTag, List<CoatingEffect> effects) {
        // Replaces the whole ItemCoating compound, so other keys inside it are discarded; itemTag
        // must be non-null. An empty list still leaves an ItemCoating tag holding an empty effect
        // list.
        CompoundTag coatingTag = new CompoundTag();
        ListTag effectsList = new ListTag();
        
        for (CoatingEffect effect : effects) {
            if (!effect.isExpired()) {
                effectsList.add(effect.toNbt());
            }
        }
        
        coatingTag.m_128365_(EFFECTS_TAG, effectsList);
        itemTag.m_128365_(COATING_TAG, coatingTag);
    }

    /**
     * Add a coating effect to an item.
     */
    public static void addCoatingEffect(CompoundTag itemTag, CoatingEffect effect) {
        // Appends without merging or any capacity check, so the same effect can be listed twice;
        // extendCoating is the path that merges into an existing entry.
        List<CoatingEffect> effects = getCoatingEffects(itemTag);
        effects.add(effect);
        setCoatingEffects(itemTag, effects);
    }
    
    /**
     * Extend the duration of a specific coating effect by effect type.
     * Used when reapplying the same coating.
     */
    public static boolean extendCoating(CompoundTag itemTag, MobEffect effect, int additionalDuration) {
        if (itemTag == null || !itemTag.m_128441_(COATING_TAG)) {
            return false;
        }
        
        List<CoatingEffect> effects = getCoatingEffects(itemTag);
        boolean found = false;
        
        for (CoatingEffect coating : effects) {
            // Matches by instance identity and extends only the first match.
            if (coating.getEffect() == effect) {
                coating.extendDuration(additionalDuration);
                found = true;
                break;
            }
        }
        
        if (found) {
            setCoatingEffects(itemTag, effects);
        }
        
        // false when the item has no coating or no live coating of that effect.
        return found;
    }

    /**
     * Clean up expired coatings from an item.
     * Returns true if the item had coatings and they were successfully removed/updated.
     */
    public static boolean cleanExpiredCoatings(CompoundTag itemTag) {
        if (itemTag == null || !itemTag.m_128441_(COATING_TAG)) {
            return false;
        }
        
        List<CoatingEffect> effects = getCoatingEffects(itemTag);
        // getCoatingEffects has already dropped expired entries, so originalSize is taken from
        // the stored list.
        int originalSize = itemTag.m_128469_(COATING_TAG).m_128437_(EFFECTS_TAG, 10).size();
        
        // Remove expired effects
        effects.removeIf(CoatingEffect::isExpired);
        
        // If all coatings expired, remove the entire tag
        if (effects.isEmpty()) {
            // With no live effects left, the whole ItemCoating tag is removed, not just emptied.
            itemTag.m_128473_(COATING_TAG);
            return originalSize > 0; // Return true if we removed something
        }
        
        // If some coatings expired, update the list
        if (effects.size() < originalSize) {
            setCoatingEffects(itemTag, effects);
            return true; // Return true if we updated the list
        }
        
        return false; // Nothing changed
    }

    /**
     * Check if item has at least one coating.
     */
    public static boolean hasCoating(CompoundTag itemTag) {
        if (itemTag == null || !itemTag.m_128441_(COATING_TAG)) {
            return false;
        }
        // A tag that holds only expired effects counts as no coating.
        List<CoatingEffect> effects = getCoatingEffects(itemTag);
        return !effects.isEmpty();
    }

    /**
     * Remove all coating effects from an item.
     */
    public static void clearCoating(CompoundTag itemTag) {
        // Null-safe; removes every coating regardless of infinite or activation state.
        if (itemTag != null) {
            itemTag.m_128473_(COATING_TAG);
        }
    }
}
