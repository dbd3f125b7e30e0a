package co.sylavik.shared.ruleengine.context;

/**
 * The "builder" the daily coaching script is given: the congrat scene builders, with the daily
 * coaching the screen is built for.
 */
public class DailyCoachingCongratBuilderContext extends CongratBuilderContext {
    private final DailyCoachingContext dailyCoaching;

    public DailyCoachingCongratBuilderContext(DailyCoachingContext dailyCoaching) {
        this.dailyCoaching = dailyCoaching;
    }

    public DailyCoachingContext getDailyCoaching() {
        return dailyCoaching;
    }
}
