// Stand-in for fzzy_config's Version (not the library's code): the version number of a config; no behaviour.
package me.fzzyhmstrs.fzzy_config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Version {
    int version();
}
