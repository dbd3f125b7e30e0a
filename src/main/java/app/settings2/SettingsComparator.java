/*
 * Holds three unrelated orderings in one Comparator, chosen by kind, each reading its context from
 * the source object. Kind 0 orders scheduled jobs for the debug fragment by their scheduled time.
 * Kind 1 orders SolneZo configs by the rank of their status in the registry. Any other kind orders
 * reminders by the presenter's adjusted minutes.
 */
package app.settings2;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import app.datetime.DateTimeComparisons;
import app.jobstore.ScheduledJob;
import app.scheduling.ScheduledJobReader;
import app.today.TodayPresenterImpl;
import editorial2.SolneZoRegistry;

import java.util.Comparator;
import java.util.HashMap;

import org.joda.time.DateTime;

public final class SettingsComparator implements Comparator {

    public final int kind;
    public final Object source;

    public SettingsComparator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 0:
                DebugSettingsFragment fragment = (DebugSettingsFragment) source;
                ScheduledJob sn1 = (ScheduledJob) obj1;
                ScheduledJob sn2 = (ScheduledJob) obj2;
                int i = DebugSettingsFragment.INITIAL_VALUE;
                fragment.scheduledJobReader.getClass();
                DateTime dateTime1 = ScheduledJobReader.getScheduledTime(sn1);
                fragment.scheduledJobReader.getClass();
                DateTime dateTime2 = ScheduledJobReader.getScheduledTime(sn2);
                fragment.eventTracker.getClass();
                // The arguments are swapped, comparing the second job's time with the first's,
                // which reverses the order DateTimeComparisons.compare gives for the two jobs.
                return DateTimeComparisons.compare(dateTime2, dateTime1);
            case 1:
                SolneZoRegistry registry = (SolneZoRegistry) source;
                AutomatedSolneZoConfig a = (AutomatedSolneZoConfig) obj1;
                AutomatedSolneZoConfig b = (AutomatedSolneZoConfig) obj2;
                int rankA;
                HashMap map = registry.scoreByConfig;
                SolneZoStatus statusA = (SolneZoStatus) map.get(a);
                SolneZoStatus statusB = (SolneZoStatus) map.get(b);
                // A config with no status entry ranks 2. For example, ranks 0 and 2 give 0 - 2 =
                // -2, so the first config sorts earlier, and two missing entries compare equal.
                rankA = statusA != null ? SolneZoRegistry.statusRank(statusA) : 2;
                return rankA - (statusB != null ? SolneZoRegistry.statusRank(statusB) : 2);
            default:
                TodayPresenterImpl presenter = (TodayPresenterImpl) source;
                Reminder r1 = (Reminder) obj1;
                Reminder r2 = (Reminder) obj2;
                // Integer.compare gives the sign without the overflow that subtracting two minute
                // values could cause.
                return Integer.compare(presenter.toAdjustedMinutes(r1),
                        presenter.toAdjustedMinutes(r2));
        }
    }
}
