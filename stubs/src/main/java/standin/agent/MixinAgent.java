// The mod loader's part that applies mixins in the stand-in game (not a loader's code), after the shared prototype:
// a Java agent that finds each mod's mixin configs through its metadata (fabric.mod.json "mixins", mods.toml
// [[mixins]]) and has Mixin transform every class as it loads, on the client side, as in a single-player game.
package standin.agent;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import standin.ClasspathResources;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "standin/", "org/junit/", "org/apache/maven/", "org/opentest4j/",
            "com/electronwill/", "org/slf4j/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = AgentMixinService.transformer;
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (loader == null || redefined != null || name == null) {
                    return null;
                }
                for (String prefix : SKIP) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exceptions: report, and hand back bytes that fail the load loudly.
                    System.err.println("[mixin-agent] Mixin failed to transform " + dotted + ": " + t);
                    t.printStackTrace();
                    return new byte[] {0, 0, 0, 0};
                }
            }
        });
    }

    /** The mixin configs that the mods on the classpath name in their metadata. */
    static Set<String> mixinConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        for (Path file : ClasspathResources.paths("fabric.mod.json")) {
            JsonElement mixins = JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("mixins");
            if (mixins != null) {
                mixins.getAsJsonArray().forEach(entry -> configs.add(entry.isJsonObject()
                    ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString()));
            }
        }
        for (Path file : ClasspathResources.paths("META-INF/mods.toml")) {
            List<UnmodifiableConfig> mixins = TomlFormat.instance().createParser().parse(Files.readString(file)).get("mixins");
            if (mixins != null) {
                mixins.forEach(entry -> configs.add(entry.get("config")));
            }
        }
        return configs;
    }
}
