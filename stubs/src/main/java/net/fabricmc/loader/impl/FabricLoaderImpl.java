// Stand-in for Fabric Loader (not Fabric's code): builds the entrypoints that each fabric.mod.json on the classpath
// names and calls them, every "main" one first, then every "client" one, as on a client.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import standin.ClasspathResources;

public final class FabricLoaderImpl {
    private FabricLoaderImpl() {
    }

    /** Loads every mod on the classpath; returns the entrypoint objects called. */
    public static List<Object> loadMods() throws IOException, ReflectiveOperationException {
        List<JsonObject> mods = new ArrayList<>();
        for (Path file : ClasspathResources.paths("fabric.mod.json")) {
            mods.add(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        }
        List<Object> called = new ArrayList<>();
        for (Object main : entrypoints(mods, "main")) {
            ((ModInitializer) main).onInitialize();
            called.add(main);
        }
        for (Object client : entrypoints(mods, "client")) {
            ((ClientModInitializer) client).onInitializeClient();
            called.add(client);
        }
        return called;
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            JsonArray names = all == null ? null : all.getAsJsonArray(kind);
            for (JsonElement name : names == null ? new JsonArray() : names) {
                entrypoints.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        return entrypoints;
    }
}
