package app.format;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The day of the month as the locale writes numbers, for example 5 or, in Arabic, ٥.
 */
public final class DayNumberFormatter implements StringFormatter {

    @Override
    public String format(int value, Locale locale) {
        return NumberFormat.getIntegerInstance(locale).format(value);
    }
}
