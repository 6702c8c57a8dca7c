// Stand-in for fzzy_config's AllowableStrings (not the library's code): a string test plus a source of suggestions.
package me.fzzyhmstrs.fzzy_config.util;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class AllowableStrings {
    private final Predicate<String> predicate;
    // Suggestions for a config screen; stored only.
    private final Supplier<List<String>> suggestions;

    public AllowableStrings(Predicate<String> predicate, Supplier<List<String>> suggestions) {
        this.predicate = predicate;
        this.suggestions = suggestions;
    }

    /** Whether the string is allowed. */
    public boolean test(String input) {
        return predicate.test(input);
    }
}
