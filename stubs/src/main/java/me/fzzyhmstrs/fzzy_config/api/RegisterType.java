// Stand-in for fzzy_config's RegisterType (not the library's code): which sides a config is registered for.
package me.fzzyhmstrs.fzzy_config.api;

public enum RegisterType {
    BOTH,
    SERVER,
    CLIENT
}
