// Stand-in for fzzy_config's ValidatedField (not the library's code): a setting that holds a value and keeps it within its rules.
package me.fzzyhmstrs.fzzy_config.validation;

public abstract class ValidatedField<T> {
    protected T value;

    protected ValidatedField(T defaultValue) {
        this.value = defaultValue;
    }

    public T get() {
        return value;
    }

    /** Stores the input as corrected by the rules (numbers clamped); a refused input keeps the current value. */
    public void validateAndSet(T input) {
        T corrected = correct(input);
        if (corrected != null) {
            value = corrected;
        }
    }

    /** The input brought within the rules, or null when it is refused. Used by the loader and by lists. */
    public abstract T correct(T input);

    /** Converts a value read from TOML, or returns null when it has the wrong type. Bounds are not applied here. */
    public abstract T parse(Object raw);

    /** The current value as written to TOML. */
    public Object toToml() {
        return toToml(value);
    }

    /** A value of this setting's type as written to TOML. */
    public Object toToml(T input) {
        return input;
    }
}
