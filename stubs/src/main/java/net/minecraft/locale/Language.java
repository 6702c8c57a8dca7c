// Stand-in for Minecraft 1.20.1's Language (not the game's code): en_us texts from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import standin.ClasspathResources;

public final class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        // Only en_us texts are loaded here, whatever language is selected; the game's client loads
        // the selected language's texts.
        ClasspathResources.find("assets", "/lang/en_us.json").values().forEach(json -> {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                texts.put(entry.getKey(), entry.getValue().getAsString());
            }
        });
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public boolean has(String key) {
        return texts.containsKey(key);
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
