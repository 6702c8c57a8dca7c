// Stand-in for fzzy_config's ValidatedFloat (not the library's code): a float setting within [min, max].
package me.fzzyhmstrs.fzzy_config.validation.number;

public class ValidatedFloat extends ValidatedNumber<Float> {

    public ValidatedFloat(float defaultValue, float max, float min) {
        super(defaultValue, max, min, WidgetType.SLIDER);
    }

    /** Any TOML number is accepted. */
    @Override
    public Float parse(Object raw) {
        return raw instanceof Number n ? n.floatValue() : null;
    }

    /** Written through the float's shortest text, so 0.08f is saved as 0.08. */
    @Override
    public Object toToml(Float input) {
        return Double.parseDouble(Float.toString(input));
    }
}
