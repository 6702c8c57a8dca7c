// Stand-in for fzzy_config's ValidatedString (not the library's code): a text setting, optionally limited by AllowableStrings.
package me.fzzyhmstrs.fzzy_config.validation.misc;

import java.util.List;

import me.fzzyhmstrs.fzzy_config.util.AllowableStrings;
import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;
import me.fzzyhmstrs.fzzy_config.validation.collection.ValidatedList;

public class ValidatedString extends ValidatedField<String> {
    private final AllowableStrings allowable;

    public ValidatedString(String defaultValue) {
        this(defaultValue, null);
    }

    public ValidatedString(String defaultValue, AllowableStrings allowable) {
        super(defaultValue);
        this.allowable = allowable;
    }

    /** A list setting whose entries follow this string's rules. */
    public ValidatedList<String> toList(List<String> defaults) {
        return new ValidatedList<>(this, defaults);
    }

    @Override
    public String correct(String input) {
        if (input == null || (allowable != null && !allowable.test(input))) {
            return null;
        }
        return input;
    }

    @Override
    public String parse(Object raw) {
        return raw instanceof String s ? s : null;
    }
}
