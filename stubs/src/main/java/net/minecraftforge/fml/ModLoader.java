// Stand-in for Forge's mod loading (not Forge's code): for each mod that a META-INF/mods.toml names, builds its
// @Mod class with a fresh mod bus in its loading context, and subscribes its @Mod.EventBusSubscriber classes on the
// FORGE bus to the game bus. Classes are found by reading their annotations with ASM, without loading them.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import standin.ClasspathResources;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private ModLoader() {
    }

    /** Loads every mod on the classpath; returns their main objects. */
    public static List<Object> loadMods() throws IOException, ReflectiveOperationException {
        List<Object> mods = new ArrayList<>();
        for (Path modsToml : ClasspathResources.paths("META-INF/mods.toml")) {
            Map<String, Map<String, String>> annotated = scan(modsToml.getParent().getParent());
            List<UnmodifiableConfig> entries = TomlFormat.instance().createParser().parse(Files.readString(modsToml)).get("mods");
            for (UnmodifiableConfig entry : entries) {
                String modId = entry.get("modId");
                for (Map.Entry<String, Map<String, String>> type : annotated.entrySet()) {
                    if (modId.equals(type.getValue().get(MOD))) {
                        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext());
                        mods.add(Class.forName(type.getKey()).getConstructor().newInstance());
                        FMLJavaModLoadingContext.set(null);
                    }
                }
                for (Map.Entry<String, Map<String, String>> type : annotated.entrySet()) {
                    String subscriberOf = type.getValue().get(SUBSCRIBER);
                    // MOD-bus subscribers are skipped outright, where Forge registers them on the
                    // mod's own bus; and a subscriber with no modid keeps the empty value and
                    // never matches, where Forge falls back to the id of the mod that contains it.
                    if (modId.equals(subscriberOf) && !"MOD".equals(type.getValue().get("bus"))) {
                        MinecraftForge.EVENT_BUS.register(Class.forName(type.getKey()));
                    }
                }
            }
        }
        return mods;
    }

    /** Class name -> the @Mod id and the @EventBusSubscriber modid and bus of each annotated class under root. */
    private static Map<String, Map<String, String>> scan(Path root) throws IOException {
        Map<String, Map<String, String>> annotated = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                Map<String, String> found = new HashMap<>();
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER)) {
                            return null;
                        }
                        found.put(descriptor, "");
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                found.put(name.equals("bus") ? name : descriptor, String.valueOf(value));
                            }

                            @Override
                            public void visitEnum(String name, String enumDescriptor, String value) {
                                found.put(name, value);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (!found.isEmpty()) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    annotated.put(name.substring(0, name.length() - ".class".length()).replace('/', '.'), found);
                }
            }
        }
        return annotated;
    }
}
