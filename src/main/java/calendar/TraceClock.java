package calendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar facts that depend on the locale. Stateless, so one instance serves as its own provider.
 */
public final class TraceClock implements javax.inject.Provider<TraceClock> {

    @Override
    public final TraceClock get() {
        return this;
    }

    /**
     * The first day of the week in this locale, as a Joda-Time day of week (1 is Monday, 7 is
     * Sunday).
     */
    public static int getFirstDayOfWeek(Locale locale) {
        int calendarDay = Calendar.getInstance(locale).getFirstDayOfWeek();
        // java.util.Calendar counts from Sunday (1) to Saturday (7).
        return (calendarDay + 5) % 7 + 1;
    }
}
