// Stand-in for fzzy_config's Translatable (not the library's code): annotations holding display texts; no behaviour.
package me.fzzyhmstrs.fzzy_config.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This stub declares no methods, whereas fzzy_config's Translatable also defines the
 * translation-key methods its implementers provide.
 */
public interface Translatable {

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD})
    @interface Name {
        String value();

        String lang() default "en_us";

        @Retention(RetentionPolicy.RUNTIME)
        @Target({ElementType.TYPE, ElementType.FIELD})
        @interface Container {
            Name[] value();
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD})
    @interface Desc {
        String value();

        String lang() default "en_us";

        @Retention(RetentionPolicy.RUNTIME)
        @Target({ElementType.TYPE, ElementType.FIELD})
        @interface Container {
            Desc[] value();
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD})
    @interface Prefix {
        String value();

        String lang() default "en_us";

        @Retention(RetentionPolicy.RUNTIME)
        @Target({ElementType.TYPE, ElementType.FIELD})
        @interface Container {
            Prefix[] value();
        }
    }
}
