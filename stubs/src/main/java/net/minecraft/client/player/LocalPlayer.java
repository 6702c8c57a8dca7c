// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game's code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void tick() {
        super.tick();
    }
}
