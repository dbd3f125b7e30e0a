package app.daily;

import app.dailyconfig.DailyActivitiesConfig;

/** Daily activities, read from their configuration. */
public final class DailyActivitiesHelper {
    public final DailyActivitiesConfig config;

    public DailyActivitiesHelper(DailyActivitiesConfig config) {
        this.config = config;
    }
}
