/*
 * Immutable pair of a daily coaching and its link string. Both values are set once in the
 * constructor and only read back through the getters, with no null checks.
 */
package co.sylavik.shared.config.share.model.data;

import co.sylavik.shared.data.DailyCoaching;

/**
 * A shared daily coaching and the link to it.
 */
public class DailyCoachingShareData {
    private final DailyCoaching contextDailyCoaching;
    private final String link;

    public DailyCoachingShareData(DailyCoaching contextDailyCoaching, String link) {
        this.contextDailyCoaching = contextDailyCoaching;
        this.link = link;
    }

    public DailyCoaching getContextDailyCoaching() {
        return contextDailyCoaching;
    }

    public String getLink() {
        return link;
    }
}
