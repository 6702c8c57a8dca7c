// Stand-in for fzzy_config's ConfigApiJava (not the library's code): loads a config from its TOML file and saves it back.
package me.fzzyhmstrs.fzzy_config.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import me.fzzyhmstrs.fzzy_config.config.Config;
import me.fzzyhmstrs.fzzy_config.config.ConfigSection;
import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;
import net.minecraft.resources.ResourceLocation;
import standin.Host;

public final class ConfigApiJava {
    private ConfigApiJava() {
    }

    /**
     * Loads the saved values of config/namespace/path.toml (under the game directory) into the
     * supplied config, then writes the file back with every current value. The register type is
     * not used by the stand-in.
     */
    public static <T extends Config> T registerAndLoadConfig(Supplier<T> configSupplier, RegisterType registerType) {
        T config = configSupplier.get();
        ResourceLocation id = config.getId();
        Path file = Host.gameDir().resolve("config").resolve(id.m_135827_()).resolve(id.m_135815_() + ".toml");
        try {
            if (Files.exists(file)) {
                readTable(config, TomlFormat.instance().createParser().parse(Files.readString(file)));
            }
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, TomlFormat.instance().createWriter().writeToString(writeTable(config)));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load or save config " + file, e);
        }
        return config;
    }

    private static void readTable(Object holder, UnmodifiableConfig table) {
        for (Field field : settingFields(holder.getClass())) {
            Object setting = valueOf(field, holder);
            Object raw = table.get(Collections.singletonList(field.getName()));
            if (raw == null) {
                continue;
            }
            // Fields that are neither a ConfigSection nor a ValidatedField are skipped here and in
            // writeTable, so plain-typed fields are neither loaded nor saved by this stub, whereas
            // fzzy_config itself also reads and writes plain fields.
            if (setting instanceof ConfigSection && raw instanceof UnmodifiableConfig subTable) {
                readTable(setting, subTable);
            } else if (setting instanceof ValidatedField<?> validated) {
                load(validated, raw);
            }
        }
    }

    private static <V> void load(ValidatedField<V> setting, Object raw) {
        V parsed = setting.parse(raw);
        if (parsed != null) {
            setting.validateAndSet(parsed);
        }
    }

    private static CommentedConfig writeTable(Object holder) {
        CommentedConfig table = TomlFormat.newConfig(LinkedHashMap::new);
        for (Field field : settingFields(holder.getClass())) {
            Object setting = valueOf(field, holder);
            List<String> key = Collections.singletonList(field.getName());
            if (setting instanceof ConfigSection) {
                table.set(key, writeTable(setting));
            } else if (setting instanceof ValidatedField<?> validated) {
                table.set(key, validated.toToml());
            }
        }
        return table;
    }

    /** Public non-static fields in source order, those of superclasses first. */
    private static List<Field> settingFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        if (type == null || type == Object.class || type == Config.class || type == ConfigSection.class) {
            return fields;
        }
        fields.addAll(settingFields(type.getSuperclass()));
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !field.isSynthetic()) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object valueOf(Field field, Object holder) {
        try {
            field.setAccessible(true);
            return field.get(holder);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read config field " + field, e);
        }
    }
}
