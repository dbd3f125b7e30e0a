/*
 * Counts the days from the last "Onboarding Complete" event to now by passing both dates to
 * DateTimeComparisons.compareShifted.
 */
package app.language;

import app.analytics2.EventStats;

import app.datetime.DateTimeComparisons;
import app.datetime.NowSource;

import org.joda.time.DateTime;

public final class DaysSinceOnboarding {
    public final EventStats preferences;
    public final NowSource clock;

    public DaysSinceOnboarding(EventStats preferences, NowSource clock) {
        this.preferences = preferences;
        this.clock = clock;
    }

    public final int getDaysSinceOnboarding() {
        int daysSinceOnboarding = 0;
        DateTime date = this.preferences.getLastEventDate("Onboarding Complete");
        // With no such event recorded the result stays 0.
        if (date != null) {
            daysSinceOnboarding = DateTimeComparisons.compareShifted(date, this.clock.now());
        }
        return daysSinceOnboarding;
    }
}
