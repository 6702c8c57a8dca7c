// Stand-in for Minecraft 1.20.1's Bootstrap (not the game's code): registers the vanilla entries before mods load.
package net.minecraft.server;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (!done) {
            done = true;
            // Reading one entry of each holder class registers all of its entries.
            List.of(MobEffects.POISON, Items.AIR, Potions.WATER);
        }
    }
}
