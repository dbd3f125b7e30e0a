package app.dashboard;

import org.joda.time.DateTime;

import app.datetime.NowSource;
import app.language.LanguageManager;

/**
 * Short weekday names (Mon, Tue ...) in the app's language, for the journal's week row.
 */
public final class WeekdayNames {
    public final NowSource clock;
    public final LanguageManager localeProvider;

    public WeekdayNames(NowSource clock, LanguageManager localeProvider) {
        this.clock = clock;
        this.localeProvider = localeProvider;
    }

    /** The short name of dayOfWeek (1 is Monday, 7 is Sunday), read through the given date-time. */
    public String shortName(DateTime now, Integer dayOfWeek) {
        return now.withDayOfWeek(dayOfWeek).dayOfWeek().getAsShortText(localeProvider.getCurrentLocale());
    }
}
