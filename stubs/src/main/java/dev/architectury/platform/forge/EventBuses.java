// Stand-in for Architectury API's EventBuses (not the library's code): each mod's Forge mod bus by mod id.
package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
    private static final Map<String, IEventBus> BUSES = new HashMap<>();

    private EventBuses() {
    }

    public static void registerModEventBus(String modId, IEventBus bus) {
        if (BUSES.putIfAbsent(modId, bus) != null) {
            throw new IllegalStateException("Duplicate mod event bus for " + modId);
        }
    }

    public static Optional<IEventBus> getModEventBus(String modId) {
        return Optional.ofNullable(BUSES.get(modId));
    }
}
