/*
 * Bundles five collaborators passed in together as plain final fields, plus a fixed list of two
 * event names.
 */
package analytics;

import app.repository.DatabaseHolder;

import app.analytics2.EventStats;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import java.util.Arrays;
import java.util.List;

public final class AnalyticsDependencies {
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing names throws
     * UnsupportedOperationException.
     */
    public static final List<String> importantEvents = Arrays.asList(new String[]{"Daily Coaching Listened", "Habit Complete"});
    public final NowSource configStore;
    public final DailyEventCounter dailyCounter;
    public final DatabaseHolder clock;
    public final AppDateTime userStore;
    public final EventStats settingsStore;

    public AnalyticsDependencies(AppDateTime userStore, NowSource configStore, EventStats settings, DailyEventCounter dailyCounter, DatabaseHolder clock) {
        this.userStore = userStore;
        this.configStore = configStore;
        this.settingsStore = settings;
        this.dailyCounter = dailyCounter;
        this.clock = clock;
    }
}
