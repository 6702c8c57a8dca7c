// Stand-in for Minecraft 1.20.1's client (not the game's code): local player, client level, pause flag and window.
// A tick ticks the player unless paused, then posts Forge's client tick end and invokes Fabric's END_CLIENT_TICK.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private boolean pause;
    private final Window window = new Window(1L);
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();

    public Minecraft() {
        instance = this;
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public boolean m_91104_() {
        return pause;
    }

    public void setPaused(boolean pause) {
        this.pause = pause;
    }

    public Window m_91268_() {
        return window;
    }

    public MobEffectTextureManager m_91306_() {
        return mobEffectTextures;
    }

    public void tick() {
        if (!pause && f_91074_ != null) {
            f_91074_.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
