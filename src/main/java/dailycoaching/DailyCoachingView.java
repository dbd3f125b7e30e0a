package dailycoaching;

import coaching.CoachingPresenterBase;
import mvp.View2;

/**
 * Screen surface of the daily coaching: loading, done and error states, the move to the next
 * coaching, and opening a series.
 */
public interface DailyCoachingView extends View2 {
    void showCoachingLoading();

    void showCoachingDone();

    void showCoachingError();

    void showNextCoaching();

    void openGarviDex(String seriesId, CoachingPresenterBase.CoachingTrigger coachingTrigger);
}
