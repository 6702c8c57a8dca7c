// Stand-in for Minecraft 1.20.1's ParticleTypes (not the game's code): the entity-effect particle, tinted by its speed values.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123811_ = new ParticleOptions() {
        @Override
        public String toString() {
            return "minecraft:entity_effect";
        }
    };

    private ParticleTypes() {
    }
}
