// Stand-in for Forge's IEventBus (not Forge's code).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    void post(Event event);
}
