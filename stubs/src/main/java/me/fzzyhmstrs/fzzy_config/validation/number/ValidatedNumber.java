// Stand-in for fzzy_config's ValidatedNumber (not the library's code): a number setting kept within [min, max].
package me.fzzyhmstrs.fzzy_config.validation.number;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;

public abstract class ValidatedNumber<T extends Number> extends ValidatedField<T> {
    protected final T min;
    protected final T max;
    protected final WidgetType widgetType;

    /** Note the argument order: default, max, min. */
    protected ValidatedNumber(T defaultValue, T max, T min, WidgetType widgetType) {
        super(defaultValue);
        this.min = min;
        this.max = max;
        this.widgetType = widgetType;
    }

    /** Clamps the input to the nearest bound; NaN and null are refused. */
    @Override
    public T correct(T input) {
        if (input == null || Double.isNaN(input.doubleValue())) {
            return null;
        }
        if (input.doubleValue() < min.doubleValue()) {
            return min;
        }
        if (input.doubleValue() > max.doubleValue()) {
            return max;
        }
        return input;
    }

    /** How a config screen would edit the number; stored only. */
    public enum WidgetType {
        SLIDER,
        TEXTBOX
    }
}
