/*
 * Callbacks a stats screen exposes to its presenter. They cover loading and empty-state toggles,
 * error and no-ritual states, and weekly and today progress as ritual-to-percentage pairs. They
 * also cover per-ritual progress and month stats with a starting date, the golden triangle, the
 * creed-unlocked notice and navigation.
 */
package ritual;

import mvp.View2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

import org.joda.time.DateTime;

public interface RitualStatsView extends View2 {

    void showLoading();

    void hideLoading();

    void showWeeklyProgress(List<ImmutablePair<Ritual, Float>> slices);

    void showStats(List<RitualStatsPresenter.RitualProgressBase> ritualProgressStats, DateTime firstCheckInDate);

    void showTodayProgress(List<ImmutablePair<Ritual, Float>> progress);

    void showEmptyState();

    void showGoldenTriangle2();

    void showRitualStats(List<RitualStats> ritualStats, DateTime firstDate);

    void showCreedUnlocked();

    void showError();

    void showNoRituals();

    void hideEmptyState();

    void showNavigation();
}
