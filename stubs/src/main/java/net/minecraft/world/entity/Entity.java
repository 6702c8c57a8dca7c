// Stand-in for Minecraft 1.20.1's Entity (not the game's code): level, position and height; every entity faces south.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private final float height;

    protected Entity(Level level, float height) {
        this.level = level;
        this.height = height;
    }

    public Level m_9236_() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public float m_20206_() {
        return height;
    }

    /**
     * Always south (0, 0, 1) here; the game computes the view vector from the entity's pitch and
     * yaw.
     */
    public Vec3 m_20252_(float partialTicks) {
        return new Vec3(0, 0, 1);
    }

    public void tick() {
    }
}
