package app.dailyconfig;

/** Configuration of the daily activities. */
public interface DailyActivitiesConfig {
}
