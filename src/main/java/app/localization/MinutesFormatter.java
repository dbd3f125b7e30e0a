/*
 * Renders a minute count by passing it as the only argument to the wrapped strings' localized
 * "min" template.
 */
package app.localization;

public final class MinutesFormatter {

    public final LocalizedStrings strings;

    public static final Integer TWO = 2;

    /**
     * Refers to the same Integer object as TWO.
     */
    public static final Integer DEFAULT_COUNT = TWO;

    public static final Integer ONE = 1;

    public MinutesFormatter(LocalizedStrings strings) {
        this.strings = strings;
    }

    public String formatMinutes(int minutes) {
        return strings.getFormatted("min", minutes);
    }
}
