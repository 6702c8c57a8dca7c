// Stand-in for fzzy_config's Config (not the library's code): base class of a config file; its public fields are the settings.
package me.fzzyhmstrs.fzzy_config.config;

import net.minecraft.resources.ResourceLocation;

public class Config {
    private final ResourceLocation id;

    /** The file is config/namespace/path.toml; subfolder and folder are not used by the stand-in. */
    public Config(ResourceLocation id, String subfolder, String folder) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }
}
