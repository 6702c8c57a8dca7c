// Stand-in for fzzy_config's ValidatedList (not the library's code): a list setting whose entries are checked by an entry setting.
package me.fzzyhmstrs.fzzy_config.validation.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;

public class ValidatedList<T> extends ValidatedField<List<T>> {
    private final ValidatedField<T> entry;

    /** Entries of the defaults that the entry's rules refuse are dropped. */
    public ValidatedList(ValidatedField<T> entry, List<T> defaults) {
        super(List.of());
        this.entry = entry;
        validateAndSet(defaults);
    }

    /** Each entry corrected by the entry's rules; refused entries are dropped. The result is unmodifiable. */
    @Override
    public List<T> correct(List<T> input) {
        if (input == null) {
            return null;
        }
        List<T> accepted = new ArrayList<>();
        for (T item : input) {
            T corrected = entry.correct(item);
            if (corrected != null) {
                accepted.add(corrected);
            }
        }
        return Collections.unmodifiableList(accepted);
    }

    /** A TOML array; entries of the wrong type are dropped. Anything else is the wrong type (null). */
    @Override
    public List<T> parse(Object raw) {
        if (!(raw instanceof List<?> items)) {
            return null;
        }
        List<T> parsed = new ArrayList<>();
        for (Object item : items) {
            T converted = entry.parse(item);
            if (converted != null) {
                parsed.add(converted);
            }
        }
        return parsed;
    }

    @Override
    public Object toToml(List<T> input) {
        List<Object> out = new ArrayList<>();
        for (T item : input) {
            out.add(entry.toToml(item));
        }
        return out;
    }
}
