/*
 * Turns an int value into text for a given Locale.
 */
package app.format;

import java.util.Locale;

public interface StringFormatter {
    String format(int value, Locale locale);
}
