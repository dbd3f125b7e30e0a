/*
 * Builds a date label from a day-of-month string and the full month name in the current locale,
 * such as "<day> <month>". It puts a localized word and a comma in front when the date equals the
 * current date or the day before it. The day text comes from the injected formatter. The month
 * name comes from a SimpleDateFormat applied to a java.util.Date that is first moved to the first
 * valid instant of that calendar day in the default time zone.
 */
package app.date;

import app.callbacks.Strings;
import text.StringAppender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDate;

import app.format.StringFormatter;
import app.language.LanguageManager;
import app.localization.LocalizedStrings;

public final class DateLabelFormatter {

    public final LocalizedStrings strings;
    public final LanguageManager localeProvider;
    public final StringFormatter monthNames;

    public DateLabelFormatter(LanguageManager localeProvider, LocalizedStrings strings, StringFormatter monthNames) {
        this.localeProvider = localeProvider;
        this.strings = strings;
        this.monthNames = monthNames;
    }

    /**
     * A date equal to currentDate gives "<today>, <day> <month>". A date two days earlier gives
     * only "<day> <month>", because only today and yesterday get a prefix.
     */
    public final String formatDateLabel(LocalDate date, LocalDate currentDate) {

        int day = date.dayOfMonth().get();
        Locale locale = this.localeProvider.getCurrentLocale();
        String dayLabel = this.monthNames.format(day, locale);

        DateFormat monthFormat = new SimpleDateFormat("MMMM", this.localeProvider.getCurrentLocale());
        StringBuilder builder = StringAppender.builderOf(dayLabel, " ");

        // Start of the date in the default time zone: step over a daylight saving gap,
        // or take the earlier instant when daylight saving makes the time ambiguous.
        int dayOfMonth = date.getDayOfMonth();
        // The legacy Date constructor takes the year minus 1900 and a zero-based month, so month 3
        // is passed as index 2. The result is local midnight in the default zone.
        Date monthDate = new Date(date.getYear() - 1900, date.getMonthOfYear() - 1, dayOfMonth);
        LocalDate check = LocalDate.fromDateFields(monthDate);
        if (check.isBefore(date)) {
            for (; !check.equals(date); check = LocalDate.fromDateFields(monthDate)) {
                // This steps forward one hour at a time until the day matches. The next loop then
                // walks back one second at a time onto the previous day, and the final +1000 ms
                // lands on that day's first second.
                monthDate.setTime(monthDate.getTime() + 3600000L);
            }
            while (monthDate.getDate() == dayOfMonth) {
                monthDate.setTime(monthDate.getTime() - 1000L);
            }
            monthDate.setTime(monthDate.getTime() + 1000L);
        } else if (check.equals(date)) {
            // getDSTSavings is zero in zones without daylight saving, so there earlier equals
            // monthDate and the check keeps the same instant.
            Date earlier = new Date(monthDate.getTime() - TimeZone.getDefault().getDSTSavings());
            if (earlier.getDate() == dayOfMonth) {
                monthDate = earlier;
            }
        }
        // The builder already holds the day label and a space, so only the month name is appended
        // here.
        String starting = builder.append(monthFormat.format(monthDate)).toString();



        LocalDate yesterday = currentDate.minusDays(1);

        if (date.equals(currentDate)) {

            return Strings.join(this.strings.getString("today"), ", ", starting);
        } else {
            return date.equals(yesterday) ? Strings.join(this.strings.getString("day_yesterday"), ", ", starting) : starting;
        }

    }
}
