// Stand-in for fzzy_config's ValidatedDouble (not the library's code): a double setting within [min, max].
package me.fzzyhmstrs.fzzy_config.validation.number;

public class ValidatedDouble extends ValidatedNumber<Double> {

    public ValidatedDouble(double defaultValue, double max, double min) {
        this(defaultValue, max, min, WidgetType.SLIDER);
    }

    public ValidatedDouble(double defaultValue, double max, double min, WidgetType widgetType) {
        super(defaultValue, max, min, widgetType);
    }

    /** Any TOML number is accepted. */
    @Override
    public Double parse(Object raw) {
        return raw instanceof Number n ? n.doubleValue() : null;
    }
}
