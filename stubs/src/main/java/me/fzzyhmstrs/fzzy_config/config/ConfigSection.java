// Stand-in for fzzy_config's ConfigSection (not the library's code): a group of settings, saved as a TOML table.
package me.fzzyhmstrs.fzzy_config.config;

public class ConfigSection {
    public ConfigSection() {
    }
}
