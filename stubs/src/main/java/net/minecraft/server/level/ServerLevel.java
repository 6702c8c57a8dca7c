// Stand-in for Minecraft 1.20.1's ServerLevel (not the game's code): an added entity also reaches Fabric's ENTITY_LOAD.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }
}
