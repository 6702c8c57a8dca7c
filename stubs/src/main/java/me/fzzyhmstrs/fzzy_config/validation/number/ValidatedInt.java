// Stand-in for fzzy_config's ValidatedInt (not the library's code): a whole-number setting within [min, max].
package me.fzzyhmstrs.fzzy_config.validation.number;

public class ValidatedInt extends ValidatedNumber<Integer> {

    public ValidatedInt(int defaultValue, int max, int min) {
        super(defaultValue, max, min, WidgetType.SLIDER);
    }

    /** Only TOML integers are accepted; values beyond the int range become the nearest int. */
    @Override
    public Integer parse(Object raw) {
        if (raw instanceof Integer || raw instanceof Long) {
            long whole = ((Number) raw).longValue();
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, whole));
        }
        return null;
    }
}
