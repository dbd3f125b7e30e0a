/*
 * Checks DateLabelFormatter's day labels under a French default locale. The stub strings map only
 * "today" and "day_yesterday" to words, and the third constructor argument prints each value as
 * its plain string. Today and yesterday are expected as the word, a comma and the day and month,
 * and any other date as the day and month alone.
 */
package app.date;

import static org.junit.Assert.assertEquals;

import app.language.LanguageManager;
import app.language.LocaleResolver;
import app.localization.LocalizedStrings;

import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;
import java.util.Locale;

import localization.AppLocaleProvider;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;

public class DateLabelFormatterTest {
    /**
     * Captured when the test instance is made, so restoreSystemLocale can put back the JVM default
     * that the test changes.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreSystemLocale() {
        Locale.setDefault(systemLocale);
    }

    private static final LocalizedStrings STRINGS = new LocalizedStrings() {
        @Override
        public String getString(String key) {
            // Any other key comes back unchanged, so a label built from a different key would show
            // the key itself.
            return key.equals("today") ? "Today" : key.equals("day_yesterday") ? "Yesterday" : key;
        }

        @Override
        public String getFormatted(String key, Object... formatArgs) {
            return String.format(getString(key), formatArgs);
        }

        @Override
        public String getEnumLabel(RitualType ritualType) {
            return ritualType.name();
        }

        @Override
        public String formatCountries(List<ImmutablePair<String, String>> countryCodes) {
            return "";
        }
    };

    @Test
    public void todayAndYesterdayArePrefixedToTheDayAndMonth() {
        // The default locale drives the month names, which is why the expected labels read "mars"
        // and "février".
        Locale.setDefault(Locale.FRANCE);
        // The lambda ignores the locale and prints the value as it is, so the day of the month
        // comes out as plain digits such as 31.
        DateLabelFormatter formatter = new DateLabelFormatter(
                new LanguageManager(new AppLocaleProvider(), new LocaleResolver() { }), STRINGS,
                (value, locale) -> String.valueOf(value));
        LocalDate today = new LocalDate(2024, 3, 31);
        assertEquals("Today, 31 mars", formatter.formatDateLabel(today, today));
        assertEquals("Yesterday, 30 mars", formatter.formatDateLabel(today.minusDays(1), today));
        // 1 February 2024 is neither 31 nor 30 March, so the label has no prefix.
        assertEquals("1 février", formatter.formatDateLabel(new LocalDate(2024, 2, 1), today));
    }
}
