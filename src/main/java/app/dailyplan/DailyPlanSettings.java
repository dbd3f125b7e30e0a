package app.dailyplan;

/**
 * The daily plan's settings as RuleFactory hands them to DailyPlanLoader; nothing reads a member
 * of it yet.
 */
public final class DailyPlanSettings {
}
