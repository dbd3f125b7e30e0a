package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * This is a read-only view over a daily coaching for the daily coaching script. dailyCoaching must
 * be non-null for the getters that read it.
 */
public class DailyCoachingContext {
    private final DailyCoaching dailyCoaching;

    public DailyCoachingContext(DailyCoaching dailyCoaching) {
        this.dailyCoaching = dailyCoaching;
    }

    public DailyCoaching getDailyCoaching() {
        return dailyCoaching;
    }

    public String getId() {
        return dailyCoaching.getUid();
    }

    public String getContent() {
        return dailyCoaching.getContent();
    }

    public String getAudio() {
        return dailyCoaching.getAudio();
    }

    public String getSubtitle() {
        return dailyCoaching.getSubtitle();
    }

    public DailyCoachingType getType() {
        return dailyCoaching.getType();
    }
}
