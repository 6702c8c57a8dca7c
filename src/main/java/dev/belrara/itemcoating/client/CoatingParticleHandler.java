package dev.belrara.itemcoating.client;

import dev.belrara.itemcoating.config.ItemCoatingConfig;
import dev.belrara.itemcoating.data.CoatingData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Client-only driver, called once per client tick. Every interval ticks it spawns one particle at
 * the main hand, and optionally one at the off hand.
 */
public class CoatingParticleHandler {

    // Client-side counters for particle spawning
    private static int tickCounter = 0;
    /**
     * Shared by both hands and every stack. It advances on each multi-effect spawn, so two
     * multi-effect hands each advance it once per interval.
     */
    private static int effectIndex = 0;

    public static void tick(Minecraft client) {
        if (client.f_91074_ == null || client.f_91073_ == null) return;

        ItemCoatingConfig config = ItemCoatingConfig.getInstance();

        // Check if particles are enabled
        if (!config.particles.enable.get()) return;

        // Don't spawn particles when game is paused
        if (client.m_91104_()) {
            // Restarts the interval count so the first spawn after unpausing waits a full
            // interval.
            tickCounter = 0;
            return;
        }

        // Spawn interval
        tickCounter++;
        // With an interval of 5, a particle spawns on every 5th unpaused tick. Any value of 1 or
        // less spawns every tick.
        if (tickCounter < config.particles.interval.get()) return;
        tickCounter = 0;

        // Spawn main hand particles
        ItemStack mainHand = client.f_91074_.m_21205_();
        spawnParticlesForItem(client.f_91073_, client.f_91074_, mainHand, false, config);

        // Spawn off hand particles
        if (config.particles.showInOffhand.get()) {
            ItemStack offHand = client.f_91074_.m_21206_();
            spawnParticlesForItem(client.f_91073_, client.f_91074_, offHand, true, config);
        }
    }

    private static void spawnParticlesForItem(Level world, LivingEntity entity,
                                             ItemStack stack, boolean isOffhand, ItemCoatingConfig config) {
        if (stack.m_41619_()) return;
        if (!world.f_46443_) return; // Only spawn particles on client side

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !CoatingData.hasCoating(tag)) return;

        // Get effects
        List<CoatingData.CoatingEffect> effects = CoatingData.getCoatingEffects(tag);
        // A stack can carry the coating marker with no effects. This guard stops get(0) and the
        // modulo below from failing.
        if (effects.isEmpty()) return;

        // Determine which effect to use for particle color
        CoatingData.CoatingEffect currentEffect;
        if (config.particles.cycleColors.get() && effects.size() > 1) {
            // The modulo keeps the shared index in range when stacks hold different numbers of
            // effects.
            currentEffect = effects.get(effectIndex % effects.size());
            effectIndex++;
        } else {
            currentEffect = effects.get(0);
        }

        // Get color from effect
        net.minecraft.world.effect.MobEffect effect = currentEffect.getEffect();
        int color = effect.m_19484_();
        // Splits 0xRRGGBB into 0..1 channels; 0xFF8000 gives red 1.0, green about 0.50 and blue
        // 0.0.
        float red = ((color >> 16) & 0xFF) / 255.0f;
        float green = ((color >> 8) & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;

        // Calculate position based on hand (left/right of player)
        Vec3 lookVec = entity.m_20252_(1.0f); // Get look direction
        Vec3 rightVec = lookVec.m_82537_(new Vec3(0, 1, 0)).m_82541_(); // Perpendicular right vector

        double handOffset = 0.4; // Distance from center
        double forwardOffset = 0.3; // Slightly forward

        if (isOffhand) {
            // A negative offset mirrors the position to the other side of the body.
            handOffset = -handOffset; // Other side for offhand
        }

        Vec3 handPos = entity.m_20182_()
            .m_82520_(0, entity.m_20206_() * 0.5, 0) // Half the entity height
            .m_82549_(rightVec.m_82490_(handOffset))
            .m_82549_(lookVec.m_82490_(forwardOffset));

        // Add random spread
        double spread = config.particles.spread.get();
        // If the random value lies in [0, 1), each axis shifts by at most half the spread either
        // way; a spread of 0.4 gives ±0.2.
        double offsetX = (world.f_46441_.m_188500_() - 0.5) * spread;
        double offsetY = (world.f_46441_.m_188500_() - 0.5) * spread;
        double offsetZ = (world.f_46441_.m_188500_() - 0.5) * spread;

        // Spawn particle tinted with the effect color
        world.m_7106_(
            ParticleTypes.f_123811_,
            handPos.f_82479_ + offsetX,
            handPos.f_82480_ + offsetY,
            handPos.f_82481_ + offsetZ,
            red,
            green,
            blue
        );
    }
}
