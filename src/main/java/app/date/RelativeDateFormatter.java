/*
 * Formats dates relative to a given current date. Today and yesterday map to localized words; any
 * other day uses a Joda-Time pattern of abbreviated weekday, the injected day string and
 * abbreviated month, in the current locale. formatTimestamp joins that day text with a clock time,
 * choosing a 24-hour or a 12-hour pattern by a flag read from the preferences object.
 */
package app.date;

import app.callbacks.Strings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import app.format.StringFormatter;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.localization.LocalizedStrings;

public final class RelativeDateFormatter {

    public final StringFormatter monthNames;
    public final LanguageManager localeProvider;
    public final LocalizedStrings strings;

    public final LanguageSettingsScreen preferences;


    public RelativeDateFormatter(LanguageManager localeProvider, LocalizedStrings strings, StringFormatter monthNames, LanguageSettingsScreen preferences) {

        this.localeProvider = localeProvider;
        this.strings = strings;
        this.monthNames = monthNames;
        this.preferences = preferences;
    }


    public final String formatRelativeDay(LocalDate date, LocalDate currentDate) {

        // Both comparisons are on LocalDate, so the time of day never affects which branch is
        // taken.
        LocalDate yesterday = currentDate.minusDays(1);

        if (date.equals(currentDate)) {
            return this.strings.getString("today");
        } else if (date.equals(yesterday)) {
            return this.strings.getString("day_yesterday");
        } else {
            int day = date.dayOfMonth().get();
            Locale locale = this.localeProvider.getCurrentLocale();
            // The day text is wrapped in single quotes, so Joda prints it as literal text and does
            // not read it as pattern letters.
            String pattern = "EEE, '" + this.monthNames.format(day, locale) + "' MMM";
            Locale patternLocale = this.localeProvider.getCurrentLocale();
            return pattern == null ? date.toString() : DateTimeFormat.forPattern(pattern).withLocale(patternLocale).print(date);
        }

    }

    public final String formatTimestamp(DateTime date, LocalDate currentDate) {
        LocalDate localDate = date.toLocalDate();
        // isConnected() true gives "H:mm", such as "14:05"; false gives "h:mm a", such as "2:05
        // PM". The day part comes from the timestamp's own local date.
        return Strings.join(formatRelativeDay(localDate, currentDate), ", ", date.toString(this.preferences.isConnected() ? "H:mm" : "h:mm a"));
    }
}
