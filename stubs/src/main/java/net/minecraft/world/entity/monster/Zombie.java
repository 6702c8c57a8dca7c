// Stand-in for Minecraft 1.20.1's Zombie (not the game's code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level, 1.95F);
    }

    /** A melee hit on the target. */
    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living && living.hurt(new DamageSource(this), 3.0F);
    }
}
