// The mod loader's Mixin host for the stand-in game (not Mixin's or a loader's code), after the shared prototype.
package standin.agent;

import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/** Mixin's "blackboard": a plain map (LaunchWrapper/ModLauncher would provide one otherwise). */
public class AgentPropertyService implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}
    private final Map<String, Object> map = new HashMap<>();

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    @Override public synchronized <T> T getProperty(IPropertyKey key) { return (T) map.get(((Key) key).name()); }
    @Override public synchronized void setProperty(IPropertyKey key, Object value) { map.put(((Key) key).name(), value); }
    @SuppressWarnings("unchecked")
    @Override public synchronized <T> T getProperty(IPropertyKey key, T defaultValue) {
        Object value = map.get(((Key) key).name());
        return value != null ? (T) value : defaultValue;
    }
    @Override public synchronized String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = map.get(((Key) key).name());
        return value != null ? value.toString() : defaultValue;
    }
}
