// Stand-in for fzzy_config's ValidatedBoolean (not the library's code): a true/false setting.
package me.fzzyhmstrs.fzzy_config.validation.misc;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;

public class ValidatedBoolean extends ValidatedField<Boolean> {

    public ValidatedBoolean(boolean defaultValue) {
        super(defaultValue);
    }

    @Override
    public Boolean correct(Boolean input) {
        return input;
    }

    @Override
    public Boolean parse(Object raw) {
        return raw instanceof Boolean b ? b : null;
    }
}
