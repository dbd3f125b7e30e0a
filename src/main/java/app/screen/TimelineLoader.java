/*
 * Works through the InterstitialPresenter it is given: that presenter's settings repository
 * supplies the habits, its tracker narrows them, and its cachedItems field receives the result, so
 * the screen sees the update on that same instance.
 */
package app.screen;

import co.sylavik.shared.data.UserHabit;

import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.shake.CommonUtils;

/**
 * Loads the ritual's habits, filters them for the date and caches the first id on the presenter.
 */
public final class TimelineLoader implements Callable {
    public final InterstitialPresenter presenter;
    public final long ritualId;
    public final DateTime dateTime;

    public TimelineLoader(InterstitialPresenter interstitialPresenter, long ritualId, DateTime dateTime) {
        this.presenter = interstitialPresenter;
        this.ritualId = ritualId;
        this.dateTime = dateTime;
    }

    @Override
    public Object call() {
        InterstitialPresenter interstitialPresenter = this.presenter;
        long ritualId = this.ritualId;
        DateTime dateTime = this.dateTime;
        List<UserHabit> find = interstitialPresenter.settings.findByRitual(ritualId);
        List<UserHabit> filter = interstitialPresenter.tracker.filter(find, dateTime);
        interstitialPresenter.cachedItems = CommonUtils.getFirstId(filter);
        // The returned count is the size of the filtered list, not the number of habits found for
        // the ritual; an empty result comes back as Integer 0.
        return Integer.valueOf(filter.size());
    }
}
