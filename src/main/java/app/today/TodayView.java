/*
 * Screen contract for the today screen: loading, empty, error and content states, the ritual
 * summary list, and visibility of the launch button, MMF and journeys entries.
 */
package app.today;

import mvp.View2;
import schedule.ScheduleStatusSummary;

import java.util.List;

public interface TodayView extends View2 {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showRituals(List<ScheduleStatusSummary> summaries);

    void showError();

    void showContent();

    void setLaunchButtonVisible(boolean visible);

    void setMmfVisible(boolean visible);

    void setJourneysVisible(boolean visible);
}
